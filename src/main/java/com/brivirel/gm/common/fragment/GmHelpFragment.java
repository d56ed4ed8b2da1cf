/*
 * Screen that embeds a HelpFragment in a child container, with a back arrow, the help title and no
 * banner. BaseFragment's lifecycle reads the title, back mode and banner mode returned here and
 * applies them. While the view exists, interstitials stay turned off under the key "help".
 */
package com.brivirel.gm.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.brivirel.android.web.help.HelpFragment;
import com.brivirel.gm.common.fragment.core.BaseFragment;
import com.brivirel.goodmornings.R;

public class GmHelpFragment extends BaseFragment {

    @Override
    public View getViewUnderBanner() {
        return getView();
    }

    @Override
    public int getBannerMode() {
        return BANNER_INVISIBLE;
    }

    @Override
    public void inject(Object component) {
        // Ignores the passed component, which is null because buildDiComponent is not overridden,
        // and injects from the activity's component instead; this must fill adManager before
        // onViewCreated uses it.
        getActivityDiComponent().inject(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gm_help, container, false);
    }

    @Override
    public int getTitleRes() {
        return R.string.title_help;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Paired with enableInters in onDestroyView under the same key. commitAllowingStateLoss
        // below avoids the exception a plain commit throws after state is saved.
        adManager.disableInters("help");
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.container_help_fragment, new HelpFragment.Builder().overScrollEnabled(false).build());
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adManager.enableInters("help");
    }

    @Override
    public int getToolbarBackMode() {
        return BACK;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
    }
}
