/*
 * Runs onRootProcess only in the process whose name equals the package name, so secondary
 * processes of the app skip the subclass's setup. It finds the current process in
 * ActivityManager's running-process list after Application.onCreate. If that service or list is
 * unavailable, or no process has the package name, it runs onRootProcess anyway.
 */
package com.brivirel.android

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.util.Log

/***
 *  Skips application initialization from not "root" process, check default [Application] process initialization logic.
 *  The simplest way to support multiple processes.
 */
@SuppressLint("LogNotTimber")
abstract class MultiProcessApplication : Application() {

    /**
     * Calls from "root" process
     */
    protected abstract fun onRootProcess()

    override fun onCreate() {
        super.onCreate()
        checkProcess()
    }

    private fun checkProcess() {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val processes = manager?.runningAppProcesses
        if (processes != null) {
            filterRootProcess(processes)
        } else {
            onFilterFailed()
        }
    }

    private fun filterRootProcess(processes: List<ActivityManager.RunningAppProcessInfo>) {
        val currentPid = android.os.Process.myPid()
        // For example, in a process named "<package>:remote" the pid matches but the name does
        // not, so it is not root.
        val isRootProcess =
            processes.any { it.pid == currentPid && it.processName == applicationInfo.packageName }

        if (isRootProcess) {
            onRootProcess()
        } else {
            Log.e(TAG, "Skipping application initialization from not root process")
            val rootProcess =
                processes.firstOrNull { it.processName == applicationInfo.packageName }
            // If a root process exists elsewhere in the list, this process is secondary and setup
            // is skipped; only when none is found does it fall back.
            if (rootProcess == null) {
                onFilterFailed()
            }
        }
    }

    private fun onFilterFailed() {
        Log.e(TAG, "MultiProcessApplication failed to filter your process")
        onRootProcess()
    }

    companion object {
        private const val TAG = "MultiProcessApplication"
    }
}
