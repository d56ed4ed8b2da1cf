package com.brivirel.gm.common.activity.core;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;

/**
 * Base of the app's screens that can show ads. The fields are injected by the subclass before
 * super.onCreate; the banner helper then follows this activity's lifecycle.
 */
public class BaseAdActivity extends AppCompatActivity {

    BannerHelper bannerHelper;
    AdManager adManager;

    private boolean stopped;

    public AdManager getAdManager() {
        return adManager;
    }

    public boolean isStopped() {
        return stopped;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bannerHelper.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
        bannerHelper.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
        bannerHelper.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bannerHelper.onDestroy();
    }
}
