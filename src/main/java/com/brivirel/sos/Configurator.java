/*
 * Declares an empty abstract type; only its subclasses can be instantiated.
 */
package com.brivirel.sos;

public abstract class Configurator {

}
