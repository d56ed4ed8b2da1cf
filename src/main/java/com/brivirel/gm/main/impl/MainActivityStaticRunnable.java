package com.brivirel.gm.main.impl;

import io.reactivex.functions.Action;

/**
 * An RxJava Action that captures no state, so a single instance can be reused.
 */
public final class MainActivityStaticRunnable implements Action {
    @Override
    public final void run() {
        MainActivity.callShowDeeplinkSos();
    }
}
