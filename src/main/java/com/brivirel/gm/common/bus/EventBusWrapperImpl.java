/*
 * Forwards each call to the process-wide default greenrobot EventBus, so all callers share one bus
 * and its subscribers.
 */
package com.brivirel.gm.common.bus;

import org.greenrobot.eventbus.EventBus;

public class EventBusWrapperImpl implements EventBusWrapper {

    @Override
    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    @Override
    public void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }
}
