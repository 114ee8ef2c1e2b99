/*
 * Response body holding only a list of cache names, which starts empty.
 */
package com.galvetia.bizmob.doccon.message.ZZ9040;

import com.galvetia.bizmob.doccon.message.IValidatable;
import com.galvetia.bizmob.doccon.message.ValidationResult;

import java.util.ArrayList;
import java.util.List;

public class ZZ9040_Res_Body implements IValidatable {
    
    /**
     * The getter returns this list itself and the setter stores the given reference uncopied, so a
     * null passed in is returned as is.
     */
    private List<String> cacheNames = new ArrayList<String>();
    
    public List<String> getCacheNames() {
        return cacheNames;
    }
    
    public void setCacheNames(List<String> cacheNames) {
        this.cacheNames = cacheNames;
    }
    
    @Override
    public ValidationResult validate() {
        return ValidationResult.DEFAULT_VALID_RESULT;
    }

}
