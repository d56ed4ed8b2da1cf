/*
 * Describes one kind of list row: it builds that row's view and supplies the integer that
 * identifies the kind.
 */
package com.brivirel.sos.core.ui.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ItemViewType {

    @NonNull
    View createView(@NonNull Context context, @Nullable ViewGroup parent);

    int getTypeId();
}
