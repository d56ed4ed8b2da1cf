/*
 * Declares one setter that hands the LD track id to this module.
 */
package com.brivirel.android.ext

interface TransactionManagerApi {
    fun setLdTrackId(ldTrackId: String)
}
