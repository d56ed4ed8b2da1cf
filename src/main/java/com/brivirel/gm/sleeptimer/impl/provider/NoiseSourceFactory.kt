/*
 * Builds a new NoiseSource from the injected built-in sounds and settings each time create is
 * called.
 */
package com.brivirel.gm.sleeptimer.impl.provider

import com.brivirel.gm.common.player.BuiltInSounds
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.gm.sleeptimer.adapter.source.NoiseSource

class NoiseSourceFactory(
    private val builtInSounds: BuiltInSounds,
    private val settings: Settings
) {
    fun create() = NoiseSource(builtInSounds, settings)
}
