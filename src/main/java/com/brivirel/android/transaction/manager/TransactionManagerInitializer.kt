/*
 * Marked @Keep so code shrinking keeps it. Module initialization is delegated to the
 * TransactionManager object, and setLdTrackId forwards there too.
 */
package com.brivirel.android.transaction.manager

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.config.Config
import com.brivirel.android.ext.TransactionManagerApi
import com.brivirel.android.module.ModuleInitializer

@Keep
class TransactionManagerInitializer : ModuleInitializer by TransactionManager, TransactionManagerApi {
    override fun setLdTrackId(ldTrack: String) {
        TransactionManager.setLdTrackId(ldTrack)
    }
}
