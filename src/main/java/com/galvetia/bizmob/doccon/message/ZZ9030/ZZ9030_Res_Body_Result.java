/*
 * Describes one entry of a ZZ9030 response: whether it is cached, its conversion ID, its cache
 * element key and a result message, each with plain accessors and no checks.
 */
package com.galvetia.bizmob.doccon.message.ZZ9030;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

public class ZZ9030_Res_Body_Result implements IValidatable {

    /**
     * False unless setCached(true) is called; the accessor uses the boolean is-prefix form.
     */
    private boolean cached;
    private String conversionId;
    private String cacheElementKey;
    private String resultMessage;

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public String getConversionId() {
        return conversionId;
    }

    public void setConversionId(String conversionId) {
        this.conversionId = conversionId;
    }

    public String getCacheElementKey() {
        return cacheElementKey;
    }

    public void setCacheElementKey(String cacheElementKey) {
        this.cacheElementKey = cacheElementKey;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    @Override
    public ValidationResult validate() {
        // Accepts every entry regardless of its fields, including null strings.
        return ValidationResult.DEFAULT_VALID_RESULT;
    }

}
