/*
 * Connects UserSoundFragment's views to its fields. bind finds the R.id.list and R.id.empty views
 * in the source, casts the list view to the RecyclerView field type and assigns both. unbind
 * clears the two fields so the fragment no longer holds them.
 */
package com.brivirel.goodmornings.fragment.sound;

import android.view.View;

import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;

public class UserSoundFragment$$ViewBinder<T extends com.brivirel.goodmornings.fragment.sound.UserSoundFragment> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
        target.mEmptyView = view;
    }

    @Override
    public void unbind(T target)
    {
        target.mRecyclerView = null;
        target.mEmptyView = null;
    }
}
