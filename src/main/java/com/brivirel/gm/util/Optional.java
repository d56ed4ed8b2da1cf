/*
 * Mutable holder for a single value that may be null; the value can be replaced after
 * construction.
 */
package com.brivirel.gm.util;

public class Optional<T> {
    private T value;

    public Optional(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
