package com.brivirel.gm.alarms;

import static com.brivirel.gm.alarm.impl.AlarmApp.await;
import static com.brivirel.gm.alarm.impl.AlarmApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CompoundButton;

import com.brivirel.gm.alarm.impl.AlarmApp;
import com.brivirel.gm.alarms.impl.AlarmsFragment;
import com.brivirel.gm.alarmscreen.impl.EditAlarmFragment;
import com.brivirel.gm.app.App;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.LocalHosts;
import com.brivirel.goodmornings.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Calendar;

/**
 * The Alarms tab and the side menu list the alarms with their time, days and
 * on/off, and the next ring; the side menu's add footer creates an alarm; an alarm is turned on
 * and off from the Alarms screen and from the side menu; the edit screen deletes one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, instrumentedPackages = {"com.brivirel.gm.alarm.impl"})
public class AlarmsScreenTest {
    @ClassRule
    public static final LocalHosts hosts = new LocalHosts();

    @Test
    public void theAlarmsTabListsTheAlarmsAndTellsWhenTheSelectedOneRings() throws Exception {
        AlarmApp app = new AlarmApp();
        app.addAlarm(10, 30, true, Calendar.MONDAY, Calendar.WEDNESDAY, Calendar.FRIDAY);

        app.openMain();

        View row = await(() -> app.sideMenuRow("10:30"));
        assertEquals("AM", text(row, R.id.tvTimeUnit));
        assertEquals("Mon, Wed, Fri", text(row, R.id.tvRepeatDays));
        assertTrue(((CompoundButton) row.findViewById(R.id.switchAlarm)).isChecked());
        View screen = await(() -> alarmsScreen(app));
        await(() -> ((CompoundButton) screen.findViewById(R.id.switchAlarm)).isChecked());
        // The screen's clock ticks each second on its own thread, which may take its first tick
        // after a single step of the clock: step it a second at a time (the minute stays 08:00).
        int[] tries = {0};
        await(() -> {
            if (tries[0]++ % 10 == 0) ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            return "Alarm will ring in 2h 30min".equals(text(screen, R.id.tvAlarmTopDesc));
        });
    }

    @Test
    public void theAddFooterOpensANewAlarmAndSavingItListsItAndSetsIt() throws Exception {
        AlarmApp app = new AlarmApp();
        app.openMain();
        int before = app.alarms().size();

        app.main.findViewById(R.id.vFooter).performClick();
        await(() -> app.screen() instanceof EditAlarmFragment && app.screen().getView() != null);
        shadowOf(app.main).clickMenuItem(R.id.menuCreate);

        await(() -> app.alarms().size() == before + 1);
        await(() -> app.screen() instanceof AlarmsFragment);
        // A new alarm starts at 07:00, on, with no repeat: tomorrow morning.
        await(() -> app.sideMenuRow("07:00"));
        await(() -> app.nextAlarmClock() == AlarmApp.at(Calendar.MAY, 3, 7, 0));
    }

    @Test
    public void theAlarmsScreenSwitchTurnsTheSelectedAlarmOnAndOff() throws Exception {
        AlarmApp app = new AlarmApp();
        Alarm alarm = app.addAlarm(10, 30, false);
        app.openMain();
        // The switch acts on the alarm the Alarms screen has selected: wait until it shows this
        // one (off), which the side menu's list does not tell.
        View screen = await(() -> alarmsScreen(app));
        await(() -> "Track without alarm".equals(text(screen, R.id.btnStartTracking)));
        CompoundButton onOff = screen.findViewById(R.id.switchAlarm);

        onOff.performClick();

        await(() -> app.alarm(alarm.getAlarmId()).isActive());
        await(() -> app.nextAlarmClock() == AlarmApp.at(Calendar.MAY, 2, 10, 30));

        onOff.performClick();

        await(() -> !app.alarm(alarm.getAlarmId()).isActive());
        assertEquals("Alarm is off", text(app.screen().requireView(), R.id.tvAlarmTopDesc));
    }

    @Test
    public void theSideMenuSwitchTurnsAnAlarmOn() throws Exception {
        AlarmApp app = new AlarmApp();
        Alarm alarm = app.addAlarm(11, 15, false);
        app.openMain();
        View row = await(() -> app.sideMenuRow("11:15"));
        CompoundButton onOff = row.findViewById(R.id.switchAlarm);
        assertFalse(onOff.isChecked());

        onOff.performClick();

        await(() -> app.alarm(alarm.getAlarmId()).isActive());
        await(() -> app.nextAlarmClock() == AlarmApp.at(Calendar.MAY, 2, 11, 15));
    }

    @Test
    public void theEditScreenDeletesTheAlarm() throws Exception {
        AlarmApp app = new AlarmApp();
        Alarm alarm = app.addAlarm(10, 30, true);
        app.openMain();
        await(() -> app.sideMenuRow("10:30"));
        // The gear edits the alarm the Alarms screen has selected: wait until it shows this one (on).
        View screen = await(() -> alarmsScreen(app));
        await(() -> ((CompoundButton) screen.findViewById(R.id.switchAlarm)).isChecked());

        screen.findViewById(R.id.imvSettings).performClick();
        await(() -> app.screen() instanceof EditAlarmFragment && app.screen().getView() != null);
        shadowOf(app.main).clickMenuItem(R.id.menuDelete);

        await(() -> app.alarm(alarm.getAlarmId()) == null);
        await(() -> app.screen() instanceof AlarmsFragment);
        await(() -> app.sideMenuRow("10:30") == null);
        await(() -> app.nextAlarmClock() != AlarmApp.at(Calendar.MAY, 2, 10, 30));
    }

    /**
     * The Alarms screen's view once it is the shown screen; null before.
     */
    private static View alarmsScreen(AlarmApp app) {
        return app.screen() instanceof AlarmsFragment ? app.screen().getView() : null;
    }
}
