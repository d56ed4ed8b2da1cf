/*
 * Declares an empty abstract class that cannot be instantiated directly.
 */
package com.brivirel.gm.common;

public abstract class EmptyBaseC {
}
