/*
 * Base for app screens that ties dependency injection, the toolbar, the ad banner and the bottom
 * menu to the fragment lifecycle. onCreate builds and injects dependencies. onViewCreated
 * registers on the event bus, shows or hides the banner, pads the view under it, sets up the
 * toolbar and updates the bottom menu, and onStart applies the back-button mode. Subclasses steer
 * all of this through the contract hooks. Each AdStatusChangedEvent adds or removes the banner
 * padding to match the new state.
 */
package com.brivirel.gm.common.fragment.core;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.AdStatusChangedEvent;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.di.activity.MainActivityComponent;
import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.gm.util.log.L;
import com.brivirel.goodmornings.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment implements BaseFragmentContract {

    /**
     * Both must be set by inject during onCreate; onViewCreated and the ad event handler use them
     * without null checks.
     */
    protected AdManager adManager;
    protected BannerHelper bannerHelper;
    @Keep
    private Object diComponent;
    /**
     * Banner state that the current padding reflects; it is compared with the ad manager so
     * padding is added or removed only once per change.
     */
    private boolean bannerEnabled;

    @Override
    public MainActivityComponent getActivityDiComponent() {
        final MainActivity activity = (MainActivity) getActivity();
        return activity.getDiComponent();
    }

    /**
     * Create DI component
     */
    @Override
    public Object buildDiComponent() {
        return null;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public int getBannerMode() {
        return BANNER_VISIBLE;
    }

    @Override
    public boolean getAlarmsMenuMode() {
        return DISABLED;
    }

    @Override
    public boolean getBottomMenuMode() {
        return ENABLED;
    }

    @Override
    public int getToolbarBackMode() {
        return UNKNOWN;
    }

    @Override
    public int getTitleRes() {
        return R.string.app_name;
    }

    private void updateBanner() {
        int bannerMode = getBannerMode();
        // PADDING_ONLY leaves the banner as it is. The banner is shown only for VISIBLE with
        // banners enabled; INVISIBLE, disabled banners or any other mode hide it.
        if (bannerMode == BANNER_PADDING_ONLY) return;

        if (bannerMode == BANNER_VISIBLE && adManager.isBannerEnabled()) {
            BannerHelper helper = bannerHelper;
            helper.showBanner();
        }
        else bannerHelper.hideBanner();
    }

    @Override
    public View getViewUnderBanner() {
        return null;
    }

    private void applyBannerPadding() {
        int bannerMode = getBannerMode();
        // Padding is added only when banners are on and the mode reserves room (VISIBLE or
        // PADDING_ONLY).
        boolean isBannerAvailable = bannerEnabled && (bannerMode == BANNER_VISIBLE || bannerMode == BANNER_PADDING_ONLY);

        if (isBannerAvailable) {
            // Adds the banner height to the existing bottom padding, e.g. 16px plus a 50px banner
            // gives 66px. Turning clip-to-padding off on lists and scroll views lets content
            // scroll into that space instead of being cut at it.
            final int bannerHeight = getResources().getDimensionPixelSize(R.dimen.banner_height);
            final View underlyingView = getViewUnderBanner();
            if (underlyingView == null) {
                return;
            }
            underlyingView.setPadding(underlyingView.getPaddingLeft(), underlyingView.getPaddingTop(), underlyingView.getPaddingRight(), underlyingView.getPaddingBottom() + bannerHeight);
            if (underlyingView instanceof RecyclerView) {
                ((RecyclerView) underlyingView).setClipToPadding(false);
            } else if (underlyingView instanceof ScrollView) {
                ((ScrollView) underlyingView).setClipToPadding(false);
            }
        }
    }

    private void removeBannerPadding() {
        final int bannerHeight = getResources().getDimensionPixelSize(R.dimen.banner_height);
        final View underlyingView = getViewUnderBanner();
        if (underlyingView == null) {
            return;
        }
        // Subtracts the same height applyBannerPadding added, e.g. 66px back to 16px, so each
        // removal must follow one earlier addition.
        underlyingView.setPadding(underlyingView.getPaddingLeft(), underlyingView.getPaddingTop(), underlyingView.getPaddingRight(), underlyingView.getPaddingBottom() - bannerHeight);
    }

    private void updateBottomMenu() {
        // The defaults pass DISABLED for the alarms menu and ENABLED for the bottom menu.
        MainActivity.Companion.setMenuEnabled(getActivity(), getAlarmsMenuMode(), getBottomMenuMode());
    }

    private void setupToolbar() {
        final View rootView = getView();
        if (rootView == null) {
            return;
        }
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        // Without a view with id toolbar nothing changes, and the current action bar stays.
        if (toolbar == null) return;

        // The toolbar becomes the activity's action bar, through the parent chain for nested
        // fragments, before the title is set on it.
        setSupportActionBar(toolbar);
        updateTitle();

        View toolbarShadow = rootView.findViewById(R.id.toolbarShadow);
        if (toolbarShadow != null) toolbarShadow.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public AppCompatActivity getSupportActivity() {
        return (AppCompatActivity) getActivity();
    }

    @Nullable
    @Override
    public ActionBar getSupportActionBar() {
        // A nested fragment asks its parent, which must implement BaseFragmentContract or the cast
        // fails. Only the top fragment talks to the activity, and it gets null when detached.
        Fragment parent = getParentFragment();
        if (parent == null) {
            AppCompatActivity activity = getSupportActivity();
            return activity != null ? activity.getSupportActionBar() : null;
        } else {
            return ((BaseFragmentContract) parent).getSupportActionBar();
        }
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        Fragment parent = getParentFragment();
        if (parent == null) {
            AppCompatActivity activity = getSupportActivity();
            if (activity != null) {
                activity.setSupportActionBar(toolbar);
            }
        } else {
            ((BaseFragmentContract) parent).setSupportActionBar(toolbar);
        }
    }

    private void updateTitle() {
        int titleId = getTitleRes();
        // Resource ids are positive, so a subclass returning 0 keeps the current title.
        if (titleId > 0) {
            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(titleId);
            }
        }
    }

    private void updateToolbarBackButton() {
        final ActionBar actionBar = getSupportActionBar();

        int mode = getToolbarBackMode();
        // UNKNOWN leaves the up button alone; NONE and BACK toggle it on the action bar, and HOME
        // delegates to MainActivity.
        switch (mode) {
            case UNKNOWN:
                break;
            case NONE:
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(false);
                }
                break;
            case BACK:
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
                break;
            case HOME:
                MainActivity.Companion.showUpButton(getActivity(), false);
                break;
        }
    }

    /**
     * Handle back button presses in child fragments.
     */
    @Override
    public boolean onBackPressed() {
        final FragmentManager fm = getChildFragmentManager();
        // The child in lContent must implement BaseFragmentContract. It gets first chance at the
        // press; if it declines, a non-empty child back stack is popped. True means the press was
        // consumed.
        BaseFragmentContract container = ((BaseFragmentContract) fm.findFragmentById(R.id.lContent));
        if (container == null) {
            return false;
        }
        if (container.onBackPressed()) {
            return true;
        } else if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            return true;
        }

        return false;
    }

    @Override
    public void saveScreenResult() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.d("%s : onCreate()", getClass().getSimpleName());
        // The component is null unless a subclass overrides buildDiComponent. Injecting here sets
        // the ad fields before any view exists.
        diComponent = buildDiComponent();
        inject(diComponent);
    }

    /**
     * Inject Fragment
     */
    @Override
    public abstract void inject(Object component);

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.d("%s : onDestroy()", getClass().getSimpleName());
        diComponent = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        L.v("%s : onDestroyView()", getClass().getSimpleName());
        // Paired with register in onViewCreated; EventBus rejects registering a subscriber that is
        // already registered, so a recreated view depends on this.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        L.d("%s : onViewCreated()", getClass().getSimpleName());
        EventBus.getDefault().register(this);

        // Snapshot of banner state at view creation; the padding below follows it, and later ad
        // events compare against it.
        bannerEnabled = adManager.isBannerEnabled();
        updateBanner();
        applyBannerPadding();
        if (hasToolbar()) setupToolbar();
        updateBottomMenu();
    }

    @Override
    public void onPause() {
        super.onPause();
        L.d("%s : onPause()", getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        L.d("%s : onResume()", getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        L.d("%s : onStart()", getClass().getSimpleName());
        // Runs on every start, so the back mode is reapplied whenever the screen comes back into
        // view.
        if (hasToolbar()) updateToolbarBackButton();
    }

    @Override
    public void onStop() {
        super.onStop();
        L.d("%s : onStop()", getClass().getSimpleName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onAdStatusChanged(AdStatusChangedEvent event) {
        // The subclass hook runs on every event, even when the banner state did not change.
        onAdStatusChanged(adManager.isAdEnabled());

        if (adManager.isBannerEnabled() == bannerEnabled) return;

        // INVISIBLE screens never got padding, so nothing is added or removed and the stored state
        // is not updated for them.
        if (getBannerMode() == BANNER_INVISIBLE) return;

        bannerEnabled = adManager.isBannerEnabled();
        if (bannerEnabled) {
            applyBannerPadding();
        } else {
            removeBannerPadding();
        }
    }

    @Override
    public void onAdStatusChanged(boolean adEnabled) {
    }

    @Override
    public Object getDiComponent() {
        return diComponent;
    }

    /**
     * For subclasses whose title or back mode changes later; the toolbar itself is not set up
     * again.
     */
    protected void refreshToolbar() {
        updateTitle();
        updateToolbarBackButton();
    }
}
