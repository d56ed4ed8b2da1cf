/*
 * Immutable bundle of accuracy, update interval, fastest interval and minimum distance that a
 * provider receives on start. Instances come only from the Builder, and two presets cover
 * background and foreground use.
 */
package com.brivirel.geo.location;

public class LocationParams {

    /**
     * The intervals read as milliseconds: 1000*60*30 = 1,800,000 is 30 minutes and 1000*60*3 =
     * 180,000 is 3 minutes, with low accuracy and a distance of 100.
     */
    public static final LocationParams BACKGROUND =
            new LocationParams.Builder()
                    .setAccuracy(LocationAccuracy.LOW)
                    .setDistance(100)
                    .setInterval(1000 * 60 * 30)
                    .setFastestInterval(1000 * 60 * 3)
                    .build();

    /**
     * One-minute interval (60,000) and 30-second fastest interval (30,000), with medium accuracy
     * and half the background distance.
     */
    public static final LocationParams FOREGROUND =
            new LocationParams.Builder()
                    .setAccuracy(LocationAccuracy.MEDIUM)
                    .setDistance(50)
                    .setInterval(1000 * 60)
                    .setFastestInterval(1000 * 30)
                    .build();

    private LocationAccuracy accuracy;
    private long interval;
    private long fastestInterval;
    private float distance;

    private LocationParams(LocationAccuracy accuracy, long interval, long fastestInterval, float distance) {
        this.interval = interval;
        this.fastestInterval = fastestInterval;
        this.distance = distance;
        this.accuracy = accuracy;
    }

    public LocationAccuracy getAccuracy() {
        return accuracy;
    }

    public float getDistance() {
        return distance;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    public long getInterval() {
        return interval;
    }

    @Override
    public String toString() {
        return "LocationParams{" +
                "interval=" + interval +
                ", fastestInterval=" + fastestInterval +
                ", distance=" + distance +
                ", accuracy=" + accuracy +
                '}';
    }

    public static class Builder {

        /**
         * Unset fields keep their defaults: accuracy null and the three numbers 0, which build
         * passes through unchecked.
         */
        private LocationAccuracy accuracy;
        private long interval;
        private long fastestInterval;
        private float distance;

        /**
         * Each call creates a new LocationParams, so one builder can produce several sets that
         * differ only in later setter calls.
         */
        public LocationParams build() {
            return new LocationParams(accuracy, interval, fastestInterval, distance);
        }

        public Builder setAccuracy(LocationAccuracy accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder setDistance(float distance) {
            this.distance = distance;
            return this;
        }

        public Builder setFastestInterval(long fastestInterval) {
            this.fastestInterval = fastestInterval;
            return this;
        }

        public Builder setInterval(long interval) {
            this.interval = interval;
            return this;
        }
    }
}
