/*
 * Dialog base class that builds a dependency component in onCreate and then passes it to inject.
 * Both are no-ops by default, for subclasses to override, and the component is dropped in
 * onDestroy.
 */
package com.brivirel.gm.common.fragment;

import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.brivirel.gm.di.activity.MainActivityComponent;
import com.brivirel.gm.main.impl.MainActivity;

public class BaseDialogFragment extends SafeDialogFragment {

    @Keep
    private Object diComponent;

    public MainActivityComponent getActivityDiComponent() {
        // Assumes the host is MainActivity; any other host fails the cast, and a detached fragment
        // has no activity.
        final MainActivity activity = (MainActivity) getActivity();
        return activity.getDiComponent();
    }

    public void inject(Object component) {}
    public Object buildDiComponent() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        diComponent = buildDiComponent();
        inject(diComponent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        diComponent = null;
    }

    public Object getDiComponent() {
        return diComponent;
    }
}
