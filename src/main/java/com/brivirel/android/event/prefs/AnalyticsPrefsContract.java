/*
 * Empty abstract class with no members; it declares only the type name.
 */
package com.brivirel.android.event.prefs;

public abstract class AnalyticsPrefsContract {
}
