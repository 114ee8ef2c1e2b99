package com.galvetia.bizmob.doccon.message.DC1600;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

/**
 * 캐시 삭제 결과를 표현하기 위한 message
 */
public class DC1600_Res_Body_Result implements IValidatable {

    private String cacheName;
    /**
     * Primitive long, so an unset count reads as 0 rather than null.
     */
    private long removedCount;

    /**
     * 삭제할 캐시명을 획득한다.
     * 
     * @return 삭제할 캐시명
     */
    public String getCacheName() {
        return cacheName;
    }

    /**
     * 삭제할 캐시명을 설정한다.
     * 
     * @param cacheName
     *            삭제할 캐시명
     */
    public void setCacheName(String cacheName) {
        this.cacheName = cacheName;
    }

    /**
     * 캐시에서 삭제한 엔트리 개수
     * 
     * @return 캐시에서 삭제한 엔트리 개수
     */
    public long getRemovedCount() {
        return removedCount;
    }

    /**
     * 캐시에서 삭제한 엔트리 개수
     * 
     * @param removedCount
     *            캐시에서 삭제한 엔트리 개수
     */
    public void setRemovedCount(long removedCount) {
        this.removedCount = removedCount;
    }

    @Override
    public ValidationResult validate() {
        // Always valid; a null cacheName or a count of 0 is accepted.
        return ValidationResult.DEFAULT_VALID_RESULT;
    }
}
