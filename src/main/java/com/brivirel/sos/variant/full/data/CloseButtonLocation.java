/*
 * Which side of the screen the close button sits on.
 */
package com.brivirel.sos.variant.full.data;

public enum CloseButtonLocation {

    LEFT, RIGHT
}
