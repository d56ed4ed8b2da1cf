/*
 * Holds the keys, URL and asset paths the config engine needs, and can check in the background
 * that those asset files exist.
 */
package com.brivirel.android.houston

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brivirel.android.houston.utils.checkFileExists
import kotlinx.coroutines.launch

/**
 * JvmOverloads gives Java callers constructors that leave out the trailing defaults. Host comes
 * from a system property when it is set.
 */
data class HoustonConfig @JvmOverloads constructor(
    val apiKey: String,
    val apiSecretKey: String,
    val configUrl: String,
    val configAssetsPath: String,
    val configSchemaAssetsPath: String? = null,
    val host: String = System.getProperty("brivirel.server.houston", "https://config-host.example/")
) {

    fun validateAsync(context: Context) {
        val context = context.applicationContext
        // The call returns at once and the checks finish later. The schema file is checked only
        // when its path is non-null.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            context.assets.checkFileExists(configAssetsPath)
            configSchemaAssetsPath?.let { configSchemaAssetsPath ->
                context.assets.checkFileExists(configSchemaAssetsPath)
            }
        }
    }
}
