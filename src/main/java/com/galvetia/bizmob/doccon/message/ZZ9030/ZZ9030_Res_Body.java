/*
 * Holds a response body: the cache name, a Scope defaulting to Scope.ALL, and a list of
 * ZZ9030_Res_Body_Result entries, all with plain accessors.
 */
package com.galvetia.bizmob.doccon.message.ZZ9030;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.Scope;
import com.galvetia.bizmob.doccon.message.ValidationResult;

import java.util.ArrayList;
import java.util.List;

public class ZZ9030_Res_Body implements IValidatable {
    
    private String cacheName;
    private Scope scope = Scope.ALL;
    /**
     * Begins empty and non-null; the getter returns the live list, so entries added through it
     * land in this body, while setResult swaps in the caller's list without copying it.
     */
    private List<ZZ9030_Res_Body_Result> result = new ArrayList<ZZ9030_Res_Body_Result>();
    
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
    
    public List<ZZ9030_Res_Body_Result> getResult() {
        return result;
    }
    
    public void setResult(List<ZZ9030_Res_Body_Result> result) {
        this.result = result;
    }
    
    @Override
    public ValidationResult validate() {
        // Reports valid without inspecting the entries.
        return ValidationResult.DEFAULT_VALID_RESULT;
    }
    
}
