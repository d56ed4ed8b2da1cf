package com.brivirel.android.config;

import java.util.ArrayList;

/**
 * The configs of one distribution (store), one per premium configuration.
 */
public class DistributionConfig<T> {
    public DistributionType distributionType;
    public ArrayList<T> configs;
}
