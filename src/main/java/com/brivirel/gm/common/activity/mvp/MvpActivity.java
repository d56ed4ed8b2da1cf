package com.brivirel.gm.common.activity.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brivirel.gm.common.activity.core.BaseActivity;
import com.brivirel.gm.common.mvp.BaseMvpView;
import com.brivirel.gm.common.mvp.BasePresenter;

/**
 * Built on top of {@link BaseActivity}. Forwards the lifecycle to the presenter returned by
 * {@link #attachViewToPresenter(Object)}, as MvpFragment does for fragments.
 */
public abstract class MvpActivity<View extends BaseMvpView, Presenter extends BasePresenter<View>> extends BaseActivity {

    private Presenter presenter;

    /**
     * Attaches this view and returns the presenter. savedState is always null: the activity keeps
     * no presenter state.
     */
    public abstract Presenter attachViewToPresenter(@Nullable Object savedState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = attachViewToPresenter(null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroyView();
        presenter.onDestroy();
    }
}
