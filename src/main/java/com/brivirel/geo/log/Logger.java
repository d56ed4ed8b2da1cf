package com.brivirel.geo.log;

/**
 * Logger that LocationProvider.init takes; written from LocationProvider, which calls none of its
 * members.
 */
public interface Logger {
}
