/*
 * Wraps the platform AudioManager to read and set per-stream volume and to notify listeners
 * grouped by stream type. Adding the first listener registers a content observer on system
 * settings. Removing the last one unregisters it and drops the cached AudioManager. On any
 * observed change, each stream that has listeners is sent its current volume, changed or not.
 */
package com.brivirel.gm.common;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.SparseArray;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SystemVolumeManager {
  public static final int STREAM_NOTIFICATION = AudioManager.STREAM_NOTIFICATION;
  public static final int STREAM_RING = AudioManager.STREAM_RING;
  public static final int STREAM_SYSTEM = AudioManager.STREAM_SYSTEM;
  public static final int STREAM_DTMF = AudioManager.STREAM_DTMF;
  public static final int STREAM_MUSIC = AudioManager.STREAM_MUSIC;
  public static final int STREAM_ALARM = AudioManager.STREAM_ALARM;
  public static final int STREAM_VOICE_CALL = AudioManager.STREAM_VOICE_CALL;

  private Context context;
  private AudioManager audioManager;
  /**
   * Keyed by stream type. A list stays here after it is emptied, so emptiness must be checked per
   * list rather than by map size.
   */
  private SparseArray<List<VolumeListener>> listenersByStream = new SparseArray<>();
  /**
   * Non-null exactly while the content observer is registered, so it doubles as the registered
   * flag.
   */
  private VolumeContentObserver volumeObserver;

  public interface VolumeListener {
    void onVolumeChangedListener(int streamType, int volume);
  }

  public SystemVolumeManager(Context context) {
    this.context = context;
  }

  /**
   * Duplicates are allowed: the same listener added twice for one stream is called twice per
   * change.
   */
  public synchronized void addListener(int stream, VolumeListener l) {
    List<VolumeListener> listeners = listenersByStream.get(stream);
    if (listeners == null) {
      listeners = new LinkedList<>();
      listenersByStream.put(stream, listeners);
    }
    listeners.add(l);
    if (volumeObserver == null) {
      registerVolumeObserver();
    }
  }

  /**
   * Removes every entry identical to l by reference, not equals, so earlier duplicates all go at
   * once.
   */
  public synchronized void removeListener(int stream, VolumeListener l) {
    List<VolumeListener> listeners = listenersByStream.get(stream);
    if (listeners == null) {
      return;
    }
    Iterator<VolumeListener> it = listeners.iterator();
    while (it.hasNext()) {
      VolumeListener listener = it.next();
      if (listener == l) {
        it.remove();
      }
    }
    if (!hasListeners() && volumeObserver != null) {
      unregisterVolumeObserver();
    }
  }

  public int getMaxVolume(int stream) {
    return getAudioManager().getStreamMaxVolume(stream);
  }

  public void setMaxVolume(int stream) {
    int volume = getAudioManager().getStreamMaxVolume(stream);
    getAudioManager().setStreamVolume(stream, volume, 0);
  }

  public int getVolume(int stream) {
    return getAudioManager().getStreamVolume(stream);
  }

  public void setVolume(int stream, int volume) {
    getAudioManager().setStreamVolume(stream, volume, 0);
  }

  /**
   * ADJUST_SAME leaves the level unchanged, so this only shows the system volume panel.
   */
  public void showVolumeUi(int stream) {
    getAudioManager().adjustStreamVolume(stream, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
  }

  /**
   * Fetched lazily and cleared on unregister, so it is fetched again after re-registration.
   */
  private AudioManager getAudioManager() {
    if (audioManager == null) {
      audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
    return audioManager;
  }

  /**
   * Only called from removeListener, which holds the lock. Returns false when all stored lists are
   * empty, for example one stream left with an empty list.
   */
  private boolean hasListeners() {
    if (listenersByStream.size() == 0) {
      return false;
    }
    for (int i = 0; i < listenersByStream.size(); i++) {
      List<VolumeListener> listeners = listenersByStream.valueAt(i);
      if (!listeners.isEmpty()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Reads the volume once per stream and gives that same value to each of its listeners.
   */
  private synchronized void notifyAllListeners() {
    for (int i = 0; i < listenersByStream.size(); i++) {
      List<VolumeListener> listeners = listenersByStream.valueAt(i);
      if (listeners.isEmpty()) {
        continue;
      }
      int stream = listenersByStream.keyAt(i);
      int volume = getAudioManager().getStreamVolume(stream);
      for (VolumeListener listener : listeners) {
        listener.onVolumeChangedListener(stream, volume);
      }
    }
  }

  private void registerVolumeObserver() {
    if (volumeObserver != null) {
      return;
    }
    volumeObserver = new VolumeContentObserver();
    // notifyForDescendants is true, so a change to any URI under the system settings table
    // triggers onChange.
    context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
  }

  private void unregisterVolumeObserver() {
    if (volumeObserver == null) {
      return;
    }
    context.getContentResolver().unregisterContentObserver(volumeObserver);
    volumeObserver = null;
    audioManager = null;
  }

  static void onVolumeSettingChanged(SystemVolumeManager instance) {
    instance.notifyAllListeners();
  }

  /**
   * Built with a null Handler, so onChange is not posted to a Looper; it runs on the thread that
   * delivers the notification.
   */
  public class VolumeContentObserver extends ContentObserver {

    public VolumeContentObserver() {
      super(null);
    }

    @Override
    public void onChange(boolean selfChange) {
      super.onChange(selfChange);
      onVolumeSettingChanged(SystemVolumeManager.this);
    }

  }

}
