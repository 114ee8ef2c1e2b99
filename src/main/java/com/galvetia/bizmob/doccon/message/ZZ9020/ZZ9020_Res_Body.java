/*
 * Carries the response body fields cache name, conversion ID and output index, the same as the
 * request body minus the cache element key, with plain accessors.
 */
package com.galvetia.bizmob.doccon.message.ZZ9020;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

public class ZZ9020_Res_Body implements IValidatable {
    
    private String cacheName;
    /** 
     * 문서 변환 ID
     */
    private String conversionId;
    /**
     * Stays 0 unless setOutputIndex is called.
     */
    private int outputIndex;
    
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
    
    public int getOutputIndex() {
        return outputIndex;
    }
    
    public void setOutputIndex(int outputIndex) {
        this.outputIndex = outputIndex;
    }
    
    @Override
    public ValidationResult validate() {
        // Reports valid without checking any field.
        return ValidationResult.DEFAULT_VALID_RESULT;
    }

}
