/*
 * A base preferences screen for hosting in MainActivity. On creation it builds an optional
 * dependency component and passes it to the subclass's inject(), which must fill the injected ad
 * fields. When its view exists it records the banner state, shows or hides the banner, pads a
 * subclass-chosen view by the banner height and attaches a toolbar to the activity or parent
 * fragment. On start it applies drawer and navigation modes picked by overridable integer getters.
 * Ad-status events later add or remove the padding, and back presses go to a child fragment before
 * the child back stack.
 */
package com.brivirel.gm.common.fragment.core;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ScrollView;

import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.AdStatusChangedEvent;
import com.brivirel.gm.di.component.ActivityComponent;
import com.brivirel.gm.common.activity.MainActivity;
import com.brivirel.gm.util.log.AppLog;

import javax.inject.Inject;

import net.pubnative.library.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BasePreferenceFragmentCompat extends PreferenceFragmentCompat implements ToolbarFragment {

    /**
     * Holds whatever createDiComponent() returned, which is null by default, and is cleared in
     * onDestroy.
     */
    @Keep
    private Object diComponent;

    /**
     * Must be set by the subclass's inject() during onCreate, because onViewCreated reads it
     * straight away.
     */
    @Inject
    protected AdManager adStatusProvider;
    @Inject
    protected BannerHelper adLoader;

    /**
     * Banner state last applied to the padding. onAdStatusChanged compares against it so the
     * padding is only added or removed when the state actually flips.
     */
    private boolean adsEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLog.debug("%s : onCreate()", getClass().getSimpleName());

        // The component is created before inject() runs. Unless createDiComponent is overridden,
        // inject receives null and must cope with it.
        diComponent = createDiComponent();

        inject(diComponent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppLog.debug("%s : onViewCreated()", getClass().getSimpleName());

        EventBus.getDefault().a(this);

        // This snapshot must come before applyBannerPadding, which reads adsEnabled. In the other
        // order the padding would be decided on the field's initial false.
        adsEnabled = adStatusProvider.isBannerEnabled();

        loadAds();
        applyBannerPadding();

        if (isToolbarEnabled()) {
            setupToolbar();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        AppLog.debug("%s : onStart()", getClass().getSimpleName());

        // Start mode acts on the action bar, so it runs only when the toolbar is enabled.
        // Navigation mode is applied either way.
        if (isToolbarEnabled()) {
            applyStartMode();
        }
        applyNavigationMode();
    }

    @Override
    public void onStop() {
        super.onStop();

        AppLog.debug("%s : onStop()", getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();

        AppLog.debug("%s : onResume()", getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();

        AppLog.debug("%s : onPause()", getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        AppLog.info("%s : onDestroyView()", getClass().getSimpleName());

        EventBus.getDefault().b(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        AppLog.debug("%s : onDestroy()", getClass().getSimpleName());

        diComponent = null;
    }

    abstract public void inject(Object component);

    public Object createDiComponent() {
        return null;
    }

    public ActivityComponent getActivityComponent() {
        // Assumes the host is a MainActivity. Any other activity throws ClassCastException.
        return ((MainActivity) getActivity()).getAppComponent();
    }

    public boolean isToolbarEnabled() {
        return true;
    }

    /**
     * 0 leaves everything as is, 1 and 2 enable or disable the drawer indicator, and 3 makes a
     * call on the action bar.
     */
    public int getStartMode() {
        return 0;
    }

    /**
     * The default of 2 hides the MainActivity navigation, 1 shows it, and any other value leaves
     * it unchanged.
     */
    public int getNavigationMode() {
        return 2;
    }

    public int getExtraMode() {
        return 0;
    }

    /**
     * 0 shows the banner when enabled and pads the target. 1 hides the banner, skips the padding
     * and ignores ad-status changes. 2 leaves the banner alone but still pads.
     */
    public int getBannerPosition() {
        return 0;
    }

    /**
     * The view that receives the bottom padding. Null means padding is never changed.
     */
    public View getBannerTarget() {
        return null;
    }

    /**
     * No-op by default. onAdStatusChanged calls it with isAdEnabled().
     */
    public void setActionBarVisible(boolean visible) {

    }

    /**
     * Example: adsEnabled is true, position is 0, and an event arrives with the banner now
     * disabled. adsEnabled becomes false and banner_height is subtracted from the target. A repeat
     * event with the same state changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onAdStatusChanged(AdStatusChangedEvent event) {
        setActionBarVisible(adStatusProvider.isAdEnabled());

        if (adStatusProvider.isBannerEnabled() != adsEnabled) {
            if (getBannerPosition() != 1) {
                adsEnabled = adStatusProvider.isBannerEnabled();
                if (adsEnabled) {
                    applyBannerPadding();
                } else {
                    removeBannerPadding();
                }
            }
        }
    }

    /**
     * applyTitle skips values of 0 or less.
     */
    public int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    public boolean handleBack() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        // Whatever sits in lt_content is cast to ToolbarFragment, so a child of another type
        // throws ClassCastException.
        ToolbarFragment targetFragment = (ToolbarFragment) childFragmentManager.findFragmentById(com.brivirel.alarmclock.smart.R.id.lt_content);
        if (targetFragment == null) {
            return false;
        }

        if (targetFragment.handleBack()) {
            return true;
        }

        // The press is consumed here only when the child declines it and entries remain. Returning
        // false leaves it to the caller.
        if (childFragmentManager.getBackStackEntryCount() > 0) {
            childFragmentManager.b();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onChildPopped() {

    }

    public AppCompatActivity getParentActivity() {
        return (AppCompatActivity) getActivity();
    }

    @Override
    public ActionBar getSupportActionBar() {
        Fragment parentFragment = getParentFragment();
        // A nested fragment defers to its parent, which must implement ToolbarFragment. A
        // top-level fragment asks the activity.
        return parentFragment == null ? getParentActivity().getSupportActionBar() : ((ToolbarFragment) parentFragment).getSupportActionBar();
    }

    @Override
    public void setToolbar(Toolbar toolbar) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null) {
            getParentActivity().setSupportActionBar(toolbar);
        } else {
            ((ToolbarFragment) parentFragment).setToolbar(toolbar);
        }
    }

    private void applyTitle() {
        int title = getTitleResId();
        if (title > 0) {
            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.a(title);
            }
        }
    }

    private void setupToolbar() {
        View rootView = getView();

        // Returning early on a missing view or toolbar lets layouts without a toolbar use this
        // base class.
        if (rootView == null) {
            return;
        }

        Toolbar toolbar = (Toolbar) rootView.findViewById(com.google.android.gms.R.id.toolbar);
        if (toolbar == null) {
            return;
        }

        // setToolbar must come first so that applyTitle finds the new toolbar's action bar.
        setToolbar(toolbar);
        applyTitle();

        View toolbarShadow = rootView.findViewById(com.brivirel.alarmclock.smart.R.id.toolbarShadow);
        // The shadow is hidden on API 21 and above and shown below that.
        if (toolbarShadow != null)
            toolbarShadow.setVisibility(Build.VERSION.SDK_INT >= 21 ? View.GONE : View.VISIBLE);
    }

    private void applyStartMode() {
        switch (getStartMode()) {
            case 1:
                MainActivity.setDrawerIndicatorEnabled(getActivity(), true);
                break;
            case 2:
                MainActivity.setDrawerIndicatorEnabled(getActivity(), false);
                break;
            case 3:
                getSupportActionBar().a(false);
                break;
        }
    }

    private void applyNavigationMode() {
        switch (getNavigationMode()) {
            case 1:
                MainActivity.setNavigationVisible(getActivity(), true);
                break;
            case 2:
                MainActivity.setNavigationVisible(getActivity(), false);
                break;
        }

        if (getExtraMode() > 0) {
            MainActivity.setNavigationExtra(getActivity(), getExtraMode());
        }
    }

    private void loadAds() {
        int bannerPosition = getBannerPosition();
        // Position 2 leaves the banner state untouched
        if (bannerPosition == 2) {
            return;
        }

        // Any position other than 0 or 2 hides the banner. So does position 0 when the banner is
        // disabled.
        if (bannerPosition == 0 && adStatusProvider.isBannerEnabled()) {
            adLoader.showBanner();
        } else {
            adLoader.hideBanner();
        }
    }

    private void applyBannerPadding() {
        int bannerPosition = getBannerPosition();
        // Example: with adsEnabled true and position 2, the target is padded even though loadAds
        // left the banner untouched.
        boolean applyPadding = adsEnabled && (bannerPosition == 0 || bannerPosition == 2);
        if (applyPadding) {
            int bannerHeight = getResources().getDimensionPixelSize(com.brivirel.alarmclock.smart.R.dimen.banner_height);

            View bannerTarget = getBannerTarget();
            if (bannerTarget != null) {
                // The height is added to the existing padding, so 16px plus a 50px banner gives
                // 66px. Calling this twice without removal would stack it.
                bannerTarget.setPadding(bannerTarget.getPaddingLeft(), bannerTarget.getPaddingTop(), bannerTarget.getPaddingRight(), bannerTarget.getPaddingBottom() + bannerHeight);
                // With clipToPadding off, the content can scroll under the padded area instead of
                // being clipped above it.
                if (bannerTarget instanceof RecyclerView) {
                    ((RecyclerView) bannerTarget).setClipToPadding(false);
                } else if (bannerTarget instanceof ScrollView) {
                    ((ScrollView) bannerTarget).setClipToPadding(false);
                }
            }
        }
    }

    private void removeBannerPadding() {
        // Subtracts the same banner_height but leaves clipToPadding as it was set.
        int bannerHeight = getResources().getDimensionPixelSize(com.brivirel.alarmclock.smart.R.dimen.banner_height);

        View bannerTarget = getBannerTarget();
        if (bannerTarget != null) {
            bannerTarget.setPadding(bannerTarget.getPaddingLeft(), bannerTarget.getPaddingTop(), bannerTarget.getPaddingRight(), bannerTarget.getPaddingBottom() - bannerHeight);
        }
    }
}
