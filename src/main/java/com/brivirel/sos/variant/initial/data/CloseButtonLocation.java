/*
 * Left or right placement for the close button, set on VariantInitialConfigurator.
 */
package com.brivirel.sos.variant.initial.data;

public enum CloseButtonLocation {
    LEFT,
    RIGHT
}
