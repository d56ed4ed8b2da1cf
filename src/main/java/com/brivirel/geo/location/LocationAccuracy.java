package com.brivirel.geo.location;

/**
 * Accuracy a LocationParams asks of its provider; written from LocationParams, its only user.
 */
public enum LocationAccuracy {
    LOW,
    MEDIUM
}
