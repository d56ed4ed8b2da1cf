package com.brivirel.platforms.consent;

public final class R {
}
