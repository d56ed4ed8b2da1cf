/*
 * Watches one sleep record by id until it settles, then either embeds its detailed stats or forces
 * the first screen. onViewCreated starts loadSleep, whose subscription feeds each emitted value to
 * onSleepLoaded on the main thread. A missing, completed or rejected sleep ends the watch and
 * calls showResult. onDestroyView disposes and clears the subscription, but the last loaded sleep
 * is kept for a recreated view.
 */
package com.brivirel.gm.statistic.impl.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.brivirel.gm.common.fragment.core.BaseFragment;
import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.data.domain.entity.Sleep;
import com.brivirel.gm.data.domain.entity.SleepState;
import com.brivirel.gm.di.statistic.SleepResultComponent;
import com.brivirel.gm.di.statistic.SleepResultModule;
import com.brivirel.gm.statistic.domain.GetSleepUseCase;
import com.brivirel.gm.util.Optional;
import com.brivirel.gm.util.log.L;
import com.brivirel.goodmornings.R;
import com.transitionseverywhere.TransitionManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SleepResultFragment extends BaseFragment {
   GetSleepUseCase getSleepUseCase;
   Navigator navigator;
   /**
    * Set when loadSleep subscribes and cleared only in onDestroyView. onSleepLoaded disposes it
    * without clearing it, so loadSleep will not subscribe again for the same view.
    */
   private Disposable disposable;
   private Sleep sleep;
   private long sleepId;

   private static void logUnsubscribed() {
      L.e("Unsubscribed");
   }

   public static SleepResultFragment newInstance(long sleepId) {
      Bundle bundle = new Bundle();
      bundle.putLong("sleepId", sleepId);
      SleepResultFragment fragment = new SleepResultFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

   /**
    * An empty Optional counts as a missing sleep. sleep becomes null, the log shows "null", and
    * the watch ends with showResult opening the first screen.
    */
   private void onSleepLoaded(Optional optional) {
      this.sleep = (Sleep)optional.getValue();
      String state;
      if (this.sleep == null) {
         state = "null";
      } else {
         state = this.sleep.getState().name();
      }

      L.e("sleep state = %s", state);
      // Stop watching once the sleep is gone or has reached a final state
      if (this.sleep == null || this.sleep.getState() == SleepState.COMPLETED || this.sleep.getState() == SleepState.REJECTED) {
         this.showResult();
         this.disposable.dispose();
      }

   }

   /**
    * An error ends the stream, and showResult then uses the last loaded sleep. An error before any
    * value opens the first screen, while an in-progress sleep leaves the screen as it is.
    */
   private void onLoadError(Throwable error) {
      L.e(error, error.getMessage());
      this.showResult();
   }

   private void loadSleep() {
      // Skip when already subscribed or the result is already shown
      if (this.disposable == null) {
         if (this.getChildFragmentManager().findFragmentById(R.id.fragment) == null) {
            // Loading runs on the io scheduler and results come back on the main thread, where
            // onSleepLoaded can touch views and commit fragments; doOnDispose logs the
            // cancellation.
            this.disposable = this.getSleepUseCase.execute(this.sleepId).doOnDispose(SleepResultFragment::logUnsubscribed).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(optional -> {
               this.onSleepLoaded((Optional)optional);
            }, error -> {
               this.onLoadError((Throwable)error);
            });
         }
      }
   }

   /**
    * COMPLETED embeds DetailedStatsFragment in R.id.fragment, null or REJECTED forces the first
    * screen, and any other state changes nothing.
    */
   private void showResult() {
      if (this.sleep != null && this.sleep.getState() != SleepState.REJECTED) {
         if (this.sleep.getState() == SleepState.COMPLETED) {
            TransitionManager.beginDelayedTransition((ViewGroup)this.getView());
            // commitAllowingStateLoss lets the swap go through even after state is saved; the
            // child placed here is what loadSleep checks to skip loading again.
            this.getChildFragmentManager().beginTransaction().replace(R.id.fragment, DetailedStatsFragment.Companion.newInstance(this.sleepId, 0)).commitAllowingStateLoss();
         }
      } else {
         this.navigator.forceShowFirstFragment();
      }

   }

   @Override
   public Object buildDiComponent() {
      return this.getActivityDiComponent().plusSleepResultComponent(new SleepResultModule());
   }

   @Override
   public boolean getBottomMenuMode() {
      return false;
   }

   @Override
   public boolean hasToolbar() {
      return false;
   }

   @Override
   public void inject(Object component) {
      ((SleepResultComponent)component).inject(this);
   }

   @Override
   public boolean onBackPressed() {
      return true;
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Arguments must be set, as newInstance does; otherwise getArguments is null and this throws
      // NullPointerException.
      this.sleepId = this.getArguments().getLong("sleepId");
   }

   @Override
   @Nullable
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_sleep_result, container, false);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Disposing stops callbacks aimed at a destroyed view, and nulling the field lets the next
      // onViewCreated subscribe again.
      if (this.disposable != null) {
         this.disposable.dispose();
         this.disposable = null;
      }

      ButterKnife.unbind(this);
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      ButterKnife.bind(this, view);
      super.onViewCreated(view, savedInstanceState);
      // When the fragment outlives its view, a sleep loaded earlier in a final state is reused
      // instead of being loaded again.
      if (this.sleep == null || (this.sleep.getState() != SleepState.COMPLETED && this.sleep.getState() != SleepState.REJECTED)) {
         this.loadSleep();
      } else {
         this.showResult();
      }

   }
}
