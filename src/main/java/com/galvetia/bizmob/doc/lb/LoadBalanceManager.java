/*
 * Delegates element storage and selection to a pluggable policy and broadcasts each change to
 * registered handlers. addElement, removeElement and initializeElements update the policy first
 * and then call the matching callback on every handler in registration order, so handlers see the
 * new state; getElement only asks the policy. A policy must be set before any element call, or
 * these calls throw NullPointerException.
 */
package com.galvetia.bizmob.doc.lb;

import java.util.ArrayList;
import java.util.List;

public class LoadBalanceManager<T> implements ILoadBalanceManager<T> {

    private ILoadBalancePolicy<T> policy;
    private List<LoadBalanceElementHandler<T>> handlers;

    public LoadBalanceManager() {
        this.handlers = new ArrayList<LoadBalanceElementHandler<T>>();
    }

    public LoadBalanceManager(ILoadBalancePolicy<T> policy) {
        this();
        setLoadBalancePolicy(policy);
    }

    public void setLoadBalancePolicy(ILoadBalancePolicy<T> policy) {
        this.policy = policy;
    }

    public ILoadBalancePolicy<T> getLoadBalancePolicy() {
        return this.policy;
    }

    /**
     * Registering hands this manager to the handler, which is what makes its protected add and
     * remove methods work; adding the same handler twice makes it notified twice.
     */
    public void addLoadBalanceElementHandler(LoadBalanceElementHandler<T> loadBalanceElementHandler) {
        loadBalanceElementHandler.setManager(this);
        this.handlers.add(loadBalanceElementHandler);
    }

    public void removeLoadBalanceElementHandler(LoadBalanceElementHandler<T> loadBalanceElementHandler) {
        this.handlers.remove(loadBalanceElementHandler);
    }

    /**
     * Returns the live list, so changes made through it change who is notified.
     */
    public List<LoadBalanceElementHandler<T>> getLoadBalanceElementHandlers() {
        return this.handlers;
    }

    public void addElement(T element) {
        getLoadBalancePolicy().add(element);
        // Handlers are notified whatever the policy did, even if it ignored a duplicate.
        notifyAdded(element);
    }

    public T getElement() throws NoLoadBalanceElementException {
        return getLoadBalancePolicy().get();
    }

    public void removeElement(T element) {
        getLoadBalancePolicy().remove(element);
        notifyRemoved(element);
    }
    
    public void initializeElements(List<T> elements) {
    	getLoadBalancePolicy().initialize(elements);
    	notifyInitialized(elements);
    }

    private void notifyAdded(T element) {
        for (LoadBalanceElementHandler<T> handler : getLoadBalanceElementHandlers()) {
            handler.onAdded(element);
        }
    }

    private void notifyRemoved(T element) {
        for (LoadBalanceElementHandler<T> handler : getLoadBalanceElementHandlers()) {
            handler.onRemoved(element);
        }
    }
    
    private void notifyInitialized(List<T> elements) {
    	for (LoadBalanceElementHandler<T> handler : getLoadBalanceElementHandlers()) {
            handler.onInitialized(elements);
        }
    }
}
