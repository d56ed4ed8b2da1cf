/*
 * Connects one detailed alarm-stats row to its views. bind looks up each required view by resource
 * id in source, casts it to the field's type and stores it on the target holder. It then wires the
 * delete and share buttons to the holder's click handlers. unbind clears the stored view fields so
 * the holder no longer references the row's views.
 */
package com.brivirel.goodmornings.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.goodmornings.view.graph.SleepStatsView;

public class DetailedStatsAdapter$AlarmHolder$$ViewBinder<T extends DetailedStatsAdapter.AlarmHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, so
    // every id listed here must exist in the layout the row was inflated from.
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'title'");
    target.title = finder.castView(view, R.id.txtTitle, "field 'title'");
    view = finder.findRequiredView(source, R.id.graph, "field 'graph'");
    target.graph = finder.castView(view, R.id.graph, "field 'graph'");
    view = finder.findRequiredView(source, R.id.txtPhaseAwake, "field 'phaseAwake'");
    target.phaseAwake = finder.castView(view, R.id.txtPhaseAwake, "field 'phaseAwake'");
    view = finder.findRequiredView(source, R.id.txtPhaseLite, "field 'phaseLite'");
    target.phaseLite = finder.castView(view, R.id.txtPhaseLite, "field 'phaseLite'");
    view = finder.findRequiredView(source, R.id.txtPhaseDeep, "field 'phaseDeep'");
    target.phaseDeep = finder.castView(view, R.id.txtPhaseDeep, "field 'phaseDeep'");
    view = finder.findRequiredView(source, R.id.txtInBed, "field 'inBed'");
    target.inBed = finder.castView(view, R.id.txtInBed, "field 'inBed'");
    view = finder.findRequiredView(source, R.id.txtTimeInBed, "field 'timeInBed'");
    target.timeInBed = finder.castView(view, R.id.txtTimeInBed, "field 'timeInBed'");
    view = finder.findRequiredView(source, R.id.txtSleepDebt, "field 'sleepDebt'");
    target.sleepDebt = finder.castView(view, R.id.txtSleepDebt, "field 'sleepDebt'");
    view = finder.findRequiredView(source, R.id.txtSleepQuality, "field 'quality'");
    target.quality = finder.castView(view, R.id.txtSleepQuality, "field 'quality'");
    // The delete button is both stored and given a click listener, so a single lookup serves the
    // field and the method, and the description names both.
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'deleteBtn' and method 'onDeleteClick'");
    target.deleteBtn = finder.castView(view, R.id.btnDelete, "field 'deleteBtn'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap reaches
    // onDeleteClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick(p0);
      }
    });
    // The share button is not stored on the holder; it only gets a listener. That is why unbind
    // has no share field to clear, and the listener stays attached after unbind.
    view = finder.findRequiredView(source, R.id.btnShare, "method 'onShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.graph = null;
    target.phaseAwake = null;
    target.phaseLite = null;
    target.phaseDeep = null;
    target.inBed = null;
    target.timeInBed = null;
    target.sleepDebt = null;
    target.quality = null;
    target.deleteBtn = null;
  }
}
