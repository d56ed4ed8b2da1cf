/*
 * Runs everit schema validation on the Default dispatcher, so the CPU-bound check runs off the
 * caller's thread; any ValidationException from performValidation propagates to the caller.
 */
@file:JvmName("HoustonConfigValidatorKt")

package com.brivirel.android.houston.validation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.everit.json.schema.Schema
import org.everit.json.schema.Validator

internal suspend fun Validator.applyValidator(schema: Schema, instance: Any?): Unit =
    withContext(Dispatchers.Default) {
        performValidation(schema, instance)
    }
