/*
 * Declares an empty abstract type with no fields or methods.
 */
package com.ads.config.nativ;

public abstract class NativeConfigBase {

}
