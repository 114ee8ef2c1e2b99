package com.galvetia.bizmob.doccon.message.DC1600;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

import java.util.ArrayList;
import java.util.List;

/**
 * doccon server가 캐시 삭제 결과를 응답하기 위한 message
 */
public class DC1600_Res_Body implements IValidatable {

    /**
     * Same values as the request body constants, kept as separate fields, so a change to one class
     * does not reach the other.
     */
    public static final String VALUE_SCOPE_ONE = "one";
    public static final String VALUE_SCOPE_ALL = "all";

    private String scope;
    /**
     * Starts as an empty list; setDeleteCachesResult may replace it with null or with a list the
     * caller still holds.
     */
    private List<DC1600_Res_Body_Result> result = new ArrayList<DC1600_Res_Body_Result>();

    /**
     * scope을 조회한다.
     * 
     * @return scope
     */

    public String getScope() {
        return scope;
    }

    /**
     * scope를 지정한다.
     * 
     * @param scope
     *            scope
     */
    public void setScope(String scope) {
        this.scope = scope;
    }

    /**
     * 삭제한 캐시들의 삭제 결과를 조회한다.
     * 
     * @return 삭제한 캐시들의 삭제 결과
     */
    public List<DC1600_Res_Body_Result> getResult() {
        return result;
    }

    /**
     * 삭제한 캐시들의 삭제 결과를 지정한다.
     * 
     * @param result
     *            삭제한 캐시들의 삭제 결과
     */
    public void setDeleteCachesResult(List<DC1600_Res_Body_Result> result) {
        this.result = result;
    }

    @Override
    public ValidationResult validate() {
        // Always valid: scope and result entries are not checked.
        return ValidationResult.DEFAULT_VALID_RESULT;
    }
}
