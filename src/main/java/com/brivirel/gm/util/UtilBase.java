/*
 * Abstract class with no members, usable only as a base type.
 */
package com.brivirel.gm.util;

public abstract class UtilBase {
}
