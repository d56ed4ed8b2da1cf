package com.brivirel.gm.common.fragment.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.brivirel.gm.common.mvp.BasePresenter;

/**
 * Fragment lifecycle callbacks that MvpFragmentCore forwards to the presenter, and the presenter's source.
 *
 * @param <Presenter> presenter of the fragment
 */
public interface MvpFragmentContract<Presenter extends BasePresenter> {

    void onViewCreated(View view, @Nullable Bundle savedInstanceState);

    Presenter attachViewToPresenter();

    boolean onBackPressed();

    void saveScreenResult();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroyView();
}
