/*
 * Declares an empty abstract type with no fields or methods.
 */
package com.ads.config.inter;

public abstract class InterConfigBase {

}
