/*
 * Describes one entry of a ZZ9050 response: cached and removed flags, the conversion ID, the cache
 * element key and a result message, with plain accessors and no checks.
 */
package com.galvetia.bizmob.doccon.message.ZZ9050;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

public class ZZ9050_Res_Body_Result implements IValidatable {

    /**
     * Both flags are false until set, so an entry with neither setter called reads as not cached
     * and not removed; the two flags are set independently of each other.
     */
    private boolean cached;
    private boolean removed;
    private String conversionId;
    private String cacheElementKey;
    private String resultMessage;

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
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
        // Reports valid whatever the flags or strings hold.
        return ValidationResult.DEFAULT_VALID_RESULT;
    }

}
