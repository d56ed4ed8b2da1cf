package com.brivirel.gm.di.app;

/**
 * Put bindings for application-level objects
 */
public abstract class AppBinds {
}
