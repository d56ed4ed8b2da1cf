/*
 * Base for presenters. It keeps the current view between onViewCreated and onDestroyView and owns
 * lazily created RxJava CompositeDisposable groups, cleared at different points: view-bound ones
 * in onDestroyView, stop-bound ones in onStop and destroy-bound ones in onDestroy. The other hooks
 * do nothing, so subclasses that override onStop or onDestroyView must call super to keep that
 * disposal. By default saveState returns null and onBackPressed reports not handled.
 */
package com.brivirel.gm.common.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<VIEW extends BaseMvpView> {

    private BaseMvpView view;

    private CompositeDisposable destroyDisposables;
    private CompositeDisposable stopDisposables;
    private CompositeDisposable viewDisposables;


    /**
     * Disposed in onDestroyView with the view the subscription feeds; the screen loads again in
     * onViewCreated.
     */
    protected void addDisposable(Disposable subscription) {
        addViewDisposable(subscription);
    }

    protected void addViewDisposable(Disposable subscription) {
        // Created on demand and set back to null after disposal, because a disposed
        // CompositeDisposable immediately disposes anything added later; the first add after
        // onDestroyView starts a fresh group.
        if (viewDisposables == null) {
            viewDisposables = new CompositeDisposable();
        }
        viewDisposables.add(subscription);
    }

    protected void addStopDisposable(Disposable subscription) {
        if (stopDisposables == null) {
            stopDisposables = new CompositeDisposable();
        }
        stopDisposables.add(subscription);
    }

    public VIEW getView() {
        // Unchecked cast; returns null before onViewCreated and after onDestroyView.
        return (VIEW) view;
    }

    public Object saveState() {
        return null;
    }

    /**
     * Indicate if the back event was handled
     *
     * @return true if the back event was handled
     */
    public boolean onBackPressed() {
        return false;
    }

    public void onViewCreated(VIEW view, @Nullable Object restoredState, @Nullable Bundle arguments) {
        this.view = view;
    }

    public void saveScreenResult() {

    }

    public void onStart() {

    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
        if (stopDisposables != null) {
            stopDisposables.dispose();
            stopDisposables = null;
        }
    }

    public void onDestroyView() {
        if (viewDisposables != null) {
            viewDisposables.dispose();
            viewDisposables = null;
        }
        // Dropping the reference after disposal stops the presenter from holding a destroyed view.
        this.view = null;
    }

    public void onDestroy() {
        if (destroyDisposables != null) {
            destroyDisposables.dispose();
            destroyDisposables = null;
        }
    }
}
