/*
 * Declares an empty abstract type with no members or behaviour.
 */
package com.brivirel.gm.ring.impl;

public abstract class RingingAnchor {
}
