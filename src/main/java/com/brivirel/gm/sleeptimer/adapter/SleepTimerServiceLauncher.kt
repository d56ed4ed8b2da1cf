/*
 * Start and stop hooks the controller calls as a session begins and ends.
 */
package com.brivirel.gm.sleeptimer.adapter

interface SleepTimerServiceLauncher {
    fun start()
    fun stop()
}
