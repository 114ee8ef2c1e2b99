/*
 * Empty marker interface that declares no methods for implementers.
 */
package com.galvetia.bizmob.doc;

public interface IRequestTemplate {  
    
}
