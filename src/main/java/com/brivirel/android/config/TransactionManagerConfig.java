/*
 * needUpdateStatus is a primitive, so it reads false when the JSON omits it, while
 * trackableProcessors stays null.
 */
package com.brivirel.android.config;

import java.util.List;

/**
 * The "transaction_manager" section.
 */
public class TransactionManagerConfig {
    public String apiKey;
    public String apiSecretKey;
    public String serverUrl;
    public String adjustPurchaseAttributionToken;
    public boolean needUpdateStatus;
    public List<String> trackableProcessors;
}
