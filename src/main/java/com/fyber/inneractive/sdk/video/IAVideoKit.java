/*
 * Runs on each broadcast it receives. It logs the package string from c_2.e(), then passes three
 * anonymous objects to static members under the b package. The first is keyed to
 * RETURNED_ADTYPE_VAST and yields a new e_2 built with "Interstitial" and a new f_2. The other two
 * accept an ad spot only when the spot is ready and its content is an m. One of those picks a
 * class from h by whether that content is fullscreen, and the other always yields a new h.b_2.
 */
package com.fyber.inneractive.sdk.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fyber.inneractive.sdk.c.e_2;
import com.fyber.inneractive.sdk.c.m;
import com.fyber.inneractive.sdk.d.a_2;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.i.b_2;
import com.fyber.inneractive.sdk.i.f_2;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.c_2;

/**
 * Broadcast receiver that registers the video kit's ad handlers
 * when it receives its broadcast.
 */
public class IAVideoKit extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        IAlog.b("IAVideoKit: onReceive in package: " + c_2.e());
        // A new pair of instances is built on every call to b() and a(), not once per broadcast.
        com.fyber.inneractive.sdk.b.b_2.a_2.a.a(b_2.RETURNED_ADTYPE_VAST, new com.fyber.inneractive.sdk.b.b_2.b_3() {
            @Override
            public final a_2 b() {
                return new e_2("Interstitial");
            }
            @Override
            public final com.fyber.inneractive.sdk.i.c_2 a() {
                return new f_2();
            }
        });
        com.fyber.inneractive.sdk.b.c_2.b_2.a.a(new com.fyber.inneractive.sdk.b.c_2.a_2() {
            @Override
            public final boolean a(InneractiveAdSpot adSpot) {
                // The && short-circuits, so getAdContent is read only for a ready spot. A ready
                // spot whose content is null fails the instanceof test and gives false.
                return adSpot.isReady() && adSpot.getAdContent() instanceof m;
            }
            @Override
            public final com.fyber.inneractive.sdk.d.c_2 b(InneractiveAdSpot adSpot) {
                com.fyber.inneractive.sdk.d.c_2 rv;
                // Fullscreen content gets an h.f_2 and any other content an h.c_2. Either way a
                // fresh instance is returned per call.
                if (adSpot.getAdContent().isFullscreenAd()) {
                    rv = new com.fyber.inneractive.sdk.h.f_2();
                } else {
                    rv = new com.fyber.inneractive.sdk.h.c_2();
                }
                return rv;
            }
        });
        com.fyber.inneractive.sdk.b.a_2.b_2.a.a(new com.fyber.inneractive.sdk.b.a_2.a_3() {
            @Override
            public final boolean a(InneractiveAdSpot adSpot) {
                // Same readiness-and-type test as the handler above, so both accept exactly the
                // same spots.
                return adSpot.isReady() && adSpot.getAdContent() instanceof m;
            }
            @Override
            public final com.fyber.inneractive.sdk.d.b_2 a() {
                return new com.fyber.inneractive.sdk.h.b_2();
            }
        });
    }
}
