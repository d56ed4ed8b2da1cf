/*
 * ButterKnife binder for MainActivity: bind finds the required lt_drawer view, casts it to
 * DrawerLayout and stores it in the target's drawer field, and unbind sets that field back to
 * null.
 */
package com.brivirel.gm.common.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lt_drawer, "field 'drawer'");
    target.drawer = (DrawerLayout) finder.castView(view, R.id.lt_drawer, "field 'drawer'");
  }

  @Override
  public void unbind(final T target) {
    target.drawer = null;
  }
}
