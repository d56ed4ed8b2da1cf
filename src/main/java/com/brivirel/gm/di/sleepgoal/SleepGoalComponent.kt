/*
 * Lists the classes this component can inject: the sleep goal presenter and SleepGoalFragment,
 * both marked with PerScreen.
 */
package com.brivirel.gm.di.sleepgoal

import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.settings.adapter.SleepGoalPresenter
import com.brivirel.gm.settings.impl.fragment.SleepGoalFragment

@PerScreen
interface SleepGoalComponent {

    fun inject(target: SleepGoalPresenter)

    fun inject(target: SleepGoalFragment)
}
