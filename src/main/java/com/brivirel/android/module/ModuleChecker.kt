/*
 * Checks once per Module whether its indicator class loads, and caches true or false in an EnumMap
 * so repeat checks skip reflection.
 */
package com.brivirel.android.module

import java.util.EnumMap
import timber.log.Timber

object ModuleChecker {
    private val existenceCache by lazy { EnumMap<Module, Boolean>(Module::class.java) }

    private fun isClassPresent(module: Module) = try {
        Class.forName(module.indicatorClass)
        true
    } catch (e: Exception) {
        Timber.d(e)
        false
    }

    /**
     * Synchronized because EnumMap is not thread-safe. A false result is cached too and never
     * rechecked.
     */
    @Synchronized
    fun isModuleExists(module: Module): Boolean {
        return existenceCache[module] ?: isClassPresent(module).also { exists ->
            existenceCache[module] = exists
        }
    }
}
