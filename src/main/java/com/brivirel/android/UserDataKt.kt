/*
 * Creates the app's preferences DataStore and adds extension shortcuts, so a UserDataType can
 * read, observe, write and remove itself through UserData.
 */
@file:JvmName("UserDataKt")

package com.brivirel.android

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.withIndex

/**
 * The delegate creates the store lazily and reuses that one instance on later accesses.
 */
val Context.userDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "user_data_storage"
)

suspend fun <T> UserDataType<T>.get(default: T? = null): T? = UserData.get(this, default)

fun <T> UserDataType<T>.observe(): Flow<T?> = UserData.observe(this)

/**
 * Like [UserData.observe] but the flow doesn't emit initial value and starts on first change.
 */
fun <T> UserDataType<T>.observeChanges() = observe().withIndex()
    .filter { it.index != 0 }
    .map { it.value }

suspend fun <T> UserDataType<T>.remove() = UserData.remove(this)

suspend fun <T> UserDataType<T>.set(value: T) = UserData.set(this, value)
