/*
 * Abstracts the clock, the time zone and the 12/24-hour format. The constants give a minute, an
 * hour and a day as 60,000, 3,600,000 and 86,400,000 ms.
 */
package com.brivirel.gm.alarm.impl;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public interface TimeProvider {

  long MINUTE_IN_MILLIS = 60 * 1000;
  long HOUR_IN_MILLIS = 60 * MINUTE_IN_MILLIS;
  long DAY_IN_MILLIS = 24 * HOUR_IN_MILLIS;

  Date currentDate();

  long currentTimeMillis();

  long uptimeMillis();

  boolean is24Format();

  TimeZone timezone();

  Calendar getCalendar();
}
