package com.brivirel.bigfoot.permission

import android.content.Context

/**
 * Class which allows to get information about permission state.
 */
abstract class Permission constructor(val name: String) {

    /**
     * Checks if permission is granted.
     *
     * @param context [Context] instance.
     * @return true iff permission is granted, false otherwise.
     */
    abstract fun isGranted(context: Context): Boolean

    /**
     * Returns current group state before you start group state analysis.
     * By default it returns `false`.
     */
    open fun getDefaultState(): Boolean = false

    /**
     * Equal only when the concrete class matches and the group name matches; the permission arrays
     * of subclasses are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val permission = other as Permission?
        return name == permission!!.name
    }

    /**
     * Uses only the name, matching what equals compares.
     */
    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return "Permission{" +
                "mName='" + name + '\''.toString() +
                '}'.toString()
    }
}
