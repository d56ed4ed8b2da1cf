package com.brivirel.sos.core.exceptions;

/**
 * The store on this device sells no subscriptions.
 */
public class SubscriptionsNotSupportedException extends SosException {
    public SubscriptionsNotSupportedException(String message) {
        super(message);
    }
}
