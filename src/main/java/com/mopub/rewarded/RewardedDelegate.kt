/*
 * Lifecycle observer that passes its owner's create, start, resume, pause and stop events to
 * MoPub's matching calls for the given activity. It receives them only after it is added to a
 * lifecycle.
 */
package com.mopub.rewarded

import android.app.Activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.mopub.common.MoPub

internal class RewardedDelegate(private val activity: Activity) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun create() = MoPub.onCreate(activity)

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() = MoPub.onStart(activity)

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() = MoPub.onResume(activity)

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() = MoPub.onPause(activity)

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() = MoPub.onStop(activity)
}
