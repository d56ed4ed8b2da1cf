/*
 * Supplies the banner slot id, slot size and enabled flag that the shared keyword loader uses to
 * request A9 bid keywords. The slot size is 728x90 in tablet mode and 320x50 otherwise, and the
 * slot id and flag are read from the banner config on every call.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.util.Pair;

import com.ads.config.banner.a;
import com.amazon.device.ads.j;
import com.brivirel.ads.g;

public class BannerAmazonA9KeywordsLoader extends BaseAmazonA9KeywordsLoader {

    /**
     * Default phone slot size, which the constructor replaces before any request can run.
     */
    private Pair<Integer, Integer> slotSize = new Pair<>(320, 50);

    public BannerAmazonA9KeywordsLoader(Context context, boolean tabletMode) {
        super(context);
        if (tabletMode) {
            slotSize = new Pair<>(728, 90);
        }
    }

    private a bannerConfig() {
        return g.m().e();
    }

    @Override
    public String getA9Slot() {
        return bannerConfig().a();
    }

    @Override
    public j getSize() {
        return new j(slotSize.first, slotSize.second, bannerConfig().a());
    }

    @Override
    public Boolean isA9Enabled() {
        return bannerConfig().b();
    }
}
