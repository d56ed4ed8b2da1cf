/*
 * Shows a screen inflated from fragment_short_night, with the toolbar visible and a single OK
 * button. onCreateView inflates the layout and binds the button's click to okClicked. okClicked
 * navigates back through the injected Navigator and then shows an interstitial through the
 * injected AdManager, so it relies on inject having filled both fields.
 */
package com.brivirel.gm.statistic.impl.fragment;

import android.os.Bundle;
import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.common.fragment.core.BaseFragment;

import javax.inject.Inject;

public class ShortNightFragment extends BaseFragment {

    @Inject Navigator statistics;

    @Inject AdManager adManager;

    @Override
    public void inject(Object component) {
        getComponent().inject(this);
    }

    @Override
    public int getTitle() {
        return R.string.short_night_title;
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public int getNavigationItem() {
        return 1;
    }

    /**
     * Returns the fragment's root view, which is null until onCreateView has returned it.
     */
    @Override
    public View getContentView() {
        return getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_short_night, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Keep
    @OnClick(R.id.btnOk)
    public void okClicked() {
        statistics.goBack();
        adManager.getInterstitials().show("inter_on_stats");
    }
}
