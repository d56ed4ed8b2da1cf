package com.brivirel.gm.sleep;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.media.AudioRecord;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.brivirel.gm.alarm.impl.TimeProviderImpl;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.data.adapter.AlarmStatusStorageImpl;
import com.brivirel.gm.data.adapter.dao.AlarmDaoImpl;
import com.brivirel.gm.data.adapter.dao.SleepDao;
import com.brivirel.gm.data.adapter.dao.SleepDaoImpl;
import com.brivirel.gm.data.adapter.mapper.AlarmMapper;
import com.brivirel.gm.data.adapter.mapper.SleepMapper;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.domain.entity.AlarmStatus;
import com.brivirel.gm.data.domain.entity.Sleep;
import com.brivirel.gm.data.domain.entity.WeekDays;
import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.gm.sleep.impl.service.SleepService;
import com.brivirel.gm.util.Optional;
import com.brivirel.goodmornings.R;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

/**
 * The program as the sleep tests drive it: the app, its main screen and the sleep service that its
 * Alarms screen starts. The microphone hands out the 20 ms chunks a test feeds it; the tests that
 * use this run with TimeProviderImpl instrumented, so the app's clock moves only when they move it.
 */
final class SleepSession {
    final Application app = RuntimeEnvironment.getApplication();
    final SleepDao sleepDao = new SleepDaoImpl(new SleepMapper());
    final TimeProviderImpl clock = new TimeProviderImpl(app);
    final SynchronousQueue<short[]> microphone = new SynchronousQueue<>();
    private final List<Intent> startedServices = new ArrayList<>();
    MainActivity main;
    ServiceController<SleepService> service;
    private int startId;

    SleepSession() {
        GeneralPrefs prefs = new GeneralPrefs(app);
        prefs.resetNeedShowOnboarding();
        prefs.resetFirstStart();
        prefs.resetNeedShowAlarmTutorial();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The user has allowed exact alarms (the range signal and the restart after a kill use them).
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Like a real recorder, a read returns at once when the recording has stopped, so a
        // stopped tracker frees its thread.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                try {
                    short[] chunk;
                    while ((chunk = microphone.poll(20, TimeUnit.MILLISECONDS)) == null) {
                        if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) return 0;
                    }
                    System.arraycopy(chunk, 0, data, offset, size);
                    return size;
                } catch (InterruptedException e) {
                    return 0;
                }
            }
        });
    }

    static <T> T await(Callable<T> probe) throws Exception {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(15);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = probe.call();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            assertTrue("timed out", System.nanoTime() < end);
            Thread.sleep(20);
        }
    }

    static short[] chunk(int level) {
        short[] samples = new short[160];
        java.util.Arrays.fill(samples, (short) level);
        return samples;
    }

    MainActivity openMain() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> main.findViewById(R.id.btnStartTracking));
        return main;
    }

    Fragment screen() {
        return main.getSupportFragmentManager().findFragmentById(R.id.lContent);
    }

    /**
     * Waits for the next start of that service (an action too, if given); the other starts are kept.
     */
    Intent startedService(Class<?> serviceClass, String action) throws Exception {
        return await(() -> {
            Intent next;
            while ((next = shadowOf(app).getNextStartedService()) != null) startedServices.add(next);
            for (Intent intent : startedServices) {
                if (intent.getComponent().getClassName().equals(serviceClass.getName())
                        && (action == null || action.equals(intent.getAction()))) {
                    startedServices.remove(intent);
                    return intent;
                }
            }
            return null;
        });
    }

    /**
     * Hands a command to the running sleep service, or to a new one after a kill.
     */
    void deliver(Intent intent) {
        if (service == null) {
            service = Robolectric.buildService(SleepService.class, intent).create();
        } else {
            service.withIntent(intent);
        }
        service.startCommand(0, ++startId);
    }

    Sleep sleep(long sleepId) {
        return sleepDao.get(sleepId).timeout(2, TimeUnit.SECONDS)
                .onErrorReturnItem(new Optional<>(null)).blockingFirst().getValue();
    }

    Sleep lastSleep() {
        return sleepDao.getLast().timeout(2, TimeUnit.SECONDS)
                .onErrorReturnItem(new Optional<>(null)).blockingFirst().getValue();
    }

    /**
     * An active alarm that rings in the given minutes (whole minutes of the app's clock), with the
     * status the alarm service keeps for it and the sleep side reads.
     */
    Alarm setAlarm(int inMinutes) {
        Calendar ring = clock.getCalendar();
        ring.add(Calendar.MINUTE, inMinutes);
        ring.set(Calendar.SECOND, 0);
        ring.set(Calendar.MILLISECOND, 0);
        Alarm alarm = new Alarm();
        alarm.setActive(true);
        alarm.setHour24(ring.get(Calendar.HOUR_OF_DAY));
        alarm.setMinute(ring.get(Calendar.MINUTE));
        alarm.setWeekDays(new WeekDays());
        alarm.setNextRingTime(ring.getTimeInMillis());
        alarm = new AlarmDaoImpl(new AlarmMapper()).add(alarm).blockingGet();
        AlarmStatus status = new AlarmStatus();
        status.setAlarmId(alarm.getAlarmId());
        status.setAlarmTime(ring.getTimeInMillis());
        new AlarmStatusStorageImpl(app, new Gson()).save(status).blockingAwait();
        return alarm;
    }

    /**
     * Opens the main screen, taps Start on the Alarms screen and runs the command it sends.
     */
    Sleep startFromAlarmsScreen() throws Exception {
        openMain().findViewById(R.id.btnStartTracking).performClick();
        deliver(startedService(SleepService.class, SleepService.ACTION_START));
        return await(this::lastSleep);
    }
}
