package com.brivirel.android.houston;

public final class R {
}
