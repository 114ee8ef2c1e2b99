package com.galvetia.bizmob.doccon.message.ZZ9060;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.Scope;
import com.galvetia.bizmob.doccon.message.ValidationResult;

import java.util.ArrayList;
import java.util.List;

/**
 * ZZ9060_Req_Body DTO
 * 
 */
public class ZZ9060_Req_Body implements IValidatable {

    /**
     * Defaults to Scope.ALL, so a request that never calls setScope keeps that value rather than
     * null.
     */
    private Scope scope = Scope.ALL;
    private List<String> cacheNames = new ArrayList<String>();

    /** @return the scope */
    public Scope getScope() {
        return scope;
    }

    /** @param scope the scope to set */
    public void setScope(Scope scope) {
        this.scope = scope;
    }

    /** @return the cacheNames */
    public List<String> getCacheNames() {
        // Returns the stored list itself, so changes made by the caller show up in this body.
        return cacheNames;
    }

    /** @param cacheNames the cacheNames to set */
    public void setCacheNames(List<String> cacheNames) {
        // Stores the given reference as is; passing null replaces the empty list and getCacheNames
        // then returns null.
        this.cacheNames = cacheNames;
    }

    @Override
    public ValidationResult validate() {
        return ValidationResult.DEFAULT_VALID_RESULT;
    }

}
