/*
 * Holds the fields of a request body: a cache name, a conversion ID, an output index and a cache
 * element key. Each field is set and read through plain accessors, and no value is checked.
 */
package com.galvetia.bizmob.doccon.message.ZZ9020;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

public class ZZ9020_Req_Body implements IValidatable {
    
    private String cacheName;
    private String conversionId;
    /**
     * Stays 0 when setOutputIndex is never called, so an unset index cannot be told apart from an
     * explicit 0.
     */
    private int outputIndex;
    private String cacheElementKey;
    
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
    
    public String getCacheElementKey() {
        return cacheElementKey;
    }
    
    public void setCacheElementKey(String cacheElementKey) {
        this.cacheElementKey = cacheElementKey;
    }
    
    @Override
    public ValidationResult validate() {
        // Accepts every body, including one whose fields are all null.
        return ValidationResult.DEFAULT_VALID_RESULT;
    }

}
