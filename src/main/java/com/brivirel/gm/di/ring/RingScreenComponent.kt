/*
 * Component for the ringing screen; it extends BaseScreenComponent and can also inject
 * RingingFragment.
 */
package com.brivirel.gm.di.ring

import com.brivirel.gm.di.activity.BaseScreenComponent
import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.ring.impl.RingingFragment

@PerScreen
interface RingScreenComponent : BaseScreenComponent {

    fun inject(target: RingingFragment)
}
