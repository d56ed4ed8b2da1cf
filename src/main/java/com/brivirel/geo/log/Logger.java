package com.brivirel.geo.log;

/**
 * Log that a LocationProvider is handed at init for its location updates.
 */
public interface Logger {
}
