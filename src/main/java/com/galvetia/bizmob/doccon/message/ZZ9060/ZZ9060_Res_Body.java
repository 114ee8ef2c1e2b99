package com.galvetia.bizmob.doccon.message.ZZ9060;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.Scope;
import com.galvetia.bizmob.doccon.message.ValidationResult;

import java.util.ArrayList;
import java.util.List;

/**
 * ZZ9060_Res_Body DTO
 * 
 */
public class ZZ9060_Res_Body implements IValidatable {

    private Scope scope = Scope.ALL;
    /**
     * Starts as an empty list, so a response with no results has an empty list, not null.
     */
    private List<ZZ9060_Res_Body_Result> result = new ArrayList<ZZ9060_Res_Body_Result>();

    /** @return the scope */
    public Scope getScope() {
        return scope;
    }

    /** @param scope the scope to set */
    public void setScope(Scope scope) {
        this.scope = scope;
    }

    /** @return the result */
    public List<ZZ9060_Res_Body_Result> getResult() {
        return result;
    }

    /** @param result the result to set */
    public void setDeleteCachesResult(List<ZZ9060_Res_Body_Result> result) {
        this.result = result;
    }

    /**
     * Always valid; the scope and result entries are not checked.
     */
    @Override
    public ValidationResult validate() {
        return ValidationResult.DEFAULT_VALID_RESULT;
    }

}
