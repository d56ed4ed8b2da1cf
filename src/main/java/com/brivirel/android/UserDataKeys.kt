/*
 * Holds the raw preference name under which the user's email is stored.
 */
package com.brivirel.android

object UserDataKeys {
    const val KEY_USER_EMAIL = "user_email"
}
