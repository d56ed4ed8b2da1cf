/*
 * Asset helpers that run on the IO dispatcher: one confirms a file is listed in its parent asset
 * folder and throws IllegalArgumentException otherwise, and one reads a whole asset as UTF-8 text.
 */
package com.brivirel.android.houston.utils

import android.content.res.AssetManager
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AssetManager.checkFileExists(path: String) =
    withContext(Dispatchers.IO) {
        val i = path.lastIndexOf('/')
        // For "schema/config.json" the folder is "schema" and the name is "config.json"; with no
        // slash the folder is the empty string and the whole path is the name.
        val p = if (i == -1) "" else path.substring(0, i)
        val f = path.substring(i + 1)
        val files = list(p)
        if (files == null || !files.contains(f)) {
            throw IllegalArgumentException(
                "Can't find $path file in assets. Path \"$p\" doesn't contain file \"$f\""
            )
        }
    }

internal suspend fun AssetManager.readAsString(path: String) = withContext(Dispatchers.IO) {
    InputStreamReader(open(path), Charsets.UTF_8).use { isr ->
        isr.readText()
    }
}
