/*
 * The distribution a DistributionConfig is kept for.
 */
package com.brivirel.android.config;

public enum DistributionType {
    GOOGLE, OEM, SAMSUNG, AMAZON, CHINA, HUAWEI, HUAWEI_CHINA, OTHER
}
