package com.brivirel.sos.core.exceptions;

/**
 * Base of the errors an offer screen shows; the message is the text for the user.
 */
public class SosException extends Exception {
    public SosException(String message) {
        super(message);
    }
}
