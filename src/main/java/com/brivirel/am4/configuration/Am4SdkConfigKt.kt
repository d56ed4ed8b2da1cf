@file:JvmName("Am4SdkConfigKt")

package com.brivirel.am4.configuration

/**
 * Creates [Am4SdkConfig].
 */
inline fun config(initializer: Am4SdkConfigBuilder.() -> Unit) =
    Am4SdkConfigBuilder().apply(initializer).build()
