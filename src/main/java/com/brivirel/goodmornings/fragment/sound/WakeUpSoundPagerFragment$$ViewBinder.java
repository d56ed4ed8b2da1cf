/*
 * Attaches the pager fragment's R.id.pager and R.id.tabs views to mViewPager and mTabLayout,
 * casting each to its field type. unbind nulls both fields; WakeUpSoundPagerFragment reaches it
 * through the ButterKnife.unbind call in its onDestroyView.
 */
package com.brivirel.goodmornings.fragment.sound;

import android.view.View;

import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;

public class WakeUpSoundPagerFragment$$ViewBinder<T extends com.brivirel.goodmornings.fragment.sound.WakeUpSoundPagerFragment> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tabs, "field 'mTabLayout'");
    }

    @Override
    public void unbind(T target)
    {
        target.mViewPager = null;
        target.mTabLayout = null;
    }
}
