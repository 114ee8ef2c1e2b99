/*
 * Request body naming a cache, a Scope that starts as Scope.ALL, and a list of cache element keys
 * as strings, all with plain accessors.
 */
package com.galvetia.bizmob.doccon.message.ZZ9050;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.Scope;
import com.galvetia.bizmob.doccon.message.ValidationResult;

import java.util.ArrayList;
import java.util.List;

public class ZZ9050_Req_Body implements IValidatable {
    
    private String cacheName;
    private Scope scope = Scope.ALL;
    /**
     * Starts empty rather than null; getCacheElementKeys returns this same list and
     * setCacheElementKeys replaces it with the given reference, possibly null.
     */
    private List<String> cacheElementKeys = new ArrayList<String>();
    
    public String getCacheName() {
        return cacheName;
    }
    
    public void setCacheName(String cacheName) {
        this.cacheName = cacheName;
    }
    
    public Scope getScope() {
        return scope;
    }
    
    public void setScope(Scope scope) {
        this.scope = scope;
    }
    
    public List<String> getCacheElementKeys() {
        return cacheElementKeys;
    }

    public void setCacheElementKeys(List<String> cacheElementKeys) {
        this.cacheElementKeys = cacheElementKeys;
    }
    
    @Override
    public ValidationResult validate() {
        // No field is checked, so an empty key list also passes.
        return ValidationResult.DEFAULT_VALID_RESULT;
    }

}
