/*
 * Emits a tick once per second with the current hour, minute and second. A background
 * HandlerThread reads the time from a TimeProvider, stores it in volatile fields, and posts to a
 * main-looper Handler. That Handler passes the fields to the callback on the main thread. start
 * must precede any ticks, and stop ends the thread and drops pending messages.
 */
package com.brivirel.gm.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.brivirel.gm.alarm.impl.TimeProvider;

import java.util.Calendar;

public class TimeObserver implements Handler.Callback {

  private TimeProvider timeProvider;
  private HandlerThread handlerThread;
  private Handler workerHandler;
  private Handler mainHandler;

  private Callback callback;
  /**
   * Obtained from the TimeProvider in start and reset in place on each tick.
   */
  private volatile Calendar calendar;

  private volatile int hourOfDay;
  private volatile int minuteOfHour;
  private volatile int secondOfMinute;

  private Handler.Callback tickCallback = msg -> {
    notifyTick();
    return true;
  };

  public interface Callback {
    void tick(int hourOfDay, int minuteOfHour, int secondOfMinute);
  }

  public TimeObserver(TimeProvider timeProvider) {
    this.timeProvider = timeProvider;
  }

  private void notifyTick() {
    Callback callback = this.callback;
    if (callback == null) {
      return;
    }
    callback.tick(hourOfDay, minuteOfHour, secondOfMinute);
  }

  private void updateTimeFields() {
    hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
    minuteOfHour = calendar.get(Calendar.MINUTE);
    secondOfMinute = calendar.get(Calendar.SECOND);
  }

  @Override
  public synchronized boolean handleMessage(Message msg) {
    // A message can still arrive after stop has cleared the thread. Returning here ends the loop
    // instead of rescheduling it.
    if (handlerThread == null) {
      return false;
    }
    long beginTime = timeProvider.currentTimeMillis();
    calendar.setTimeInMillis(beginTime);
    long endTime = timeProvider.currentTimeMillis();
    long executionDelay = endTime - beginTime;
    // Example: millis 300 plus 2 ms spent reading the clock gives a delay of 1000 - 300 - 2 = 698
    // ms. A negative result is treated as zero by Handler.
    long millis = calendar.get(Calendar.MILLISECOND);
    // schedule the next tick at the start of the next second
    long delay = 1000 - millis - executionDelay;
    if (workerHandler != null) {
      workerHandler.sendEmptyMessageDelayed(0, delay);
    }
    updateTimeFields();
    if (mainHandler != null) {
      mainHandler.sendEmptyMessage(0);
    }
    return true;
  }

  public synchronized void start(Callback cb) {
    // Calling stop first lets start be called again without leaving the previous thread or its
    // pending ticks running.
    stop();
    callback = cb;
    mainHandler = new Handler(Looper.getMainLooper(), tickCallback);
    handlerThread = new HandlerThread(TimeObserver.class.getSimpleName());
    handlerThread.start();
    workerHandler = new Handler(handlerThread.getLooper(), this);
    calendar = timeProvider.getCalendar();
    updateTimeFields();
    workerHandler.sendEmptyMessage(0);
    mainHandler.sendEmptyMessage(0);
  }

  public synchronized void stop() {
    if (handlerThread == null) {
      return;
    }
    handlerThread.quit();
    handlerThread = null;
    workerHandler.removeCallbacksAndMessages(null);
    workerHandler = null;
    mainHandler.removeCallbacksAndMessages(null);
    mainHandler = null;
    calendar = null;
    callback = null;
  }

}
