/*
 * Sets an alarm on a SleepSession, starts tracking from the Alarms screen and then checks the
 * views of the tracking fragment. The sleep timer is switched on with the Music type before the
 * start, so the music button and the sound sheet have something to show. Each view check is polled
 * through SleepSession.await, because the fragment fills its views after it appears.
 */
package com.brivirel.gm.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.brivirel.gm.app.App;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.settings.adapter.SleepTimerType;
import com.brivirel.gm.trackingscreen.impl.SleepTrackerFragment;
import com.brivirel.gm.LocalHosts;
import com.brivirel.goodmornings.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/**
 * The tracking screen shows the clock of the app's time and when the alarm rings, and its
 * music button opens the sound sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, instrumentedPackages = {"com.brivirel.gm.alarm.impl", "com.brivirel.gm.sleep.sandbox.screen"})
public class SleepTrackerScreenTest {
    @ClassRule
    public static final LocalHosts hosts = new LocalHosts();

    @Test
    public void showsTheClockAndTheAlarmAndOpensTheSoundSheet() throws Exception {
        SleepSession session = new SleepSession();
        // The returned Alarm is kept so that its next ring time can be compared with the text the
        // screen shows.
        Alarm alarm = session.setAlarm(8 * 60);
        ((App) session.app).getSettings().setTimerActivated(true);
        ((App) session.app).getSettings().setSleepTimerType(SleepTimerType.Music);
        // The timer settings written just above are already stored when this call starts tracking
        // and opens the tracking screen.
        session.startFromAlarmsScreen();
        // await hands back what the supplier returns. The cast yields null until the current
        // screen is the tracking fragment.
        SleepTrackerFragment screen = SleepSession.await(
                () -> session.screen() instanceof SleepTrackerFragment ? (SleepTrackerFragment) session.screen() : null);
        View view = screen.requireView();
        App app = (App) session.app;

        TextView clock = view.findViewById(R.id.tvClock);
        // Only the minutes are compared, as two digits after a colon (minute 7 gives ":07"). This
        // keeps the check independent of how the hour part is formatted.
        String minutes = String.format(":%02d", session.clock.getCalendar().get(Calendar.MINUTE));
        assertTrue(SleepSession.await(() -> clock.isShown() && clock.getText().toString().endsWith(minutes)));
        TextView alarmLabel = view.findViewById(R.id.tvAlarmRangeLabel);
        TextView alarmValue = view.findViewById(R.id.tvAlarmRangeValue);
        // The alarm row is filled after the screen opens, so its visibility is awaited before the
        // label and value are read.
        assertTrue(SleepSession.await(() -> alarmValue.isShown()));
        assertEquals(app.getString(R.string.alarm_will_ring_at), alarmLabel.getText().toString());
        // The expected text comes from the app's own formatter applied to the alarm's next ring
        // time, so it follows whatever time format the app uses.
        assertEquals(app.getTimeFormatter().formatToHoursAndMinutes(alarm.getNextRingTime()), alarmValue.getText().toString());

        view.findViewById(R.id.btnMusicForSleep).performClick();
        // BottomSheetBehavior.from reads the behavior attached to the bottomSheet view's layout
        // params. The expanded state is then polled, because the sheet settles into it after the
        // click.
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(view.findViewById(R.id.bottomSheet));
        assertTrue(SleepSession.await(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED));
        // The sheet opens on the tab of the saved sound type.
        assertEquals(1, ((TabLayout) view.findViewById(R.id.tabLayout)).getSelectedTabPosition());
    }
}
