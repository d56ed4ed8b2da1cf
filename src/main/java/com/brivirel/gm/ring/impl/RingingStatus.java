package com.brivirel.gm.ring.impl;

import com.brivirel.gm.data.domain.entity.Alarm;

/**
 * Mutable holder. RingingObserver emits a new instance on every change, rather than changing one
 * it already emitted.
 */
public class RingingStatus {

    private boolean isRinging;
    private Alarm alarm;

    public Alarm getAlarm() {
        return alarm;
    }

    public boolean isRinging() {
        return isRinging;
    }

    public void setAlarm(Alarm alarm) {
        this.alarm = alarm;
    }

    public void setRinging(boolean ringing) {
        isRinging = ringing;
    }

}
