/*
 * Strategy that stores elements and decides which one get returns next.
 */
package com.galvetia.bizmob.doc.lb;

import java.util.List;

public interface ILoadBalancePolicy<T> {
	void initialize(List<T> elements);
	
    void add(T element);

    T get() throws NoLoadBalanceElementException;

    void remove(T element);
}
