package com.galvetia.bizmob.doc.lb;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands elements out in list order and wraps back to the start; methods are synchronized on the
 * instance.
 */
public class RoundRobin<T> implements ILoadBalancePolicy<T> {

    private List<T> elements;
    private int index;
    
    public RoundRobin() {
        elements = new ArrayList<T>();
        index = 0;
    }

    public RoundRobin(List<T> initial) {
        this();
    	initialize(initial);
    }
    
    @Override
    public synchronized void initialize(List<T> elements) {
    	// Keeps a copy, so the caller's list, even a fixed-size or read-only one, is never changed
    	// by add or remove, nor changes the rotation from outside; a null list throws here.
    	this.elements = new ArrayList<T>(elements);
    	this.index = 0;
    }

    @Override
    public synchronized void add(T element) {
        // Keeps elements unique by equals().
        if (!elements.contains(element)) {
            this.elements.add(element);
        }
    }

    @Override
    public synchronized T get() throws NoLoadBalanceElementException {
        if (elements.size() == 0) {
            throw new NoLoadBalanceElementException();
        }
        // The index can pass the end after removals; in that case rotation restarts at 0. Example:
        // with 3 elements, calls return 0, 1, 2, then 0.
        int currentIndex = index++;
        if (currentIndex >= elements.size()) {
            index = 0;
            return elements.get(index++);
        }
        return elements.get(currentIndex);
    }

    @Override
    public synchronized void remove(T element) {
        if (elements.contains(element)) {
            this.elements.remove(element);
        }
    }

}
