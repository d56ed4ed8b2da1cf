/*
 * Shows a scrollable tutorial screen with a do-not-show switch and an OK toolbar action that leads
 * to the main screen. The switch is the inverse of the stored show-tutorial flag: it is set from
 * the flag when the view is made, and each toggle writes the inverse back. The ad manager is told
 * the screen is entered in onCreateView and exited in onDestroyView, so the two calls pair with
 * each view's lifetime.
 */
package com.brivirel.gm.common.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.app.App;
import com.brivirel.gm.common.fragment.core.BaseFragment;
import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.settings.impl.SettingsStore;

import javax.inject.Inject;

public class TutorialFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.switchDoNotShow)
    SwitchCompat mSwitch;

    @Bind(com.vungle.publisher.R.id.scrollView)
    ScrollView scrollView;

    @Inject
    SettingsStore settings;
    @Inject
    Navigator navigator;
    @Inject
    AdManager adManager;

    public static TutorialFragment newInstance() {
        return new TutorialFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the OK item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tutorial, container, false);

        ButterKnife.bind(this, root);

        // The switch means "do not show", so it is the inverse of the stored flag
        mSwitch.setChecked(!settings.isShowTutorial());
        // The listener is attached after the initial setChecked, so restoring the switch does not
        // write the setting back.
        mSwitch.setOnCheckedChangeListener(this);

        adManager.enterScreen("tutorial");

        return root;
    }

    @Override
    public void inject(Object component) {
        getComponent().inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        adManager.exitScreen("tutorial");
    }

    @Override
    public int getTitleResId() {
        return R.string.title_tutorial;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_ok, menu);
        Drawable originalIcon = menu.findItem(R.id.menuOk).getIcon();
        // A missing icon leaves the item as inflated; otherwise the wrapped drawable is tinted
        // white and set back on the item.
        if (originalIcon != null) {
            Drawable newIcon = DrawableCompat.wrap(originalIcon);
            DrawableCompat.setTint(newIcon, App.getInstance().getResources().getColor(android.R.color.white));
            menu.findItem(R.id.menuOk).setIcon(newIcon);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuOk) {
            // Consumes the OK action; other items go to the base class.
            navigator.goToMain();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked means do not show, so checked stores false.
        settings.setShowTutorial(!isChecked);
    }

    @Override
    public int getContentMode() {
        return 1;
    }

    @Override
    public View getScrollableView() {
        return scrollView;
    }

    @Override
    public int getLayoutMode() {
        return 2;
    }
}
