/*
 * Contract for starting an alarm's ring and stopping the current one.
 */
package com.brivirel.gm.ring.impl;

import com.brivirel.gm.data.domain.entity.Alarm;

public interface RingLauncher {
    void play(Alarm alarm);

    void stop();
}
