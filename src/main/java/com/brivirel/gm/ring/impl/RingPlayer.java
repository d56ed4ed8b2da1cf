/*
 * Plays an alarm. ring() starts a repeating vibration, plus a receiver that restarts it when the
 * screen turns off, and loops the alarm's sound through an ExoPlayer; stop() tears both down.
 * prepare must come first because both paths read the stored alarm, and the ringing flag makes
 * repeated ring or stop calls do nothing. Volume is kept in alarm units up to 100, can fade in via
 * a CountDownTimer, and becomes player gain through the logarithmic volumeScalar. A playback error
 * rebuilds the player once with the default alarm sound.
 */
package com.brivirel.gm.ring.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Vibrator;

import com.brivirel.gm.common.player.BuiltInSounds;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/**
 * Wraps alarm ring logic.
 */
@SuppressWarnings("WeakerAccess")
public class RingPlayer implements Player.Listener {

    // Alarm audio stream
    public static final int AUDIO_STREAM = 4;
    // Music content type
    public static final int AUDIO_TYPE = 2;
    /**
     * Used with repeat index 0: wait 0 ms, vibrate 200 ms, pause 400 ms, then restart at the first
     * entry. The 600 ms cycle repeats until cancel.
     */
    private static final long[] VIBRATION_PATTERN = {0, 200, 400};

    BuiltInSounds builtInSounds;

    private boolean ringing;
    private ExoPlayer exoPlayer;
    private CountDownTimer fadeInTimer;
    /**
     * Held in the alarm's volume units, not the 0–1 player gain; applyVolume converts it.
     */
    private float currentVolume;
    /**
     * Set once the default sound is tried after an error, so a failing default does not retry
     * again. It is cleared in playAlarmSound.
     */
    private boolean usingFallbackSound;
    private ScreenOffReceiver screenOffReceiver;
    private Vibrator vibrator;
    private Alarm alarm;
    private Context context;

    public RingPlayer(Context context, BuiltInSounds builtInSounds) {
        this.context = context;
        this.builtInSounds = builtInSounds;
    }

    public boolean isRinging() {
        return ringing;
    }

    private MediaSource createMediaSource(String path) {
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, "user_agent");

        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .createMediaSource(MediaItem.fromUri(Uri.parse(path)));

        // Loops the sound until the ring is stopped
        return new LoopingMediaSource(mediaSource);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (!usingFallbackSound) {
            usingFallbackSound = true;
            startPlayer(getDefaultSoundPath());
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

    /**
     * Stops any ring in progress before the alarm is swapped, so the old alarm's vibration and
     * player do not outlive it.
     */
    public void prepare(Alarm alarm) {
        if (ringing)
            stop();
        this.alarm = alarm;
    }

    /**
     * Vibration starts before the sound. With volume 0 no player is made, but ringing is still
     * true and the vibration runs.
     */
    public void ring() {
        if (ringing)
            return;
        ringing = true;
        vibrateIfEnabled();
        playAlarmSound();
    }

    public void stop() {
        if (!ringing)
            return;
        ringing = false;
        stopVibration();
        releasePlayer();
    }

    private ExoPlayer createPlayer(String path) {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        ExoPlayer.Builder builder = new ExoPlayer.Builder(context);
        builder.setTrackSelector(trackSelector);
        ExoPlayer player = builder.build();
        player.addListener(this);

        MediaSource mediaSource = createMediaSource(path);

        // The false argument leaves audio focus unhandled, so ExoPlayer neither requests focus nor
        // pauses when focus is lost.
        player.setAudioAttributes(new com.google.android.exoplayer2.audio.AudioAttributes.Builder().setContentType(AUDIO_TYPE).setUsage(AUDIO_STREAM).build(), false);
        player.prepare(mediaSource);
        return player;
    }

    private void releasePlayer() {
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }

        // Cancelled here as well, so no fade timer keeps running after the player is gone.
        cancelFadeIn();
    }

    private String getDefaultSoundPath() {
        return builtInSounds.getDefaultAlarmSound().getPath();
    }

    private void startPlayer(String path) {
        final boolean fadeInEnabled = alarm.isFadeInEnabled();

        // On the error fallback a player still exists, so it is released before its replacement is
        // built.
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        cancelFadeIn();

        if (fadeInEnabled) {
            // With fade-in, the volume starts at 1 unit and startFadeIn raises it.
            currentVolume = 1f;
        } else {
            currentVolume = alarm.getVolume();
        }

        exoPlayer = createPlayer(path);
        applyVolume();
        exoPlayer.setPlayWhenReady(true);

        if (fadeInEnabled) {
            startFadeIn();
        }
    }

    private void playAlarmSound() {
        if (exoPlayer != null) {
            return;
        }

        usingFallbackSound = false;

        // A zero volume skips the player entirely. The fallback flag is reset first, so the next
        // sound may fall back again.
        if (alarm.getVolume() == 0) {
            return;
        }

        startPlayer(alarm.getSound().getPath());
    }

    private void vibrateIfEnabled() {
        if (!alarm.isVibrationEnabled()) {
            return;
        } else {
            startVibration();
            registerScreenOffReceiver();
        }
    }

    private void registerScreenOffReceiver() {
        screenOffReceiver = new ScreenOffReceiver();
        context.registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    private void startVibration() {
        if (vibrator == null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }

        AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build();
        vibrator.vibrate(VIBRATION_PATTERN, 0, attributes);
    }

    private void stopVibration() {
        if (vibrator != null) {
            vibrator.cancel();
        }

        unregisterScreenOffReceiver();
    }

    private void unregisterScreenOffReceiver() {
        if (screenOffReceiver != null) {
            context.unregisterReceiver(screenOffReceiver);
            screenOffReceiver = null;
        }
    }

    private void startFadeIn() {
        cancelFadeIn();

        // Below 1 the fade is skipped and the volume stays at 1. Otherwise each tick of about 50
        // ms, over 5 s, adds one hundredth of the target. Example: volume 80 adds 0.8 per tick
        // from 1 and reaches 80 after roughly 99 ticks; the clamp and onFinish make it end exactly
        // at 80.
        if (alarm.getVolume() < 1)
            return;

        final float value = alarm.getVolume() / 100f;
        fadeInTimer = new CountDownTimer(5000, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                currentVolume += value;
                if (alarm != null && currentVolume > alarm.getVolume()) {
                    currentVolume = alarm.getVolume();
                }
                applyVolume();
            }

            @Override
            public void onFinish() {
                if (alarm != null) {
                    currentVolume = alarm.getVolume();
                    applyVolume();
                }
            }
        };
        fadeInTimer.start();
    }

    private void cancelFadeIn() {
        if (fadeInTimer != null) {
            fadeInTimer.cancel();
            fadeInTimer = null;
        }
    }

    private void applyVolume() {
        if (exoPlayer != null) {
            exoPlayer.setVolume(volumeScalar(currentVolume));
        }
    }

    @SuppressWarnings("SuspiciousNameCombination")
    public static float volumeScalar(float fractionalVolume) {
        float volume;
        if (fractionalVolume < 100) {
            volume = 1.0f - (float) Math.log(100 - fractionalVolume) / (float) Math.log(100);
        } else {
            volume = 1.0f;
        }
        if (volume < 0.0f) {
            volume = 0.0f;
        } else if (volume > 1.0f) {
            volume = 1.0f;
        }
        return volume;
    }

    private class ScreenOffReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // While ringing with vibration on, the pattern is cancelled and restarted from its
            // beginning each time the screen turns off.
            if (!ringing || vibrator == null || !alarm.isVibrationEnabled()) {
                return;
            }
            vibrator.cancel();
            startVibration();
        }
    }
}
