/*
 * An RxJava consumer that casts each item to an Integer event type. It forwards that type, with
 * the stored manager and BannerConfig, to AdManagerImpl.onBannerConfigEvent, which posts a status
 * event only when the banner flag changes.
 */
package com.brivirel.gm.ad;

import com.ads.config.banner.BannerConfig;

import io.reactivex.functions.Consumer;

public final class BannerConfigConsumer implements Consumer {

    public final AdManagerImpl manager;
    public final BannerConfig bannerConfig;


    public BannerConfigConsumer(AdManagerImpl manager, BannerConfig bannerConfig) {
        this.manager = manager;
        this.bannerConfig = bannerConfig;
    }

    @Override
    public final void accept(Object o) {
        AdManagerImpl.onBannerConfigEvent(this.manager, this.bannerConfig, (Integer) o);
    }

}
