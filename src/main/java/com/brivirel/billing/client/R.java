package com.brivirel.billing.client;

public final class R {
}
