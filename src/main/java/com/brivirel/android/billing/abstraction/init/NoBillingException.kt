package com.brivirel.android.billing.abstraction.init

/**
 * No store module (Google Play, Huawei) is linked into the app.
 */
class NoBillingException : RuntimeException("No billing module found")

/**
 * Builds the store module's implementation named by [className], through its no-argument
 * constructor.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> createStoreImplementation(className: String): T =
    try {
        Class.forName(className).getDeclaredConstructor().newInstance() as T
    } catch (e: ReflectiveOperationException) {
        throw NoBillingException()
    }
