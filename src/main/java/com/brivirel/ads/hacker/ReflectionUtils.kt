/*
 * Reads or writes, by reflection, a field declared on the given class itself; access is opened
 * only around the single get or set, and a null instance addresses a static field.
 */
package com.brivirel.ads.hacker

object ReflectionUtils {

    @Suppress("UNCHECKED_CAST")
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun <T> getFieldValue(sourceClass: Class<*>, name: String, instance: Any? = null): T {
        val field = sourceClass.getDeclaredField(name)
        field.isAccessible = true
        // The cast is unchecked, so a type mismatch only shows up where the caller uses the
        // result.
        val value = field.get(instance) as T
        field.isAccessible = false
        return value
    }

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun setFieldValue(sourceClass: Class<*>, name: String, instance: Any? = null, value: Any) {
        val field = sourceClass.getDeclaredField(name)
        field.isAccessible = true
        field.set(instance, value)
        field.isAccessible = false
    }
}
