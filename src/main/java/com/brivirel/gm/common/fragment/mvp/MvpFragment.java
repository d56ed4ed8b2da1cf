/*
 * Ties a fragment to one presenter. Once the view exists, it asks the subclass for the presenter
 * and passes in whatever state the subclass pulled from the saved bundle. It then relays back
 * presses, screen-result saving and the start, resume, pause, stop and destroy-view callbacks to
 * that presenter. On save, the presenter's state object goes to savePresenterState, which a
 * subclass overrides together with restorePresenterState to carry that state across recreation.
 */
package com.brivirel.gm.common.fragment.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivirel.gm.common.fragment.core.BaseFragment;
import com.brivirel.gm.common.mvp.BasePresenter;

/**
 * Build on top of {@link BaseFragment}
 * Forwards lifecycle callbacks to the presenter returned by {@link #attachViewToPresenter(Object)}
 *
 * @param <Presenter> are using in fragment
 */
public abstract class MvpFragment<Presenter extends BasePresenter> extends BaseFragment {
    /**
     * Assigned in onViewCreated from attachViewToPresenter; every relay below reads it after that
     * point.
     */
    private BasePresenter presenter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Object savedState = null;
        // On a fresh start the bundle is null, so restorePresenterState is skipped and the
        // subclass receives null state.
        if (savedInstanceState != null) savedState = restorePresenterState(savedInstanceState);
        presenter = (Presenter) attachViewToPresenter(savedState);

    }

    public Presenter attachViewToPresenter(@Nullable @SuppressWarnings("unused") Object savedState) {
        //override to return presenter
        return null;
    }

    public Object restorePresenterState(@NonNull Bundle bundle) {
        return null;
    }

    public void savePresenterState(@NonNull Bundle bundle, Object state) {
    }

    @Override
    public boolean onBackPressed() {
        // The presenter answers first; because || short-circuits, the base fragment handles the
        // press only when the presenter returns false.
        return presenter.onBackPressed() || super.onBackPressed();
    }

    @Override
    public void saveScreenResult() {
        presenter.saveScreenResult();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroyView();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // If no presenter has been attached, nothing is saved and savePresenterState is not
        // called.
        if (presenter != null) {
            Object state = presenter.saveState();
            savePresenterState(outState, state);
        }
    }

}
