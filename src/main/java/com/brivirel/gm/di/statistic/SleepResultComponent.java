/*
 * Declares one PerScreen-scoped injection method that takes a SleepResultFragment.
 */
package com.brivirel.gm.di.statistic;

import com.brivirel.gm.di.scope.PerScreen;
import com.brivirel.gm.statistic.impl.fragment.SleepResultFragment;

@PerScreen
public interface SleepResultComponent {
  void inject(SleepResultFragment sleepResultFragment);
}
