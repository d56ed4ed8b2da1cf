/*
 * Static catalog of sounds bundled in the app assets: seven alarm sounds and twelve noise tracks,
 * each keyed in a LongSparseArray by the id it is built with. The tables are filled once when the
 * class loads and are shared by every instance. The getters therefore return the same live maps,
 * and any change a caller makes alters the catalog for everyone. The defaults are looked up by
 * fixed ids.
 */
package com.brivirel.gm.common.player;

import android.util.LongSparseArray;

import com.brivirel.gm.data.domain.entity.AlarmSound;
import com.brivirel.gm.data.domain.entity.MusicTrack;

public class BuiltInSounds {

  /**
   * Refers to the Good Morning entry; it must match a key put below, or getDefaultAlarmSound
   * returns null.
   */
  public static final long DEFAULT_BUILT_IN_ALARM_ID = 4;
  /**
   * Refers to the Harp track, the first noise entry.
   */
  public static final long DEFAULT_NOISE_ID = 1;

  /**
   * Static, so every BuiltInSounds, including each one the factory builds, sees these same two
   * maps.
   */
  private static final LongSparseArray<AlarmSound> builtInAlarms = new LongSparseArray<>();

  private static final LongSparseArray<MusicTrack> noiseTracks = new LongSparseArray<>();

  static {
    builtInAlarms.put(1, new AlarmSound(1, "file:///android_asset/alarms/autumn_fever.ogg", "Autumn Fever", true));
    builtInAlarms.put(2, new AlarmSound(2, "file:///android_asset/alarms/birds_of_song.ogg", "Birds of Song", true));
    builtInAlarms.put(3, new AlarmSound(3, "file:///android_asset/alarms/cheerful_morning.ogg", "Cheerful Morning", true));
    builtInAlarms.put(4, new AlarmSound(4, "file:///android_asset/alarms/good_morning.ogg", "Good Morning", true));
    builtInAlarms.put(5, new AlarmSound(5, "file:///android_asset/alarms/happy_minutes.ogg", "Happy Minutes", true));
    builtInAlarms.put(6, new AlarmSound(6, "file:///android_asset/alarms/mellow.ogg", "Mellow", true));
    builtInAlarms.put(7, new AlarmSound(7, "file:///android_asset/alarms/november.ogg", "November", true));

    // Tracks 1 to 4 come from the noises folder and pass false as the sixth argument, while tracks
    // 5 to 12 sit under noises/premium and pass true. All twelve pass null third and false last.
    noiseTracks.put(1, new MusicTrack(1, "file:///android_asset/noises/harp_noise.ogg", null, "Harp", "file:///android_asset/covers/white_cover.jpg", false, "noise_harp", false));
    noiseTracks.put(2, new MusicTrack(2, "file:///android_asset/noises/clock_ticking_noise.ogg", null, "Clock Ticking", "file:///android_asset/covers/white_cover.jpg", false, "noise_clock_ticking", false));
    noiseTracks.put(3, new MusicTrack(3, "file:///android_asset/noises/rain_and_thunder.ogg", null, "Rain and Thunder", "file:///android_asset/covers/white_cover.jpg", false, "noise_rain_and_thunder", false));
    noiseTracks.put(4, new MusicTrack(4, "file:///android_asset/noises/fireplace_noise.ogg", null, "Fireplace", "file:///android_asset/covers/white_cover.jpg", false, "noise_fireplace", false));

    noiseTracks.put(5, new MusicTrack(5, "file:///android_asset/noises/premium/heartbeat_noise.ogg", null, "Heartbeat", "file:///android_asset/covers/white_cover.jpg", true, "noise_heartbeat", false));
    noiseTracks.put(6, new MusicTrack(6, "file:///android_asset/noises/premium/cat_purring_noise.ogg", null, "Cat Purring", "file:///android_asset/covers/white_cover.jpg", true, "noise_cat_purring", false));
    noiseTracks.put(7, new MusicTrack(7, "file:///android_asset/noises/premium/pink_noise.ogg", null, "Pink Noise", "file:///android_asset/covers/white_cover.jpg", true, "noise_pink_noise", false));
    noiseTracks.put(8, new MusicTrack(8, "file:///android_asset/noises/premium/borneo_rainforest_noise.ogg", null, "Borneo Rainforest", "file:///android_asset/covers/white_cover.jpg", true, "noise_borneo_rainforest", false));
    noiseTracks.put(9, new MusicTrack(9, "file:///android_asset/noises/premium/farm_noise.ogg", null, "Farm", "file:///android_asset/covers/white_cover.jpg", true, "noise_farm", false));
    noiseTracks.put(10, new MusicTrack(10, "file:///android_asset/noises/premium/construction_works_noise.ogg", null, "Construction Works", "file:///android_asset/covers/white_cover.jpg", true, "noise_construction_works", false));
    // Ocean is the only track with its own cover; the other eleven share white_cover.jpg.
    noiseTracks.put(11, new MusicTrack(11, "file:///android_asset/noises/premium/ocean_noise.ogg", null, "Ocean", "file:///android_asset/covers/ocean_cover.jpg", true, "noise_ocean", false));
    noiseTracks.put(12, new MusicTrack(12, "file:///android_asset/noises/premium/underwater_noise.ogg", null, "Underwater", "file:///android_asset/covers/white_cover.jpg", true, "noise_underwater", false));

  }

  /**
   * Returns the shared map itself, not a copy.
   */
  public LongSparseArray<AlarmSound> getBuiltInAlarms() {
    return builtInAlarms;
  }

  public AlarmSound getDefaultAlarmSound() {
    // LongSparseArray.get returns null for a missing key, so a default id with no entry above
    // yields null.
    return builtInAlarms.get(DEFAULT_BUILT_IN_ALARM_ID);
  }

  public LongSparseArray<MusicTrack> getNoiseTracks() {
    return noiseTracks;
  }

  public MusicTrack getDefaultNoise() {
    return noiseTracks.get(DEFAULT_NOISE_ID);
  }
}
