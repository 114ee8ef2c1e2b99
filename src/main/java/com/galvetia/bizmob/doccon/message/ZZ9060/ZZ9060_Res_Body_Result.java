package com.galvetia.bizmob.doccon.message.ZZ9060;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ResultCode;
import com.galvetia.bizmob.doccon.message.ValidationResult;

/**
 * ZZ9060_Res_Body_Result DTO
 * 
 */
public class ZZ9060_Res_Body_Result implements IValidatable {

    /** the cache name */
    private String cacheName;

    /** the removed count */
    private long removedCount;

    /** the result */
    private boolean result;

    /** the result code */
    private ResultCode resultCode;

    /** the result message */
    private String resultMessage;

    /** @return the cacheName */
    public String getCacheName() {
        // Holds the name of the cache this entry reports on; it may be null if never set.
        return cacheName;
    }

    /** @param cacheName the cacheName to set */
    public void setCacheName(String cacheName) {
        this.cacheName = cacheName;
    }

    /** @return the removedCount */
    public long getRemovedCount() {
        return removedCount;
    }

    /** @param removedCount the removedCount to set */
    public void setRemovedCount(long removedCount) {
        this.removedCount = removedCount;
    }

    /** @return the result */
    public boolean isResult() {
        return result;
    }

    /** @param result the result to set */
    public void setResult(boolean result) {
        this.result = result;
    }

    /** @return the resultCode */
    public ResultCode getResultCode() {
        return resultCode;
    }

    /** @param resultCode the resultCode to set */
    public void setResultCode(ResultCode resultCode) {
        this.resultCode = resultCode;
    }

    /** @return the resultMessage */
    public String getResultMessage() {
        return resultMessage;
    }

    /** @param resultMessage the resultMessage to set */
    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    /**
     * Always valid; no field, including cacheName, is checked.
     */
    @Override
    public ValidationResult validate() {
        return ValidationResult.DEFAULT_VALID_RESULT;
    }

}
