package com.brivirel.gm.common.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;

import com.brivirel.gm.util.VolumeUtil;
import com.brivirel.gm.util.log.L;
import com.google.android.exoplayer2.audio.e_2;
import com.google.android.exoplayer2.extractor.h_2;
import com.google.android.exoplayer2.f3;
import com.google.android.exoplayer2.n3;
import com.google.android.exoplayer2.p2;
import com.google.android.exoplayer2.s2;
import com.google.android.exoplayer2.s3;
import com.google.android.exoplayer2.source.a_2;
import com.google.android.exoplayer2.source.p0;
import com.google.android.exoplayer2.source.u;
import com.google.android.exoplayer2.t2;
import com.google.android.exoplayer2.trackselection.m_2;
import com.google.android.exoplayer2.upstream.s;
import com.google.android.exoplayer2.y1;

/**
 * Plays one preview at a time and stops it 15 seconds after start unless resetTimeout is called.
 * The handler delivers that timeout on the thread that constructed this object.
 */
public class SoundPreviewPlayer implements Handler.Callback, t2.d_2 {

  private Context context;

  private boolean loopEnabled = true;

  @Nullable
  private f3 player;

  @Nullable
  private Listener listener;

  /**
   * The last state passed through the change filter. play(String) resets it to 1, so a following
   * report of state 1 reaches no one until another state has been recorded.
   */
  private int playbackState = 1;

  private Handler handler;

  public SoundPreviewPlayer(Context context) {
    this.context = context;
    this.handler = new Handler(this);

  }

  public void destroy() {
    stop();
    if (player != null) player.release();
  }

  @Override
  public boolean handleMessage(Message msg) {
    // Any message stops playback, since the only one ever posted is the preview timeout.
    stop();
    return false;
  }

  public boolean isPlaying() {
    return player != null && player.p();
  }

  @Override
  public void onLoadingChanged(boolean isLoading) {

  }

  @Override
  public void onPlaybackParametersChanged(s2 playbackParameters) {

  }

  @Override
  public void onPlayerError(p2 error) {
    if (listener != null) listener.onPlayerStop();
  }

  @Override
  public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    // Repeated reports of the same state are dropped. The stored state is updated only while a
    // listener is set.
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

  @Override
  public void onSeekProcessed() {

  }

  @Override
  public void onRepeatModeChanged(int repeatMode) {

  }

  @Override
  public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

  }

  @Override
  public void onTimelineChanged(n3 timeline, int reason) {

  }

  @Override
  public void onTracksChanged(s3 tracks) {

  }

  public void play(String uri) {
    playbackState = 1;
    play(uri, 100, 3);
  }

  public void play(String uri, int volume, int fadeOutDurationSec) {

    // Stopping first also cancels the pending timeout of any earlier preview.
    stop();

    // A null uri leaves the player stopped.
    if (uri == null) return;

    // The player is built once and reused for later previews.
    if (player == null) {
      m_2 trackSelector = new m_2();
      player = new f3.a_2(context).b(trackSelector).a();
    }

    player.n0(new e_2.e_3().c(2).a(),
        false);

    player.setVolume(VolumeUtil.volumeScalar(volume));

    player.R(this);

    s dataSourceFactory =
        new s(context, "user_agent");
    h_2 extractorsFactory = new h_2();
    a_2 source =
        new p0.b_2(dataSourceFactory, extractorsFactory)
                .c(y1.d(Uri.parse(uri)));

    // Looping is decided per call. setLoopEnabled affects only the next play.
    if (loopEnabled) {
      source = new u(source);
    }

    player.l0(source);

    player.D(true);

    // stop the preview automatically after 15 seconds
    handler.sendEmptyMessageDelayed(1, 15000);

  }

  public void resetTimeout() {
    // Only a playing preview gets its timeout extended.
    if (isPlaying()) {
      // Removes the old timeout before posting a new one, so playback runs 15 seconds from this
      // call.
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
    // Only affects an existing player. Before the first play, the volume comes from the argument
    // to play instead.
    if (player != null) player.setVolume(VolumeUtil.volumeScalar(percent));
  }

  public void stop() {
    L.d("Stop sound preview");
    if (player != null) {
      player.o0();
      player.D(false);
    }
    handler.removeCallbacksAndMessages(null);
  }

  public interface Listener {
    void onPlayerStop();
  }
}
