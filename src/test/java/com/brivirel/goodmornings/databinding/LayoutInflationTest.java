/*
 * Checks under Robolectric that the alarm row layout inflates through its generated binding class,
 * using the test application's context, and that the binding's fields point at the views the
 * layout declares.
 */
package com.brivirel.goodmornings.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;

import com.brivirel.goodmornings.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    @Test
    public void alarmRowInflatesThroughTheGeneratedR() {
        Context context = RuntimeEnvironment.getApplication();
        ItemAlarmBinding binding = ItemAlarmBinding.inflate(LayoutInflater.from(context));

        assertSame(binding.getRoot(), binding.container);
        assertSame(binding.switchAlarm, binding.getRoot().findViewById(R.id.switchAlarm));
        assertNotNull(binding.tvTime);
    }
}
