/*
 * Commands a caller can send to the sleep-tracking service, plus isRunning to read the last
 * requested state.
 */
package com.brivirel.gm.sleep.impl.service;

import androidx.annotation.Nullable;

public interface SleepServiceLauncher {

    void startMonitoring();

    void stopMonitoring();

    void restore(@Nullable long sleepId);

    void finishInterrupted(@Nullable long sleepId);

    void crash();

    boolean isRunning();
}
