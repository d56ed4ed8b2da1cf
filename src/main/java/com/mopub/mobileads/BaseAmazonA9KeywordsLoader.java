/*
 * Loads A9 bid keywords in the background and returns the result of the previous request each time
 * keywords are asked for. getKeyWords returns the value of the last finished request, or an empty
 * string, and then submits a new request. The first call therefore always returns an empty string.
 * Requests run one at a time on a single-thread executor, and each one waits on a latch until the
 * ad loader's success or failure callback fires. Subclasses supply the slot id, size and enabled
 * flag, and SDK setup runs once, just before the first request is submitted.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.text.TextUtils;

import com.amazon.device.ads.d;
import com.amazon.device.ads.h;
import com.amazon.device.ads.i;
import com.amazon.device.ads.i0;
import com.brivirel.ads.g;
import com.brivirel.ads.j;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Amazon A9 support
 */
public abstract class BaseAmazonA9KeywordsLoader implements A9BiddingDataProvider {

    private final ExecutorService executor;

    private Future<String> keywordsFuture;

    private final Context appContext;

    /**
     * Set after the first setup attempt even when the app key was empty, so setup is never
     * attempted twice.
     */
    private volatile boolean sdkConfigured = false;

    BaseAmazonA9KeywordsLoader(Context context) {
        appContext = context.getApplicationContext();
        executor = Executors.newSingleThreadExecutor();
    }

    private static class BidKeywordsCallable implements Callable<String> {

        private final com.amazon.device.ads.j size;

        private BidKeywordsCallable(com.amazon.device.ads.j size) {
            this.size = size;
        }

        @Override
        public String call() {
            j.a("A9", "start loading");
            // A one-element array lets the anonymous callback write the result. It stays empty
            // when the request fails or the wait is interrupted.
            final String result[] = {""};
            final CountDownLatch latch = new CountDownLatch(1);
            h adLoader = new h();
            adLoader.s(size);
            adLoader.n(new d() {
                @Override
                public void onSuccess(i response) {
                    j.a("A9", "DTBAdCallback onSuccess");
                    result[0] = response.f();
                    latch.countDown();
                }

                @Override
                public void onFailure(com.amazon.device.ads.a adError) {
                    latch.countDown();
                    j.a("A9", "DTBAdCallback onFailure, code:" + adError.a() +
                        ", msg:" + adError.b());
                }
            });
            try {
                // Waits with no timeout. Until a callback counts down, this worker thread stays
                // blocked and later requests queue behind it.
                latch.await();
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
            return result[0];
        }
    }

    @Override
    public String getKeyWords() {
        String keyWords = "";
        // Only a finished request is read, so this call never blocks. A request that is still
        // running is left alone, and the stored future is replaced below.
        if (keywordsFuture != null && keywordsFuture.isDone()) {
            try {
                keyWords = keywordsFuture.get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // A new request is submitted on every call, so each call starts the keywords that a later
        // call will return.
        requestKeywords();
        j.a("A9", "getKeyWords returns " + keyWords);
        return keyWords;
    }

    private void initSdk() {
        com.ads.config.global.a globalConfig = g.m().b();

        // Setup is skipped when the app key is empty.
        if (!TextUtils.isEmpty(globalConfig.m())) {
            com.amazon.device.ads.b.d(globalConfig.m(), appContext);
            com.amazon.device.ads.b.j(globalConfig.i());
            com.amazon.device.ads.b.i(i0.MOPUB);
        }
        else {
            j.c("A9", "A9AppKey is not provided");
        }
    }

    private void requestKeywords() {
        if (isA9Enabled()) {
            if (!TextUtils.isEmpty(getA9Slot())) {
                if (!sdkConfigured) {
                    initSdk();
                    sdkConfigured = true;
                }
                // The executor has one thread, so submitted requests run in the order they were
                // made.
                keywordsFuture = executor.submit(new BidKeywordsCallable(getSize()));
            }
            else {
                j.i("A9", "keys can't be loaded");
            }
        }
        else {
            j.i("A9", "keys can't be loaded");
        }
    }

    abstract com.amazon.device.ads.j getSize();

    abstract String getA9Slot();

    abstract Boolean isA9Enabled();
}
