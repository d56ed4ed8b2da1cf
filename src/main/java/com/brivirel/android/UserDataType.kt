/*
 * A closed set of typed preference keys. The private constructor limits instances to the nested
 * objects, such as the string-typed Email.
 */
package com.brivirel.android

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

sealed class UserDataType<T> private constructor(
    internal val key: Preferences.Key<T>
) {

    object Email : UserDataType<String>(stringPreferencesKey(UserDataKeys.KEY_USER_EMAIL))
}
