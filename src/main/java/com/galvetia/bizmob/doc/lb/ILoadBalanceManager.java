/*
 * Contract for handing out elements on request and telling registered handlers when the element
 * set is initialized, added to or removed from; getElement throws NoLoadBalanceElementException
 * when none is available.
 */
package com.galvetia.bizmob.doc.lb;

import java.util.List;

public interface ILoadBalanceManager<T> {
    void addLoadBalanceElementHandler(LoadBalanceElementHandler<T> loadBalanceElementHandler);

    void removeLoadBalanceElementHandler(LoadBalanceElementHandler<T> loadBalanceElementHandler);

    List<LoadBalanceElementHandler<T>> getLoadBalanceElementHandlers();

    void addElement(T element);

    T getElement() throws NoLoadBalanceElementException;

    void removeElement(T element);
    
    void initializeElements(List<T> elements);
}
