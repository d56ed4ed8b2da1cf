/*
 * Lists the classes this component can inject: the reminders presenter and RemindersFragment, both
 * marked with PerScreen.
 */
package com.brivirel.gm.di.reminder

import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.settings.adapter.RemindersPresenter
import com.brivirel.gm.settings.impl.fragment.RemindersFragment

@PerScreen
interface RemindersComponent {

    fun inject(target: RemindersPresenter)

    fun inject(target: RemindersFragment)
}
