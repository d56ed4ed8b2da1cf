/*
 * Connects the music picker's ViewPager and TabLayout to its fields from the inflated layout, and
 * clears both fields on unbind.
 */
package com.brivirel.gm.sleeptimer.impl.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;

public class SleepTimerMusicPagerFragment$$ViewBinder<T extends SleepTimerMusicPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so a layout lacking the pager or tabs id fails at bind time with
    // the quoted field name.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
  }

  @Override public void unbind(T target) {
    target.pager = null;
    target.tabLayout = null;
  }
}
