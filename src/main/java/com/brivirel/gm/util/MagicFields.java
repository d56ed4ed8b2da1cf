/*
 * Holds one sleep id in memory with a getter and a setter; it reads 0 until set.
 */
package com.brivirel.gm.util;

public class MagicFields {
    private long sleepIdToShowAfterRinging;
    public long getSleepIdToShowAfterRinging() {
        return sleepIdToShowAfterRinging;
    }

    public void setSleepIdToShowAfterRinging(long sleepIdToShowAfterRinging) {
        this.sleepIdToShowAfterRinging = sleepIdToShowAfterRinging;
    }
}
