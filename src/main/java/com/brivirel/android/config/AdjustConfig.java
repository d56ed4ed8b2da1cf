/*
 * The Adjust app token and the app secret's id with its four info values.
 */
package com.brivirel.android.config;

/**
 * The "adjust" section.
 */
public class AdjustConfig {
    public String adjustAppToken;
    public long adjustAppSecretId;
    public long adjustAppInfo1;
    public long adjustAppInfo2;
    public long adjustAppInfo3;
    public long adjustAppInfo4;
}
