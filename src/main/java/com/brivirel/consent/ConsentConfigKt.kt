/*
 * Builds a ConsentConfig by running the initializer on a new builder, then validating it.
 */
@file:JvmName("ConsentConfigKt")

package com.brivirel.consent

fun config(initializer: ConsentConfigBuilder.() -> Unit): ConsentConfig {
    val builder = ConsentConfigBuilder()
    initializer.invoke(builder)
    return builder.build()
}
