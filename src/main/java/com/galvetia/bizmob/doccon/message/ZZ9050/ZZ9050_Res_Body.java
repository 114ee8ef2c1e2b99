package com.galvetia.bizmob.doccon.message.ZZ9050;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.Scope;
import com.galvetia.bizmob.doccon.message.ValidationResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Response body with the cache name, a Scope defaulting to Scope.ALL, and a list of
 * ZZ9050_Res_Body_Result entries.
 */
public class ZZ9050_Res_Body implements IValidatable {
    
    private String cacheName;
    private Scope scope = Scope.ALL;
    /**
     * Begins as an empty list; getResult exposes it directly, and setCacheElementsResult is the
     * method that replaces it, storing the caller's list reference.
     */
    private List<ZZ9050_Res_Body_Result> result = new ArrayList<ZZ9050_Res_Body_Result>();
    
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
    
    public List<ZZ9050_Res_Body_Result> getResult() {
        return result;
    }
    
    public void setCacheElementsResult(List<ZZ9050_Res_Body_Result> result) {
        this.result = result;
    }
    
    @Override
    public ValidationResult validate() {
        // Accepts the body without inspecting its entries or scope.
        return ValidationResult.DEFAULT_VALID_RESULT;
    }

}
