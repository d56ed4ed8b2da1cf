package com.brivirel.android.billing.abstraction;

public final class R {
}
