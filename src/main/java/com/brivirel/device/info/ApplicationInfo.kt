/*
 * Reports the app's package name, label, version name and version code; the package info is looked
 * up once, on first use of a version property.
 */
package com.brivirel.device.info

import android.content.pm.PackageInfo
import androidx.core.content.pm.PackageInfoCompat
import com.brivirel.android.AppContext

/**
 * The app's package and version, as the package manager gives them.
 */
object ApplicationInfo {

    private val packageInfo: PackageInfo? by lazy {
        // A failed lookup is kept as null, so appVersion and buildVersion stay null for the life
        // of the process.
        runCatching { AppContext.app.packageManager.getPackageInfo(AppContext.app.packageName, 0) }
            .getOrNull()
    }

    val packageName: String
        get() = AppContext.app.packageName

    val appName: String
        get() = AppContext.app.applicationInfo.loadLabel(AppContext.app.packageManager).toString()

    val appVersion: String?
        get() = packageInfo?.versionName

    val buildVersion: Long?
        get() = packageInfo?.let { PackageInfoCompat.getLongVersionCode(it) }
}
