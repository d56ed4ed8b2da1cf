/*
 * Shows interstitial spots through AppMessages4 and switches InterHelper between paused, resumed
 * and premium states. Delayed show requests are queued as messages on a main-looper Handler, and
 * handleMessage drops them unless a session is active. init must run to start tracking sessions:
 * code 101 marks the session active, and 202 clears that flag and discards every queued message.
 */
package com.brivirel.gm.ad;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brivirel.ads.advertiser.interhelper.InterHelper;
import com.brivirel.ads.advertiser.interhelper.InterHelperLogger;
import com.brivirel.am4.AppMessages4;
import com.brivirel.android.sessiontracker.SessionTracker;
import com.brivirel.gm.util.log.L;

import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;
import timber.log.Timber;

public class InterManagerImpl implements InterManager, Handler.Callback {
  private boolean sessionActive;
  private AdManager adManager;
  private Handler handler = new Handler(Looper.getMainLooper(), this);
  private CompositeDisposable disposables = new CompositeDisposable();

  public InterManagerImpl() {
  }

  @Override
  public boolean handleMessage(Message message) {
    // The flag is checked on delivery, not when the message was queued. A message queued just
    // before the session-start event therefore still runs if the flag is set by then. Returning
    // true marks the message as handled either way.
    if (!sessionActive) return true;

    switch (message.what) {
      case 100:
        onPing();
        break;
      case 102:
        String spotName = (String) message.obj;
        show(spotName);
        break;
    }
    return true;
  }

  public boolean show(String spotName) {
    L.d("show");
    Timber.d("Am4 show %s", spotName);
    // The spot is activated with an empty parameter map. This method returns true whatever
    // activate does.
    AppMessages4.INSTANCE.activate(spotName, new HashMap<>());
    return true;
  }

  private void cancelPendingMessages() {
    // A null token removes every pending message and callback on this handler.
    handler.removeCallbacksAndMessages(null);
  }

  private void onPing() {
  }

  @Override
  public void showDelayed(String spotName) {
    showDelayed(spotName, 500L);
  }

  @Override
  public void showDelayed(String spotName, long delay) {
    // Queued as what 102 with the spot name as obj, which handleMessage casts back to String.
    Message msg = handler.obtainMessage(102, spotName);
    handler.sendMessageDelayed(msg, delay);
  }

  public void init() {
    InterHelperLogger.setLogLevel(-1);
    disposables.add(
            SessionTracker.getInstance().asObservable()
                    .subscribe(this::handleSessionEvent));
  }

  @Override
  public void onTerminateApp() {
    disposables.dispose();
  }

  private void handleSessionEvent(Integer eventType) {
    switch (eventType) {
      case 101:
        sessionActive = true;
        break;
      case 202:
        cancelPendingMessages();
        sessionActive = false;
    }
  }

  public void setAdManager(AdManager manager) {
    this.adManager = manager;
  }

  @Override
  public void setEnabled(boolean enabled) {
    if (enabled) InterHelper.INSTANCE.resume();
    else InterHelper.INSTANCE.pause();
  }

  @Override
  public void setPremium(boolean enabled) {
    L.d("setPremium");

    com.brivirel.ads.advertiser.interhelper.InterHelper.INSTANCE.setPremium(enabled);
  }
}
