/*
 * A preference row with a seek bar for one audio stream's volume; the stream is chosen by an
 * attribute and defaults to the alarm stream. The stream's maximum and current level are read from
 * AudioManager once, in the constructor, and setVolume keeps the stored level within 0..max. User
 * drags reach setVolume through syncFromSeekBar. While a touch is being tracked, progress events
 * are ignored, and one sync runs when the touch ends.
 */
package com.brivirel.goodmornings.view.prefs;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.goodmornings.res.Styleables;
import com.brivirel.goodmornings.view.prefs.base.TruePreference;

public class VolumePreference extends TruePreference implements SeekBar.OnSeekBarChangeListener {

  private AudioManager audioManager;
  private int maxVolume;
  private int volume;
  private int currentVolume;
  private boolean tracking;
  private int streamType;

  public VolumePreference(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public VolumePreference(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public VolumePreference(Context context, AttributeSet attrs,
                          int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);

    final Context prefContext = G();
    final TypedArray a = prefContext.obtainStyledAttributes(attrs, Styleables.VolumePreference, defStyleAttr, defStyleRes);
    streamType = a.getInt(0, AudioManager.STREAM_ALARM);
    a.recycle();

    audioManager = (AudioManager) G().getSystemService(Context.AUDIO_SERVICE);
    maxVolume = audioManager.getStreamMaxVolume(streamType);
    // Read once here, so later changes to the system volume are not seen by this preference.
    currentVolume = audioManager.getStreamVolume(streamType);

    d(true);
    b(R.layout.pref_volume);
  }

  @Override
  protected Object onGetDefaultValue(TypedArray a, int index) {
    return 0;
  }

  public void setVolume(int volume, boolean persist) {
    // Clamping example: with a maximum of 7, a request of 9 becomes 7 and -2 becomes 0.
    if (volume > maxVolume) volume = maxVolume;
    if (volume < 0) volume = 0;

    // The field starts at 0, so a first call asking for 0 changes nothing and skips d and b_().
    if (volume != this.volume) {
      this.volume = volume;

      d(this.volume);

      if (persist) {
        // Within this class, only applyVolume passes true; seek-bar changes arrive with false.
        b_();
      }
    }
  }

  @Override
  public void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);
    final SeekBar seekBar = (SeekBar) holder.a(R.id.seekBar);
    seekBar.setMax(maxVolume);
    seekBar.setProgress(volume);
    seekBar.setOnSeekBarChangeListener(this);
    // The bar's range matches the clamp in setVolume, and its enabled state follows x().
    seekBar.setEnabled(x());
  }

  void syncFromSeekBar(SeekBar seekBar) {
    final int progress = seekBar.getProgress();
    if (progress != volume) {
      // If a() rejects the new value, the bar snaps back to the kept volume so the display matches
      // the field again.
      if (a(progress)) {
        setVolume(progress, false);
      } else {
        seekBar.setProgress(volume);
      }
    }
  }

  @Override
  protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
    applyVolume(restorePersistedValue);
  }

  protected void applyVolume(boolean restorePersistedValue) {
    if (restorePersistedValue) {
      // Both branches start from the stream volume read at construction; the restoring branch
      // passes it through e() first.
      setVolume(e(currentVolume), true);
    } else {
      setVolume(currentVolume, true);
    }
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Programmatic changes, including the snap-back in syncFromSeekBar, and every change during a
    // drag are skipped here.
    if (fromUser && !tracking) {
      syncFromSeekBar(seekBar);
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    tracking = true;
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    tracking = false;
    if (seekBar.getProgress() != volume) {
      syncFromSeekBar(seekBar);
    }
  }
}
