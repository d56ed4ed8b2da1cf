package com.brivirel.android.analytics.base;

public final class R {
}
