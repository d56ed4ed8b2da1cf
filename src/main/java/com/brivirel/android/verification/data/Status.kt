package com.brivirel.android.verification.data

/**
 * The server's verdict on a purchase or a whole verification. CANNOT_VERIFY means no verdict
 * could be had.
 */
enum class Status {
    VALID,
    INVALID,
    CANNOT_VERIFY
}
