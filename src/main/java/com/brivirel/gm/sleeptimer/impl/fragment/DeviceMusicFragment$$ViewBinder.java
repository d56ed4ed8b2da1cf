/*
 * Connects DeviceMusicFragment to its layout through ButterKnife. bind finds the list, empty and
 * add-button views by id and stores them in the target's fields, and it sends debounced add-button
 * clicks to onAddClick. unbind clears the same three fields. findRequiredView fails with the
 * quoted field description when an id is missing from the layout.
 */
package com.brivirel.gm.sleeptimer.impl.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivirel.alarmclock.smart.R;

public class DeviceMusicFragment$$ViewBinder<T extends DeviceMusicFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.addBtn, "field 'addBtn' and method 'onAddClick'");
    target.addBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.emptyView = null;
    target.addBtn = null;
  }
}
