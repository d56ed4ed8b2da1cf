/*
 * BigFoot batching and submission settings. Boxed fields stay null when the JSON omits them,
 * unlike primitive fields.
 */
package com.brivirel.android.config;

import java.util.HashMap;

/**
 * The "bigfoot" section.
 */
public class BigFootConfig {
    public String appSku;
    public String submitUrl;
    public Integer eventsBatchSize;
    public Integer eventsBatchMaxSize;
    public Long eventsBatchSendingInterval;
    public Boolean mute;
    public Boolean sendPayloadWithoutEvents;
    public HashMap<String, String> parameters;
}
