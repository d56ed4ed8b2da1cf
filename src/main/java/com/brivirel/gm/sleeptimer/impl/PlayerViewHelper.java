/*
 * Drives the sleep timer's player controls. It binds track text, cover image, playback buttons and
 * a music-volume seek bar from a layout, then redraws them from each SleepTimerState passed to
 * updateState. The previous state is kept for two purposes: to detect playback running to
 * completion, which swaps play/pause for a replay button, and to reload the cover only when its
 * path changes. The volume bar and VolumeController are kept in step both ways. Callers bind with
 * bindView, call start to begin volume tracking, and call unbindView to release views and reset
 * the tracking state.
 */
package com.brivirel.gm.sleeptimer.impl;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.gm.clock.impl.VolumeController;
import com.brivirel.gm.common.view.CheckableImageButton;
import com.brivirel.gm.data.domain.entity.MusicTrack;
import com.brivirel.gm.util.TimeFormatter;
import com.brivirel.gm.sleeptimer.model.SleepTimerState;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

import image.transform.corner.rounded.RoundedCornerTransform;

import javax.inject.Inject;

public class PlayerViewHelper implements SeekBar.OnSeekBarChangeListener, VolumeController.VolumeListener {

    @Inject
    VolumeController volumeController;
    @Inject
    TimeFormatter timeFormatter;
    @Bind(R.id.txtTrackName)
    public TextView trackName;
    @Bind(R.id.txtArtistName)
    public TextView artistName;
    @Bind(R.id.imgTrackCover)
    public ImageView cover;
    @Bind(R.id.txtLeftToPlay)
    public TextView leftToPlayView;
    @Bind(R.id.leftToPlayBlock)
    public View leftToPlayBlock;
    @Bind(R.id.sbVolume)
    public SeekBar volumeBar;
    @Bind(R.id.btnShuffle)
    public CheckableImageButton shuffleBtn;
    @Bind(R.id.btnPlayPause)
    public CheckableImageButton playPauseBtn;
    @Bind(R.id.btnReplay)
    public ImageButton replayBtn;
    @Bind(R.id.btnPrev)
    public ImageButton prevBtn;
    @Bind(R.id.btnNext)
    public ImageButton nextBtn;
    @Bind(R.id.volumeMin)
    public ImageView volumeMinView;
    @Bind(R.id.volumeMax)
    public ImageView volumeMaxView;
    private boolean leftToPlayShown;
    /**
     * Last state passed to updateState. It is null until the first update and again after
     * unbindView.
     */
    private SleepTimerState playerState;
    private Context context;
    /**
     * True while registered with VolumeController, so registration and removal each happen only
     * once.
     */
    private boolean volumeListening;
    private boolean started;
    /**
     * Set when an active state is followed by an inactive, completed one. Cleared by the next
     * active state or by unbindView.
     */
    private boolean finished;

    @Inject
    public PlayerViewHelper(VolumeController volumeController, TimeFormatter timeFormatter) {
        this.volumeController = volumeController;
        this.timeFormatter = timeFormatter;
    }

    /**
     * Must run before start, updateState or loadCover, which use the bound views and the context
     * saved here. INVISIBLE rather than GONE keeps the hidden block's space in the layout.
     */
    public void bindView(View view, boolean showLeftToPlayBlock) {
        ButterKnife.bind(this, view);
        context = view.getContext();

        this.leftToPlayShown = showLeftToPlayBlock;
        if (showLeftToPlayBlock) {
            leftToPlayBlock.setVisibility(View.VISIBLE);
        } else {
            leftToPlayBlock.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resets playerState and the flags so a later bindView and updateState start with no
     * remembered previous state. It also removes the volume listener.
     */
    public void unbindView() {
        ButterKnife.unbind(this);
        playerState = null;
        started = false;
        finished = false;
        unregisterVolume();
    }

    /**
     * Registers for volume changes once per binding. unbindView clears started, so the next start
     * registers again.
     */
    public void start() {
        if (!started) {
            started = true;
            registerVolume();
        }
    }

    public void updateState(SleepTimerState newState) {
        // Playback running again clears the finished mark
        if (newState != null && newState.isActive()) {
            finished = false;
        }
        // Playback ran to its end: it was active and now is completed
        if (!finished && playerState != null && newState != null) {
            if (playerState.isActive() && !newState.isActive() && newState.isCompleted()) {
                finished = true;
            }
        }
        // Controls are drawn after finished is worked out, because updateControls reads it.
        // playerState is replaced last, since the cover update compares old with new. For example,
        // if the previous state is active and the new one is inactive and completed, finished
        // becomes true and the replay button is shown.
        updateControls(newState);
        updateTrack(playerState, newState);
        updateCover(playerState, newState);
        playerState = newState;
    }

    public void setLeftToPlay(long leftToPlay) {
        leftToPlayView.setText(timeFormatter.formatDuration(leftToPlay));
    }

    private void registerVolume() {
        if (!volumeListening) {
            volumeListening = true;
            // The listener is removed while max and progress are set, so this setProgress does not
            // reach onProgressChanged and write the volume back. Saving is disabled so a restored
            // saved progress cannot replace the system volume read here.
            volumeBar.setOnSeekBarChangeListener(null);
            volumeBar.setSaveEnabled(false);
            volumeBar.setMax(volumeController.getMaxVolume(AudioManager.STREAM_MUSIC));
            volumeBar.setProgress(volumeController.getVolume(AudioManager.STREAM_MUSIC));
            volumeBar.setOnSeekBarChangeListener(this);
            volumeController.addVolumeListener(AudioManager.STREAM_MUSIC, this);
        }
    }

    private void unregisterVolume() {
        if (volumeListening) {
            volumeListening = false;
            volumeController.removeVolumeListener(AudioManager.STREAM_MUSIC, this);
        }
    }

    @Override
    public void onVolumeChanged(int streamType, int volume) {
        // Uses the same detach pattern as registerVolume: the bar follows an outside volume change
        // without echoing it to setVolume. An equal value is skipped.
        if (volumeBar.getProgress() != volume) {
            volumeBar.setOnSeekBarChangeListener(null);
            volumeBar.setProgress(volume);
            volumeBar.setOnSeekBarChangeListener(this);
        }
    }

    private void updateTrack(SleepTimerState oldState, SleepTimerState newState) {
        // A null state, or a state without a track, clears both labels.
        MusicTrack track = newState != null ? newState.getTrack() : null;
        if (track == null) {
            trackName.setText(null);
            artistName.setText(null);
        } else {
            trackName.setText(track.getTitle());
            artistName.setText(track.getArtist());
        }
    }

    private void updateCover(SleepTimerState oldState, SleepTimerState newState) {
        MusicTrack track1 = oldState != null ? oldState.getTrack() : null;
        MusicTrack track2 = newState != null ? newState.getTrack() : null;
        loadCover(cover, track1, track2);
    }

    public void loadCover(ImageView imageView, MusicTrack track1, MusicTrack track2) {
        String coverPath1 = track1 != null ? track1.getCoverPath() : null;
        String coverPath2 = track2 != null ? track2.getCoverPath() : null;
        // TextUtils.equals treats two nulls as equal, so the image is loaded only when the cover
        // path changes, including a change to or from null. The load uses default_cover and a
        // rounded-corner transform sized by player_image_radius, and it needs the context set in
        // bindView.
        if (!TextUtils.equals(coverPath1, coverPath2)) {
            Glide.b(context)
                    .a(coverPath2)
                    .a()
                    .a(R.drawable.default_cover)
                    .a(new Transformation[]{new RoundedCornerTransform(context,
                            context.getResources().getDimensionPixelOffset(R.dimen.player_image_radius), 0)})
                    .c()
                    .a(imageView);
        }
    }

    /**
     * A null state disables play/pause, replay, prev, next and shuffle, and shows play/pause
     * unchecked. For an active state, play/pause is shown and is checked only while Playing. Prev
     * and next follow hasPrevious and hasNext for Playing or Paused, and are disabled for any
     * other status. An inactive state shows replay in place of play/pause if finished is set,
     * otherwise an enabled, unchecked play/pause; prev and next are disabled. For any non-null
     * state, shuffle is enabled when a neighbouring track exists and mirrors isShuffleOn.
     */
    public void updateControls(SleepTimerState state) {
        if (state == null) {
            playPauseBtn.setChecked(false);
            playPauseBtn.setVisibility(View.VISIBLE);
            replayBtn.setVisibility(View.INVISIBLE);
            playPauseBtn.setEnabled(false);
            replayBtn.setEnabled(false);
            prevBtn.setEnabled(false);
            nextBtn.setEnabled(false);
            shuffleBtn.setEnabled(false);
        } else {
            playPauseBtn.setEnabled(true);
            replayBtn.setEnabled(true);
            if (state.isActive()) {
                playPauseBtn.setVisibility(View.VISIBLE);
                replayBtn.setVisibility(View.INVISIBLE);
                if (state.getPlaybackStatus() == Player.Status.Playing) {
                    playPauseBtn.setChecked(true);

                    nextBtn.setEnabled( state.hasNext() );
                    prevBtn.setEnabled( state.hasPrevious() );

                    shuffleBtn.setEnabled( state.hasNext() || state.hasPrevious() );
                    shuffleBtn.setChecked( state.isShuffleOn() );
                } else if (state.getPlaybackStatus() == Player.Status.Paused) {
                    playPauseBtn.setChecked(false);

                    nextBtn.setEnabled( state.hasNext() );
                    prevBtn.setEnabled( state.hasPrevious() );

                    shuffleBtn.setEnabled( state.hasNext() || state.hasPrevious() );
                    shuffleBtn.setChecked( state.isShuffleOn() );
                } else {
                    playPauseBtn.setChecked(false);

                    nextBtn.setEnabled( false );
                    prevBtn.setEnabled( false );

                    shuffleBtn.setEnabled( state.hasNext() || state.hasPrevious() );
                    shuffleBtn.setChecked( state.isShuffleOn() );
                }
            } else {
                // not active
                if (!state.isActive()) {
                    if (finished) {
                        playPauseBtn.setChecked(false);
                        playPauseBtn.setVisibility(View.INVISIBLE);
                        replayBtn.setVisibility(View.VISIBLE);
                        replayBtn.setEnabled(true);
                        nextBtn.setEnabled(false);
                        prevBtn.setEnabled(false);

                        shuffleBtn.setEnabled(state.hasNext() || state.hasPrevious());
                        shuffleBtn.setChecked(state.isShuffleOn());
                    } else {
                        playPauseBtn.setChecked(false);
                        playPauseBtn.setVisibility(View.VISIBLE);
                        replayBtn.setVisibility(View.INVISIBLE);
                        playPauseBtn.setEnabled(true);
                        nextBtn.setEnabled(false);
                        prevBtn.setEnabled(false);

                        shuffleBtn.setEnabled(state.hasNext() || state.hasPrevious());
                        shuffleBtn.setChecked(state.isShuffleOn());
                    }
                }
            }
        }
    }

    /**
     * Lets callers see whether the latest transition was playback running to completion.
     */
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every change that reaches here sets the music stream volume, whether fromUser or not.
        // This class's own setProgress calls detach the listener first.
        volumeController.setVolume(AudioManager.STREAM_MUSIC, progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
