/*
 * Component for the sleep analysis type screen; it can inject only SleepAnalysisTypeFragment.
 */
package com.brivirel.gm.di.sleepanalysistype

import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.settings.impl.fragment.SleepAnalysisTypeFragment

@PerScreen
interface SleepAnalysisTypeComponent {

    fun inject(target: SleepAnalysisTypeFragment)
}
