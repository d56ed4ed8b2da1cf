/*
 * Abstract class with no members; it cannot be instantiated directly.
 */
package com.brivirel.gm.di.app;

public abstract class ReservedMarker16 {}
