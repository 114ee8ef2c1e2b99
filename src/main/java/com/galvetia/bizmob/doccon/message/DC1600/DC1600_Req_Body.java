package com.galvetia.bizmob.doccon.message.DC1600;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 캐시 삭제를 요청하기 위한 body message
 */
public class DC1600_Req_Body implements IValidatable {

    /**
     * Only "one" and "all" are defined here; nothing in this class checks that scope holds one of
     * them.
     */
    public static final String VALUE_SCOPE_ONE = "one";
    public static final String VALUE_SCOPE_ALL = "all";

    private String scope;
    /**
     * Starts as an empty list so a body built without setCacheNames can be iterated, but the
     * setter may replace it with null.
     */
    private List<String> cacheNames = new ArrayList<String>();

    /**
     * scope를 조회한다.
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

    /***
     * 후보 캐시명들을 조회한다.
     * 
     * @return 후보 캐시명들
     */
    public List<String> getCacheNames() {
        return cacheNames;
    }

    /***
     * 후보 캐시명들을 지정한다.
     * 
     * @param cacheNames
     *            후보 캐시명들
     */
    public void setCacheNames(List<String> cacheNames) {
        // Stores the caller's list as given, so later changes to that list show through this body.
        this.cacheNames = cacheNames;
    }

    @Override
    public ValidationResult validate() {
        // Always valid: scope and cacheNames are not checked here.
        return ValidationResult.DEFAULT_VALID_RESULT;
    }

}
