/*
 * Hooks that the base fragment or a host reads to set up injection, toolbar, banner and bottom
 * menu, plus toolbar access that nested fragments forward to their parent.
 */
package com.brivirel.gm.common.fragment.core;

import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brivirel.gm.di.activity.MainActivityComponent;

public interface BaseFragmentContract {

    /**
     * Back modes (UNKNOWN 0, BACK 1, HOME 2, NONE 3) and banner modes (VISIBLE 0, INVISIBLE 1,
     * PADDING_ONLY 2) are separate sets, so equal values such as BACK and BANNER_INVISIBLE must
     * not be mixed.
     */
    int BACK = 1;
    int BANNER_INVISIBLE = 1;
    int BANNER_PADDING_ONLY = 2;
    int BANNER_VISIBLE = 0;
    boolean DISABLED = false;

    boolean ENABLED = true;

    int HOME = 2;
    int NONE = 3;
    int UNKNOWN = 0;

    Object buildDiComponent();

    MainActivityComponent getActivityDiComponent();

    boolean getAlarmsMenuMode();

    int getBannerMode();

    boolean getBottomMenuMode();

    Object getDiComponent();

    ActionBar getSupportActionBar();

    AppCompatActivity getSupportActivity();

    int getTitleRes();

    int getToolbarBackMode();

    View getViewUnderBanner();

    boolean hasToolbar();

    void inject(Object component);

    void onAdStatusChanged(boolean adEnabled);

    boolean onBackPressed();

    void saveScreenResult();

    void setSupportActionBar(Toolbar toolbar);
}
