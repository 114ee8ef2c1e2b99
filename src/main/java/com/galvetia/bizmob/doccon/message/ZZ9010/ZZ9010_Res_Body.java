package com.galvetia.bizmob.doccon.message.ZZ9010;

import com.galvetia.bizmob.doccon.message.ConversionStatus;
import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

/**
 * <b>업무</b> 모듈이 주관하는 문서 변환 진행과 응답 완료 과정이 완료되었을때, doccon server가 해당 업무 모듈에게 변환 완료 확인을 요청하기 위한 전문 응답 message
 */
public class ZZ9010_Res_Body implements IValidatable {

    /**
     * 캐시 명
     */
    private String cacheName;

    /**
     * 분산 문서 변환 ID<br>
     * 한건의 분산 문서 변환을 식별하기 위해서 사용<br>
     * 응답 후 타임아웃 전 까지 확인<br>
     */
    private String conversionId;

    /**
     * Starts null; nothing here ties this status to outputCount or outputExt.
     */
    private ConversionStatus conversionStatus;

    /**
     * Primitive int, so an unset count reads as 0; no range is enforced and a negative value is
     * accepted.
     */
    private int outputCount;

    /**
     * Stored as given, with no check on its form.
     */
    private String outputExt;

    private String cacheElementKey;

    /**
     * Explicit no-arg constructor; object fields start null and outputCount starts at 0.
     */
    public ZZ9010_Res_Body() {
    }

    public String getCacheName() {
        return cacheName;
    }

    public void setCacheName(String cacheName) {
        this.cacheName = cacheName;
    }

    public String getConversionId() {
        return conversionId;
    }

    public void setConversionId(String conversionId) {
        this.conversionId = conversionId;
    }

    public ConversionStatus getConversionStatus() {
        return conversionStatus;
    }

    public void setConversionStatus(ConversionStatus conversionStatus) {
        this.conversionStatus = conversionStatus;
    }

    public int getOutputCount() {
        return outputCount;
    }

    public void setOutputCount(int outputCount) {
        this.outputCount = outputCount;
    }

    public String getOutputExt() {
        return outputExt;
    }

    public void setOutputExt(String outputExt) {
        this.outputExt = outputExt;
    }

    public String getCacheElementKey() {
        return cacheElementKey;
    }

    public void setCacheElementKey(String cacheElementKey) {
        this.cacheElementKey = cacheElementKey;
    }

    @Override
    public ValidationResult validate() {
        // Always valid; outputCount, conversionStatus and the other fields are not checked against
        // each other.
        return ValidationResult.DEFAULT_VALID_RESULT;
    }

}
