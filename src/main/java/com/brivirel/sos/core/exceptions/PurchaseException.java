/*
 * Exception for a failed purchase that carries a numeric error code alongside its message.
 */
package com.brivirel.sos.core.exceptions;

public class PurchaseException extends SosException {
    public final int errorCode;

    public PurchaseException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
