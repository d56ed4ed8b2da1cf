/*
 * Declares the preferences DataStore named region_storage that RegionProvider reads and writes.
 */
@file:JvmName("RegionProviderKt")

package com.brivirel.device.info.location

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

internal val Context.regionStore by preferencesDataStore("region_storage")
