/*
 * Reason subtype with a fixed name for other internet errors.
 */
package com.brivirel.android.houston.log

/**
 * Other internet errors
 */
class OtherInternetErrorReason : Reason() {
    override val name = "other_internet_error"
}
