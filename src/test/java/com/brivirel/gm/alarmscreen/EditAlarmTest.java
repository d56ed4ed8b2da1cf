/*
 * Drives the alarm edit screen inside MainActivity. Each test adds a 10:30 alarm through AlarmApp,
 * opens the main screen, waits for the Alarms screen to select that alarm and taps its gear.
 * Helpers tap a settings row by its title and wait for the dialog fragment tagged with its class
 * name, confirm dialogs, and locate sound pages by how many sounds they list. Every wait goes
 * through AlarmApp.await, which idles the main looper between polls. The tests then check the
 * stored alarm, the AlarmManager alarm clock, the alarm stream volume, a preview player reached by
 * reflection, and the permission request the activity made. DeviceAudio is registered under
 * MediaStore's authority and answers every query with one song row.
 */
package com.brivirel.gm.alarmscreen;

import static com.brivirel.gm.alarm.impl.AlarmApp.await;
import static com.brivirel.gm.alarm.impl.AlarmApp.rowWithText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.content.pm.PackageManager;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivirel.gm.alarm.impl.AlarmApp;
import com.brivirel.gm.alarmscreen.impl.AlarmTimeDialogFragment;
import com.brivirel.gm.alarmscreen.impl.AlarmVolumeDialogFragment;
import com.brivirel.gm.alarmscreen.impl.BuiltInSoundFragment;
import com.brivirel.gm.alarmscreen.impl.DaysDialogFragment;
import com.brivirel.gm.alarmscreen.impl.EditAlarmFragment;
import com.brivirel.gm.alarmscreen.impl.SnoozeDialogFragment;
import com.brivirel.gm.alarmscreen.impl.UserSoundFragment;
import com.brivirel.gm.alarmscreen.impl.WakeUpSoundPagerFragment;
import com.brivirel.gm.alarms.impl.AlarmsFragment;
import com.brivirel.gm.app.App;
import com.brivirel.gm.common.fragment.MessageDialogFragment;
import com.brivirel.gm.common.view.picker.AlarmTimePicker;
import com.brivirel.gm.common.view.picker.NumPicker;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.domain.entity.AlarmSound;
import com.brivirel.gm.LocalHosts;
import com.brivirel.goodmornings.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.Calendar;

/**
 * The edit screen, opened by the Alarms screen's gear, changes the alarm's time, days,
 * volume (previewed at full alarm volume), snooze length, vibration and fade-in through its dialogs
 * and switches, and its sound through the built-in and device pages (the device page asks for the
 * audio permission first); going back saves the alarm and sets it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, instrumentedPackages = {"com.brivirel.gm.alarm.impl"})
// The pickers size their rows from the glyphs' bounds, which only the native graphics measure.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditAlarmTest {
    @ClassRule
    public static final LocalHosts hosts = new LocalHosts();

    private static RecyclerView openEditScreen(AlarmApp app) throws Exception {
        // The gear edits the alarm the Alarms screen has selected: wait until it shows this one.
        await(() -> {
            // Null until the Alarms screen is shown, so the probe keeps polling rather than
            // failing on another fragment.
            AlarmTimePicker shown = app.screen() instanceof AlarmsFragment ? app.screen().requireView().findViewById(R.id.alarmPicker) : null;
            return shown != null && shown.getHour() == 10 && shown.getMinute() == 30;
        });
        // The gear opens EditAlarmFragment for the alarm the picker above has shown.
        app.screen().requireView().findViewById(R.id.imvSettings).performClick();
        return await(() -> {
            // Waits until the edit list's adapter holds seven rows, so rowWithText has all the
            // rows to scroll through.
            RecyclerView list = app.screen() instanceof EditAlarmFragment ? app.screen().requireView().findViewById(R.id.list) : null;
            return list != null && list.getAdapter().getItemCount() == 7 ? list : null;
        });
    }

    /**
     * Taps the edit screen's row with this title; returns the dialog it opens, if any.
     */
    private static AlertDialog tap(AlarmApp app, RecyclerView list, int title, Class<? extends DialogFragment> dialog) throws Exception {
        // The title comes from the string resource and is matched against any TextView in each
        // row, with each row scrolled into view first.
        rowWithText(list, app.app.getString(title)).performClick();
        // A null dialog class is used for rows that toggle a switch or open a screen instead of a
        // dialog.
        if (dialog == null) return null;
        return await(() -> {
            // The edit screen shows its dialogs in its child fragment manager, tagged with the
            // dialog class's simple name.
            Fragment shown = app.screen().getChildFragmentManager().findFragmentByTag(dialog.getSimpleName());
            return shown == null ? null : (AlertDialog) ((DialogFragment) shown).getDialog();
        });
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField sees only fields declared on the runtime class itself, not those
        // inherited from its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void ok(AlertDialog dialog) throws Exception {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting until the dialog is gone keeps the next tap from racing with its dismissal.
        await(() -> !dialog.isShowing());
    }

    @Test
    public void theDialogsAndSwitchesChangeTheAlarmAndBackSavesAndSetsIt() throws Exception {
        AlarmApp app = new AlarmApp();
        Alarm alarm = app.addAlarm(10, 30, true);
        app.openMain();
        RecyclerView list = openEditScreen(app);

        AlertDialog time = tap(app, list, R.string.pref_alarm_time, AlarmTimeDialogFragment.class);
        AlarmTimePicker picker = time.findViewById(R.id.picker);
        picker.setHour(11);
        picker.setMinute(45);
        // Confirming writes 11:45 back to the edit screen; the stored values are checked only
        // after going back.
        ok(time);

        AlertDialog days = tap(app, list, R.string.pref_alarm_days, DaysDialogFragment.class);
        ListView dayList = days.getListView();
        // The week starts on Sunday here: rows 2 and 6 are Tuesday and Saturday.
        dayList.performItemClick(null, 2, 2);
        dayList.performItemClick(null, 6, 6);
        ok(days);
        // The row's summary changes to the two chosen days once the dialog's result is applied.
        await(() -> rowWithText(list, "Tue, Sat"));

        AlertDialog volume = tap(app, list, R.string.pref_alarm_volume, AlarmVolumeDialogFragment.class);
        SeekBar level = volume.findViewById(R.id.seekbar);
        // setProgress alone is not a finished drag; calling onStopTrackingTouch on the dialog,
        // which is the seek bar's listener, ends the drag as a touch would.
        level.setProgress(50);
        Fragment volumeDialog = app.screen().getChildFragmentManager().findFragmentByTag(AlarmVolumeDialogFragment.class.getSimpleName());
        ((SeekBar.OnSeekBarChangeListener) volumeDialog).onStopTrackingTouch(level);
        AudioManager audio = app.app.getSystemService(AudioManager.class);
        // While previewing, the alarm stream is raised to its maximum.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), audio.getStreamVolume(AudioManager.STREAM_ALARM));
        // The preview plays on that alarm stream.
        ExoPlayer preview = (ExoPlayer) field(field(volumeDialog, "previewPlayer"), "player");
        assertEquals(C.USAGE_ALARM, preview.getAudioAttributes().usage);
        ok(volume);
        // After confirming, the volume row's summary shows the chosen 50%.
        await(() -> rowWithText(list, "50%"));

        AlertDialog snooze = tap(app, list, R.string.pref_alarm_snooze, SnoozeDialogFragment.class);
        NumPicker minutes = snooze.findViewById(R.id.picker);
        minutes.setValue(15);
        ok(snooze);
        // The snooze row's summary shows the chosen 15 min.
        await(() -> rowWithText(list, "15 min"));

        // AlarmApp adds its alarms with vibration and fade-in off; a tap on the row turns each on.
        tap(app, list, R.string.pref_alarm_vibration, null);
        tap(app, list, R.string.pref_alarm_fade_in, null);

        // Going back leaves the edit screen, which saves the alarm.
        app.main.onBackPressed();

        // The save is asynchronous, so the stored alarm is polled until the snooze length shows
        // the change; the other fields are then checked on that same copy.
        Alarm saved = await(() -> {
            Alarm stored = app.alarm(alarm.getAlarmId());
            return stored.getSnoozeLength() == 15 ? stored : null;
        });
        assertEquals(11, saved.getHour24());
        assertEquals(45, saved.getMinute());
        assertTrue(saved.getWeekDays().get(Calendar.TUESDAY));
        assertTrue(saved.getWeekDays().get(Calendar.SATURDAY));
        // The alarm was added with no days, so Tuesday and Saturday are the only ones set.
        assertEquals(2, saved.getWeekDays().getTrueCount());
        assertEquals(50, saved.getVolume());
        assertTrue(saved.isVibrationEnabled());
        assertTrue(saved.isFadeInEnabled());
        await(() -> app.screen() instanceof AlarmsFragment);
        // The app's own first alarm rings on weekdays at 08:00, next on Monday: this one comes first.
        await(() -> app.nextAlarmClock() == AlarmApp.at(Calendar.MAY, 3, 11, 45));
    }

    @Test
    public void closingTheVolumeDialogWithoutAPreviewKeepsTheAlarmVolume() throws Exception {
        AlarmApp app = new AlarmApp();
        app.addAlarm(10, 30, true);
        app.openMain();
        AudioManager audio = app.app.getSystemService(AudioManager.class);
        // The stream is set to 5 before the dialog opens, so the assertion below shows that
        // closing the dialog left it untouched.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);

        // The dialog is confirmed without touching the seek bar, so no preview ever plays.
        ok(tap(app, openEditScreen(app), R.string.pref_alarm_volume, AlarmVolumeDialogFragment.class));
        // Waits until the dialog fragment is removed, so anything it does on dismissal has already
        // run.
        await(() -> app.screen().getChildFragmentManager().findFragmentByTag(AlarmVolumeDialogFragment.class.getSimpleName()) == null);

        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_ALARM));
    }

    /**
     * The list of the sound screen's page of this type once it shows this many sounds.
     */
    private static RecyclerView soundPage(AlarmApp app, Class<? extends Fragment> page, int count) throws Exception {
        // Returns the list of the first child page of this type whose adapter holds exactly this
        // many sounds, polling until the sound screen has loaded them.
        return await(() -> {
            if (!(app.screen() instanceof WakeUpSoundPagerFragment)) return null;
            for (Fragment shown : app.screen().getChildFragmentManager().getFragments()) {
                RecyclerView sounds = page.isInstance(shown) ? shown.requireView().findViewById(R.id.list) : null;
                if (sounds != null && sounds.getAdapter() != null && sounds.getAdapter().getItemCount() == count) return sounds;
            }
            return null;
        });
    }

    /**
     * Goes back from the sound screen and waits for the edit screen to show this sound.
     */
    private static void backShowing(AlarmApp app, String title) throws Exception {
        // The edit screen shows the picked sound in its sound row; the caller gives the exact text
        // that row should show.
        app.main.onBackPressed();
        await(() -> {
            RecyclerView settings = app.screen() instanceof EditAlarmFragment ? app.screen().requireView().findViewById(R.id.list) : null;
            return settings != null && rowWithText(settings, title) != null;
        });
    }

    /** The device's media store, as MediaStore's audio table gives it: one song. */
    public static class DeviceAudio extends ContentProvider {
        /**
         * Returning true marks the provider as loaded.
         */
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection; MatrixCursor's RowBuilder.add writes a
            // value only into a column in that projection, so columns the query did not ask for
            // are left out.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.newRow().add(MediaStore.Audio.Media._ID, 21).add(MediaStore.Audio.Media.TITLE, "Sunrise")
                    .add(MediaStore.Audio.Media.ARTIST, "Band").add(MediaStore.Audio.Media.DATA, "/sdcard/Music/sunrise.mp3");
            return cursor;
        }

        /**
         * The provider only answers queries: type lookups and inserts return null, and deletes and
         * updates report zero rows.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void theDevicePageAsksForTheAudioPermissionAndBothPagesPickTheAlarmSound() throws Exception {
        // Registered before the app and its screens are built, so the device page's MediaStore
        // query reaches this provider.
        Robolectric.setupContentProvider(DeviceAudio.class, MediaStore.AUTHORITY);
        AlarmApp app = new AlarmApp();
        Alarm alarm = app.addAlarm(10, 30, true);
        // Notifications allowed: the main screen's own request for them does not hold up the next one.
        shadowOf(app.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        app.openMain();

        // Without the permission the device page first tells why it needs it, then asks for it.
        tap(app, openEditScreen(app), R.string.pref_alarm_sound, null);
        AlertDialog why = await(() -> {
            Fragment page = app.screen() instanceof WakeUpSoundPagerFragment ? app.screen().getChildFragmentManager().getFragments().stream()
                    .filter(UserSoundFragment.class::isInstance).findFirst().orElse(null) : null;
            // The explanation dialog lives in the device page's own child fragment manager under
            // the default message tag.
            Fragment shown = page == null ? null : page.getChildFragmentManager().findFragmentByTag(MessageDialogFragment.DEFAULT_DIALOG_TAG);
            return shown == null ? null : (AlertDialog) ((DialogFragment) shown).getDialog();
        });
        ok(why);
        // The shadow records the activity's last permission request; granting it and calling
        // onRequestPermissionsResult replays the system's answer.
        ShadowActivity.PermissionsRequest request = shadowOf(app.main).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.READ_MEDIA_AUDIO}, request.requestedPermissions);
        shadowOf(app.app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        app.main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});

        // One sound: the single row DeviceAudio returns.
        RecyclerView device = soundPage(app, UserSoundFragment.class, 1);
        ((ViewPager) app.screen().requireView().findViewById(R.id.pager)).setCurrentItem(1);
        rowWithText(device, "Sunrise").performClick();
        // The edit screen shows the song as artist, a dash, then title.
        backShowing(app, "Band - Sunrise");
        // A second back leaves the edit screen, which saves the picked sound.
        app.main.onBackPressed();
        // The stored path is the DATA column of the song row.
        await(() -> "/sdcard/Music/sunrise.mp3".equals(app.alarm(alarm.getAlarmId()).getSound().getPath()));

        tap(app, openEditScreen(app), R.string.pref_alarm_sound, null);
        // The built-in page is taken once it lists seven sounds, and "Mellow" is picked from it.
        rowWithText(soundPage(app, BuiltInSoundFragment.class, 7), "Mellow").performClick();
        backShowing(app, "Mellow");
        app.main.onBackPressed();
        // Polls until the stored sound is a built-in one, since the save after going back is
        // asynchronous.
        AlarmSound sound = await(() -> {
            AlarmSound stored = app.alarm(alarm.getAlarmId()).getSound();
            return stored.isBuiltIn() ? stored : null;
        });
        // Built-in sounds are stored as paths into the app's assets.
        assertEquals("file:///android_asset/alarms/mellow.ogg", sound.getPath());
    }
}
