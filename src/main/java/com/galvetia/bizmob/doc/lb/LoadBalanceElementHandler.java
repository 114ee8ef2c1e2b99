/*
 * Base for listeners that may also change the element set. Registration gives the handler its
 * manager, the protected methods forward to it, and the callbacks default to no-ops.
 */
package com.galvetia.bizmob.doc.lb;

import java.util.List;

public abstract class LoadBalanceElementHandler<T> implements ILoadBalanceElementListener<T> {
    private ILoadBalanceManager<T> manager;

    private ILoadBalanceManager<T> getManager() {
        return this.manager;
    }

    void setManager(ILoadBalanceManager<T> manager) {
        this.manager = manager;
    }

    /**
     * Before registration the manager is null, so these calls throw NullPointerException.
     */
    protected final void addElement(T element) {
        getManager().addElement(element);
    }

    protected final void removeElement(T element) {
        getManager().removeElement(element);
    }
    
    protected final void initializeElements(List<T> elements) {
    	getManager().initializeElements(elements);
    }

    @Override
    public void onInitialized(List<T> element) {
    	
    }
    
    @Override
    public void onAdded(T element) {

    }

    @Override
    public void onRemoved(T element) {

    }
    
}
