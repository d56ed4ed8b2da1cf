/*
 * Forwards lifecycle calls in the same way as MvpFragment, but by delegation: the owner of an
 * instance calls these methods, and onViewCreated fetches the presenter from the given contract.
 * Every later call goes straight to that presenter. The core implements the contract only to
 * expose the same method set; its own attachViewToPresenter returns null, and it neither saves nor
 * restores presenter state.
 */
package com.brivirel.gm.common.fragment.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.brivirel.gm.common.mvp.BasePresenter;

/**
 * Forwards fragment lifecycle callbacks to the presenter supplied by the given contract
 *
 * @param <Presenter> are using in fragment
 */
public class MvpFragmentCore<Presenter extends BasePresenter> implements MvpFragmentContract<Presenter> {
    private BasePresenter presenter;
    private MvpFragmentContract<Presenter> contract;

    public MvpFragmentCore(MvpFragmentContract<Presenter> contract) {
        this.contract = contract;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Must run before any other relay here, since they all use presenter; savedInstanceState
        // is not passed on.
        presenter = contract.attachViewToPresenter();
    }

    @Override
    public Presenter attachViewToPresenter() {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        // Unlike MvpFragment there is no fallback, so the result is the presenter's answer alone.
        return presenter.onBackPressed();
    }

    @Override
    public void saveScreenResult() {
        presenter.saveScreenResult();
    }

    @Override
    public void onStart() {
        presenter.onStart();
    }

    @Override
    public void onResume() {
        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
    }

    @Override
    public void onStop() {
        presenter.onStop();
    }

    @Override
    public void onDestroyView() {
        presenter.onDestroyView();
    }
}
