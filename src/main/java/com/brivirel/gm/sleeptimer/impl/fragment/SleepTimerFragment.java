/*
 * Renders the sleep timer screen as the view side of a presenter contract. The presenter pushes
 * running state, remaining time, track info and duration through the show methods, and clicks are
 * forwarded back to it as presenter calls. The fragment keeps the last SleepTimerState, so the
 * player buttons do nothing until a state has arrived. While the timer runs, it disables the
 * duration and music buttons and reveals the countdown block. The duration dialog is opened as a
 * child fragment and reports back through onDurationSet in total minutes.
 */
package com.brivirel.gm.sleeptimer.impl.fragment;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.gm.common.presenter.Component;
import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.common.fragment.mvp.BaseFragment2;
import com.brivirel.gm.data.domain.entity.MusicTrack;
import com.brivirel.gm.di.sleeptimer.ComponentBuilder;
import com.brivirel.gm.di.sleeptimer.Injectable;
import com.brivirel.gm.util.TimeFormatter;
import com.brivirel.gm.sleeptimer.api.SleepTimerContract.SleepTimerPresenter;
import com.brivirel.gm.sleeptimer.api.SleepTimerContract.SleepTimerView;
import com.brivirel.gm.sleeptimer.model.SleepTimerState;
import com.brivirel.gm.sleeptimer.impl.PlayerViewHelper;
import com.brivirel.gm.sleeptimer.impl.fragment.SleepTimerDurationFragment.DurationListener;

import java.util.List;

import javax.inject.Inject;

public class SleepTimerFragment extends BaseFragment2 implements SleepTimerView,
        DurationListener {

    @Inject SleepTimerPresenter presenter;
    @Inject TimeFormatter formatter;
    @Inject PlayerViewHelper playerHelper;
    @Inject Navigator navigator;

    @Bind(R.id.btnDuration) View durationBtn;
    @Bind(R.id.txtDurationDesc) TextView durationDesc;
    @Bind(R.id.musicDesc) TextView musicDesc;
    @Bind(R.id.btnMusic) View musicBtn;
    @Bind(com.vungle.publisher.R.id.scrollView) ScrollView scrollView;

    @Bind(R.id.restTimeBlock) ViewGroup timeBlock;

    @Bind(R.id.txtTimeCounter) TextView timeView;
    /**
     * Stays null until the first showState, which keeps the player click handlers from reaching
     * the presenter before any state exists.
     */
    private SleepTimerState playbackState;
    /**
     * Stays false until the time block is first shown or hidden, so the initial layout is applied
     * without an animated transition.
     */
    private boolean stateShown;

    @Override
    public Component provideComponent(Object component) {
        // Attaches this view to the presenter and returns the presenter as the component.
        return bindPresenter(component);
    }

    @Override
    public int getTitleRes() {
        return R.string.title_sleep_timer;
    }

    @Override
    public int getFragmentType() {
        return 2;
    }

    @Override
    public int getSectionId() {
        return 1;
    }

    @Override
    public int getMenuId() {
        return R.id.menu_sleep_timer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sleep_timer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fields are bound before super.onViewCreated and before the player helper binds, so every
        // bound view is set when either runs.
        ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
        // The helper attaches to the same inflated view and starts here; onDestroyView unbinds it.
        playerHelper.bindView(view, false);
        playerHelper.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // While the screen is started, hardware volume keys adjust media volume; onStop hands them
        // back to the system stream.
        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().setVolumeControlStream(AudioManager.STREAM_SYSTEM);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The steps undo onViewCreated in reverse: first the helper is unbound, then the
        // ButterKnife fields are cleared.
        playerHelper.unbindView();
        ButterKnife.unbind(this);
    }

    @Override
    public View getContentView() {
        return getView();
    }

    public SleepTimerPresenter bindPresenter(Object component) {
        presenter.attach(this, component);
        return presenter;
    }

    @Override
    public Object createComponent() {
        // Builds a sleep timer subcomponent from the app component; injectInto casts that object
        // to Injectable to fill this fragment's @Inject fields.
        return getAppComponent().plus(new ComponentBuilder());
    }

    @Override
    public void injectInto(Object object) {
        ((Injectable) object).inject(this);
    }

    @Override
    public void showState(SleepTimerState playbackState) {
        // The state is stored before the views are updated, so the click handlers act on the
        // newest state.
        this.playbackState = playbackState;
        playerHelper.updateState(playbackState);

        // Clearing the counter when stopped means that a later start shows no stale remaining time
        // before showTime runs.
        if (!playbackState.isRunning()) {
            timeView.setText(null);
        }

        if (playbackState.isRunning()) {
            showTimeBlock();
        } else {
            hideTimeBlock();
        }

        // While running, both buttons are disabled, so neither picker can be opened until the
        // timer stops.
        if (playbackState == null || !playbackState.isRunning()) {
            musicBtn.setEnabled(true);
            durationBtn.setEnabled(true);
        } else {
            musicBtn.setEnabled(false);
            durationBtn.setEnabled(false);
        }
    }

    @Override
    public void showTime(long time) {
        timeView.setText(formatter.formatTime(time));
    }

    @Override
    public void showTrack(MusicTrack tracks) {
        musicDesc.setText(tracks.getTitle());
    }

    @Override
    public void showTrackCount(List<MusicTrack> tracks) {
        // A null list counts as zero tracks; the count both picks the plural form and fills its
        // format argument, so 3 tracks select the plural for 3 and print 3.
        final int tracksSize = tracks != null ? tracks.size() : 0;
        musicDesc.setText(getResources()
            .getQuantityString(R.plurals.tracks, tracksSize, tracksSize));
    }

    @Override
    public void showDuration(int durationMins) {
        durationDesc.setText(formatter.formatDuration(durationMins));
    }

    @Override
    public void openDurationPicker(int durationMins) {
        // Splits total minutes across the dialog's two pickers; for example, 95 gives h = 1 and m
        // = 35.
        int h = durationMins / 60;
        int m = durationMins % 60;

        final SleepTimerDurationFragment dialogFragment
                = SleepTimerDurationFragment.newInstance(h, m);
        // Shown on the child fragment manager, so the dialog's parent fragment is this one and its
        // result reaches onDurationSet without a target fragment being set.
        dialogFragment
                .show(getChildFragmentManager(), SleepTimerDurationFragment.class.getSimpleName());
    }

    @Override
    public void openMusicPicker() {
        navigator.navigateTo(new SleepTimerMusicPagerFragment());
    }

    @OnClick(R.id.btnPlayPause)
    void onPlayPauseClick() {
        if (playbackState != null) {
            // A checked toggle calls play and an unchecked one calls pause, so the toggle's state
            // as this runs decides the action.
            if (playerHelper.playPauseBtn.isChecked()) {
                presenter.play();
            } else {
                presenter.pause();
            }
        }
    }

    @OnClick(R.id.btnReplay)
    void onReplayClick() {
        if (playbackState != null) {
            presenter.replay();
        }
    }

    @OnClick(R.id.btnNext)
    void onNextClick() {
        if (playbackState != null) {
            presenter.next();
        }
    }

    @OnClick(R.id.btnPrev)
    void onPrevClick() {
        if (playbackState != null) {
            presenter.previous();
        }
    }

    @OnClick(R.id.btnShuffle)
    void onShuffleClick() {
        if (playbackState != null) {
            presenter.setShuffle(!playerHelper.shuffleBtn.isChecked());
        }
    }

    @OnClick(R.id.btnDuration)
    void onDurationClick() {
        // Only notifies the presenter; the dialog itself is opened from openDurationPicker.
        presenter.onDurationClicked();
    }

    @OnClick(R.id.btnMusic)
    void onMusicClick() {
        presenter.onMusicClicked();
    }

    @Override
    public void onDurationSet(int hour, int minute) {
        // Converts back to total minutes, the inverse of openDurationPicker; for example, 1 h 35
        // min gives 95.
        presenter.setDuration((hour * 60) + minute);
    }

    private void showTimeBlock() {
        // Acts only when the block is not yet visible, so repeated running states neither restart
        // a transition nor relayout.
        if (timeBlock.getVisibility() != View.VISIBLE) {
            // The transition is skipped on the very first call, so the block appears in place when
            // the screen opens.
            if (stateShown) {
                com.transitionseverywhere.TransitionManager.beginDelayedTransition(scrollView);
            }
            timeBlock.setVisibility(View.VISIBLE);
            // Height goes back to wrap content because hiding forces it to zero; changing both
            // lets the transition animate the size.
            timeBlock.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            timeBlock.requestLayout();
        }
        stateShown = true;
    }

    private void hideTimeBlock() {
        // Mirrors showTimeBlock: it acts only when the block is currently visible and skips the
        // transition on the first call.
        if (timeBlock.getVisibility() == View.VISIBLE) {
            if (stateShown) {
                com.transitionseverywhere.TransitionManager.beginDelayedTransition(scrollView);
            }

            timeBlock.setVisibility(View.GONE);
            // A zero height, together with GONE, collapses the block so that the scroll view's
            // content shrinks.
            timeBlock.getLayoutParams().height = 0;
            timeBlock.requestLayout();
        }
        stateShown = true;
    }
}
