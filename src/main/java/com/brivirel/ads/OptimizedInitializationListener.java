package com.brivirel.ads;

/**
 * Told once the mediation SDK has finished its start-up.
 */
public interface OptimizedInitializationListener {
    void onInitializationFinished();
}
