/*
 * Declares an abstract, memberless class; usable only as a supertype.
 */
package com.brivirel.gm.di.app;

public abstract class ReservedMarker21 {}
