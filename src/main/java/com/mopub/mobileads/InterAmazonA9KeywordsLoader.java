/*
 * Supplies the interstitial slot id, enabled flag and size to the shared A9 keyword loader. The
 * slot id and the flag are read from the interstitial config on every call, and the size is built
 * from that slot id.
 */
package com.mopub.mobileads;

import android.content.Context;

import com.ads.config.inter.a;
import com.amazon.device.ads.j;
import com.brivirel.ads.g;

public class InterAmazonA9KeywordsLoader extends BaseAmazonA9KeywordsLoader {

    public InterAmazonA9KeywordsLoader(Context context) {
        super(context);
    }

    private a interConfig() {
        return g.m().f();
    }

    @Override
    public j getSize() {
        return new j.a(getA9Slot());
    }

    @Override
    public String getA9Slot() {
        return interConfig().a();
    }

    @Override
    public Boolean isA9Enabled() {
        return interConfig().b();
    }
}
