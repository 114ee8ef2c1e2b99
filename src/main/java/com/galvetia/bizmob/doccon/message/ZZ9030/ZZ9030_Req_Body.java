/*
 * Holds a request body naming a cache, a Scope that starts as Scope.ALL, and a list of key
 * factors, each a Jackson JSON object node.
 */
package com.galvetia.bizmob.doccon.message.ZZ9030;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.Scope;
import com.galvetia.bizmob.doccon.message.ValidationResult;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.node.ObjectNode;

public class ZZ9030_Req_Body implements IValidatable {
    
    private String cacheName;
    private Scope scope = Scope.ALL;
    /**
     * Starts as an empty list so callers can add to it straight away; getCacheElementKeyFactors
     * hands out this same list, and setCacheElementKeyFactors replaces it with the reference
     * given, which may be null.
     */
    private List<ObjectNode> cacheElementKeyFactors = new ArrayList<ObjectNode>();
    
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
    
    public List<ObjectNode> getCacheElementKeyFactors() {
        return cacheElementKeyFactors;
    }
    
    public void setCacheElementKeyFactors(List<ObjectNode> cacheElementKeyFactors) {
        this.cacheElementKeyFactors = cacheElementKeyFactors;
    }
    
    @Override
    public ValidationResult validate() {
        // Accepts the body whatever its scope or factors hold.
        return ValidationResult.DEFAULT_VALID_RESULT;
    }

}
