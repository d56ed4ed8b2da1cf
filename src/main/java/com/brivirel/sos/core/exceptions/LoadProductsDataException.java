package com.brivirel.sos.core.exceptions;

/**
 * The offer's products could not be loaded from the store.
 */
public class LoadProductsDataException extends SosException {
    public LoadProductsDataException(String message) {
        super(message);
    }
}
