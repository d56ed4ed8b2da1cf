/*
 * Plays short previews of a sound URI through a lazily built ExoPlayer and stops them after a
 * timeout. play stops any current preview, sets audio usage and volume, registers this object as
 * listener, and prepares a progressive source, looping it when enabled. It also posts a delayed
 * message to its own Handler; handleMessage stops playback when that message arrives. resetTimeout
 * restarts the countdown while sound plays. Playback errors and changes into state 1 are reported
 * to the optional Listener, and destroy stops and releases the player.
 */
package com.brivirel.gm.common.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;

import com.brivirel.gm.util.VolumeUtil;
import com.brivirel.gm.util.log.L;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class SoundPreviewPlayer implements Handler.Callback, Player.Listener {

  private Context context;

  private boolean loopEnabled = true;

  @Nullable
  private ExoPlayer player;

  @Nullable
  private Listener listener;

  /**
   * Last state seen while a listener was set. It starts at 1, ExoPlayer's idle state, so the
   * listener hears only a later return to idle. For example, idle to buffering (2) to ready (3) to
   * idle fires onPlayerStop once, at the last step.
   */
  private int playbackState = 1;

  private Handler handler;

  public SoundPreviewPlayer(Context context) {
    this.context = context;
    // Handler(Callback) binds to the constructing thread's Looper, so this object must be created
    // on a thread that has one.
    this.handler = new Handler(this);

  }

  public void destroy() {
    stop();
    if (player != null) player.release();
  }

  @Override
  public boolean handleMessage(Message msg) {
    // The delayed timeout is the only message posted, so any message means time is up; returning
    // false lets the Handler's own empty handleMessage run as well.
    stop();
    return false;
  }

  public boolean isPlaying() {
    return player != null && player.isPlaying();
  }

  @Override
  public void onLoadingChanged(boolean isLoading) {

  }

  @Override
  public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

  }

  @Override
  public void onPlayerError(PlaybackException error) {
    if (listener != null) listener.onPlayerStop();
  }

  @Override
  public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    // With no listener the stored state is not updated either, so changes made while unlistened
    // are compared later against an older value.
    if (listener != null && playbackState != this.playbackState) {
      this.playbackState = playbackState;
      if (playbackState == 1) {
        listener.onPlayerStop();
      }
    }
  }

  @Override
  public void onPositionDiscontinuity(int reason) {

  }

  public void onSeekProcessed() {

  }

  @Override
  public void onRepeatModeChanged(int repeatMode) {

  }

  @Override
  public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

  }

  @Override
  public void onTimelineChanged(Timeline timeline, int reason) {

  }

  @Override
  public void onTracksChanged(Tracks tracks) {

  }

  public void play(String uri) {
    // Resets the tracked state to idle so the new preview's path out of idle and back is seen as a
    // change.
    playbackState = 1;
    // Full volume in percent, with 3 passed as the stream type.
    play(uri, 100, 3);
  }

  public void play(String uri, int volume, int streamType) {

    stop();

    // A null URI only stops the current preview.
    if (uri == null) return;

    // Built once and reused by later previews until destroy releases it.
    if (player == null) {
      DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
      player = new ExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
    }

    // The preview plays on the stream it is given: the alarm volume dialog previews on the alarm
    // stream it turns up.
    player.setAudioAttributes(new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
        .setUsage(Util.getAudioUsageForStreamType(streamType)).build(), false);

    // VolumeUtil turns the percent into the scalar that setVolume takes.
    player.setVolume(VolumeUtil.volumeScalar(volume));

    player.addListener(this);

    DefaultDataSourceFactory dataSourceFactory =
        new DefaultDataSourceFactory(context, "user_agent");
    DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
    BaseMediaSource source =
        new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .createMediaSource(MediaItem.fromUri(Uri.parse(uri)));

    // A looping source never ends on its own, so the timeout below is what ends the preview.
    if (loopEnabled) {
      source = new LoopingMediaSource(source);
    }

    player.prepare(source);

    player.setPlayWhenReady(true);

    // stop the preview automatically after 15 seconds
    handler.sendEmptyMessageDelayed(1, 15000);

  }

  public void resetTimeout() {
    if (isPlaying()) {
      // Clears the pending timeout before posting a new one, so only one countdown runs; when
      // nothing is playing, no timeout is set.
      handler.removeCallbacksAndMessages(null);
      handler.sendEmptyMessageDelayed(1, 15000);
    }
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public void setLoopEnabled(boolean loopEnabled) {
    this.loopEnabled = loopEnabled;
  }

  public void setVolume(int percent) {
    // Changes the level of a running preview; before the first play there is no player, so the
    // call does nothing.
    if (player != null) player.setVolume(VolumeUtil.volumeScalar(percent));
  }

  public void stop() {
    L.d("Stop sound preview");
    if (player != null) {
      player.stop();
      player.setPlayWhenReady(false);
    }
    // Cancels the pending timeout so it cannot cut short a preview started later.
    handler.removeCallbacksAndMessages(null);
  }

  /**
   * Called on a playback error and when the player returns to idle.
   */
  public interface Listener {
    void onPlayerStop();
  }
}
