/*
 * A Timber tree that sends each log call to up to three sinks: Logcat through DebugTree when
 * debugLogsEnabled is set, a file in the app's external files directory when writeToFile is set,
 * and Crashlytics for warnings and errors.
 */
package com.brivirel.android.analytics

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class PlatformsTimberTree @JvmOverloads constructor(
  private val context: Context,
  private val debugLogsEnabled: Boolean,
  private val writeToFile: Boolean = false,
  private val logFileName: String = "log.txt"
) : Timber.DebugTree() {

  /**
   * Resolved and created on the first file write, so nothing is created while writeToFile is
   * false.
   */
  private val logFile by lazy {
    File(context.getExternalFilesDir(null), logFileName)
      .also { file -> if (!file.exists()) file.createNewFile() }
  }

  /**
   * SimpleDateFormat is not thread-safe, so each use is synchronized on this instance.
   */
  private val timeFormat = SimpleDateFormat("HH:mm:ss:SSS dd/MM", Locale.US)

  override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
    if (debugLogsEnabled) {
      super.log(priority, tag, message, t)
    }

    if (writeToFile && logFile.canWrite()) {
      val line = "[${synchronized(timeFormat) { timeFormat.format(Date()) }}]$message\n"
      // The stream is opened in append mode and closed for every line, so earlier lines persist
      // between calls.
      FileOutputStream(logFile, true).use { stream ->
        stream.write(line.toByteArray(Charsets.UTF_8))
      }
    }

    if (priority == Log.WARN || priority == Log.ERROR) {
      // The message goes to Crashlytics only when a tag is present, while the throwable is
      // recorded either way.
      tag?.let { FirebaseCrashlytics.getInstance().log(message) }
      t?.let { FirebaseCrashlytics.getInstance().recordException(it) }
    }
  }
}
