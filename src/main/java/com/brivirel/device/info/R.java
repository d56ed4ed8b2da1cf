package com.brivirel.device.info;

public final class R {
}
