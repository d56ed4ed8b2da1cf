/*
 * Lists the classes this component can inject: the playlist presenter and the PlaylistFragment
 * that hosts the screen, both marked with PerScreen.
 */
package com.brivirel.gm.di.playlist

import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.settings.adapter.PlaylistPresenter
import com.brivirel.gm.settings.impl.fragment.PlaylistFragment

@PerScreen
interface PlaylistComponent {

    fun inject(target: PlaylistPresenter)

    fun inject(target: PlaylistFragment)
}
