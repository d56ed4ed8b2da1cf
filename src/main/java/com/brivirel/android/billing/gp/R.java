package com.brivirel.android.billing.gp;

public final class R {
}
