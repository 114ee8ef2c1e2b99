/*
 * Callbacks fired after an element list is initialized, added to or removed from.
 */
package com.galvetia.bizmob.doc.lb;

import java.util.List;

public interface ILoadBalanceElementListener<T> {
	void onInitialized(List<T> element);
	
    void onAdded(T element);

    void onRemoved(T element);
}
