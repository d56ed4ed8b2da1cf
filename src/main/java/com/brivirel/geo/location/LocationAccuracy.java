package com.brivirel.geo.location;

/**
 * Accuracy that a LocationParams asks of the location provider.
 */
public enum LocationAccuracy {
    LOW,
    MEDIUM
}
