/*
 * Binds each view field of a ClockScreenViewHelper to the view with the matching id under a
 * source, and clears those fields again on unbind. bind looks up each id with findRequiredView,
 * which throws when the id is missing. It then casts the result to the field's type with castView,
 * except for fields declared as plain View, which take the found view as it is. unbind nulls the
 * same fields, so the two methods must list the same set of fields whenever one is added or
 * removed.
 */
package com.brivirel.gm.clock.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;

@SuppressWarnings("ALL")
public class ClockScreenViewHelper$$ViewBinder<T extends ClockScreenViewHelper> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills the target's fields in declaration order from views found under source through the
   * finder. The last argument of each lookup names the field, so a missing or wrongly typed view
   * is reported against that field rather than only by id. One failed lookup stops the method, and
   * the fields after it stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is stored into its field before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.clock, "field 'clockView'");
    target.clockView = finder.castView(view, R.id.clock, "field 'clockView'");
    view = finder.findRequiredView(source, R.id.clockContainer, "field 'clockContainer'");
    target.clockContainer = finder.castView(view, R.id.clockContainer, "field 'clockContainer'");
    view = finder.findRequiredView(source, R.id.controls, "field 'cardsContainer'");
    target.cardsContainer = finder.castView(view, R.id.controls, "field 'cardsContainer'");
    // This id comes from a different R class than the others. The field is a plain View, so no
    // cast is done and any view with that id is accepted.
    view = finder.findRequiredView(source, com.vungle.publisher.R.id.scrollView, "field 'scrollView'");
    target.scrollView = view;
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.animatedHoldView, "field 'holdAnimationView'");
    target.holdAnimationView = finder.castView(view, R.id.animatedHoldView, "field 'holdAnimationView'");
    view = finder.findRequiredView(source, R.id.stopTrackingBtn, "field 'stopTrackingBtn'");
    target.stopTrackingBtn = finder.castView(view, R.id.stopTrackingBtn, "field 'stopTrackingBtn'");
    view = finder.findRequiredView(source, R.id.alarmCard, "field 'alarmCard'");
    target.alarmCard = finder.castView(view, R.id.alarmCard, "field 'alarmCard'");
    view = finder.findRequiredView(source, R.id.noAlarmsBlock, "field 'noAlarmsBlock'");
    // noAlarmsBlock, alarmBlock, the player blocks, the tracking blocks and toolBarContainer are
    // plain View fields, so, like this one, they skip castView.
    target.noAlarmsBlock = view;
    view = finder.findRequiredView(source, R.id.alarmBlock, "field 'alarmBlock'");
    target.alarmBlock = view;
    view = finder.findRequiredView(source, R.id.editAlarmBtn, "field 'editAlarmBtn'");
    target.editAlarmBtn = finder.castView(view, R.id.editAlarmBtn, "field 'editAlarmBtn'");
    view = finder.findRequiredView(source, R.id.txtNoAlarm, "field 'noAlarmView'");
    target.noAlarmView = finder.castView(view, R.id.txtNoAlarm, "field 'noAlarmView'");
    view = finder.findRequiredView(source, R.id.addAlarmBtn, "field 'addAlarmBtn'");
    target.addAlarmBtn = finder.castView(view, R.id.addAlarmBtn, "field 'addAlarmBtn'");
    view = finder.findRequiredView(source, R.id.txtAlarmTime, "field 'nightAlarmTimeView'");
    target.nightAlarmTimeView = finder.castView(view, R.id.txtAlarmTime, "field 'nightAlarmTimeView'");
    view = finder.findRequiredView(source, R.id.txtAlarmDesc, "field 'nightAlarmDescView'");
    target.nightAlarmDescView = finder.castView(view, R.id.txtAlarmDesc, "field 'nightAlarmDescView'");
    // Ids and field names need not match, as here where sleepTimerCard fills playerCard; the
    // description string always uses the field name.
    view = finder.findRequiredView(source, R.id.sleepTimerCard, "field 'playerCard'");
    target.playerCard = finder.castView(view, R.id.sleepTimerCard, "field 'playerCard'");
    view = finder.findRequiredView(source, R.id.playerExpandedBlock, "field 'expandedPlayerBlock'");
    target.expandedPlayerBlock = view;
    view = finder.findRequiredView(source, R.id.playerCollapsedBlock, "field 'collapsedPlayerBlock'");
    target.collapsedPlayerBlock = view;
    view = finder.findRequiredView(source, R.id.imgPlaylist, "field 'collapsedPlaylistCover'");
    target.collapsedPlaylistCover = finder.castView(view, R.id.imgPlaylist, "field 'collapsedPlaylistCover'");
    view = finder.findRequiredView(source, R.id.txtPlaylist, "field 'collapsedPlaylistName'");
    target.collapsedPlaylistName = finder.castView(view, R.id.txtPlaylist, "field 'collapsedPlaylistName'");
    view = finder.findRequiredView(source, R.id.startSleepTimerBtn, "field 'startSleepTimerBtn'");
    target.startSleepTimerBtn = finder.castView(view, R.id.startSleepTimerBtn, "field 'startSleepTimerBtn'");
    view = finder.findRequiredView(source, R.id.trackingCard, "field 'trackingCard'");
    target.trackingCard = finder.castView(view, R.id.trackingCard, "field 'trackingCard'");
    view = finder.findRequiredView(source, R.id.noTrackingBlock, "field 'noTrackingBlock'");
    target.noTrackingBlock = view;
    view = finder.findRequiredView(source, R.id.trackingBlock, "field 'trackingBlock'");
    target.trackingBlock = view;
    view = finder.findRequiredView(source, R.id.txtAlarmRange, "field 'alarmRangeView'");
    target.alarmRangeView = finder.castView(view, R.id.txtAlarmRange, "field 'alarmRangeView'");
    view = finder.findRequiredView(source, R.id.txtSmartAlarmTitle, "field 'smartAlarmTitle'");
    target.smartAlarmTitle = finder.castView(view, R.id.txtSmartAlarmTitle, "field 'smartAlarmTitle'");
    view = finder.findRequiredView(source, R.id.trackBtn, "field 'trackBtn'");
    target.trackBtn = finder.castView(view, R.id.trackBtn, "field 'trackBtn'");
    view = finder.findRequiredView(source, R.id.txtLeftToSleep, "field 'leftToSleepView'");
    target.leftToSleepView = finder.castView(view, R.id.txtLeftToSleep, "field 'leftToSleepView'");
    view = finder.findRequiredView(source, R.id.weatherView, "field 'weatherView'");
    target.weatherView = finder.castView(view, R.id.weatherView, "field 'weatherView'");
    view = finder.findRequiredView(source, R.id.toolbarContainer, "field 'toolBarContainer'");
    target.toolBarContainer = view;
  }

  /**
   * Sets all 30 fields filled by bind back to null, so the helper keeps no reference to the views
   * after they are released. Any code that reads a field after this call sees null.
   */
  @Override public void unbind(T target) {
    target.clockView = null;
    target.clockContainer = null;
    target.cardsContainer = null;
    target.scrollView = null;
    target.root = null;
    target.holdAnimationView = null;
    target.stopTrackingBtn = null;
    target.alarmCard = null;
    target.noAlarmsBlock = null;
    target.alarmBlock = null;
    target.editAlarmBtn = null;
    target.noAlarmView = null;
    target.addAlarmBtn = null;
    target.nightAlarmTimeView = null;
    target.nightAlarmDescView = null;
    target.playerCard = null;
    target.expandedPlayerBlock = null;
    target.collapsedPlayerBlock = null;
    target.collapsedPlaylistCover = null;
    target.collapsedPlaylistName = null;
    target.startSleepTimerBtn = null;
    target.trackingCard = null;
    target.noTrackingBlock = null;
    target.trackingBlock = null;
    target.alarmRangeView = null;
    target.smartAlarmTitle = null;
    target.trackBtn = null;
    target.leftToSleepView = null;
    target.weatherView = null;
    target.toolBarContainer = null;
  }
}
