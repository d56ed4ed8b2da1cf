package com.brivirel.gm.util;

public class VolumeUtil {
    /**
     * Maps 0..100 onto 0..1 along a log curve: 0 → 0, 50 → about 0.15, 99 and above → 1.
     */
    public static float volumeScalar(int volumeValue) {
        float volume = 1f;
        if (volumeValue < 100) {
            // Make a linear change to the log of the percentage.
            volume = 1f - (float) Math.log(100 - volumeValue) / (float) Math.log(100);
        }

        // Negative input makes the log ratio exceed 1, so the result is clamped back into 0..1.
        if (volume < 0f) {
            volume = 0f;
        } else if (volume > 1f) {
            volume = 1f;
        }
        return volume;
    }
}
