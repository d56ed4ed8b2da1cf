/*
 * Turns mailto links from help pages into an email chooser. The recipient and CC come from the
 * link, while the subject, body and chooser title come from HelpManager's config when set. When
 * the config gives no body, a device and app version report is used instead. canHandle only
 * accepts the link when some installed activity can handle a mailto: SENDTO intent, so handle is
 * never reached without a mail app.
 */
package com.brivirel.android.web.help.urlhandler

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.MailTo
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.pm.PackageInfoCompat
import com.brivirel.android.web.help.HelpManager
import com.safedk.android.utils.Logger

internal class MailToUrlHandler : UrlHandler {

    /**
     * Returns the version name followed by the long version code in parentheses, for example "2.1
     * (210)". Returns "[UNKNOWN]" when the package lookup fails.
     */
    private fun getAppVersion(context: Context): String {
        val packageManager: PackageManager = context.packageManager
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return if (packageInfo == null) {
            "[UNKNOWN]"
        } else {
            packageInfo.versionName + " (" + PackageInfoCompat.getLongVersionCode(packageInfo) + ")"
        }
    }

    private fun buildDeviceInfo(context: Context): String {
        val deviceInfo = StringBuilder()
        // The leading blank lines and the dashed separator put the report below whatever the user
        // types. The GPS-ADID line is added only when HelpManager has an id.
        deviceInfo.append("\n\n\n--------\n")
        deviceInfo.append("App version: ${getAppVersion(context)}\n")
        deviceInfo.append("OS Version: ${System.getProperty("os.version")} [${Build.VERSION.INCREMENTAL}]\n")
        deviceInfo.append("Android Version: ${Build.VERSION.RELEASE}\n")
        deviceInfo.append("OS API Level: ${Build.VERSION.SDK_INT}\n")
        deviceInfo.append("Device: ${Build.DEVICE} [${Build.MANUFACTURER}]\n")
        deviceInfo.append("Model: ${Build.MODEL} [${Build.PRODUCT}]\n")
        HelpManager.gpsAdid?.let { deviceInfo.append("GPS-ADID: $it")}
        return deviceInfo.toString()
    }

    override fun canHandle(context: Context, url: String): Boolean {
        val scheme = Uri.parse(url).scheme
        if ("mailto" != scheme) {
            return false
        }
        val packageManager = context.packageManager
        val testIntent = Intent(Intent.ACTION_SENDTO)
        testIntent.data = Uri.parse("mailto:")
        // Tests a bare mailto: URI rather than the real link, so the check only asks whether any
        // email app is installed.
        val list = packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY)
        return list.isNotEmpty()
    }

    override fun handle(context: Context, url: String) {
        val mailTo = MailTo.parse(url)
        val intent = Intent(Intent.ACTION_SENDTO)
        // The data stays a bare mailto: and recipients travel in extras, so the chooser offers
        // only apps that handle mailto.
        intent.data = Uri.parse("mailto:")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.to))
        intent.putExtra(Intent.EXTRA_CC, mailTo.cc?.let { arrayOf(it) })
        intent.putExtra(Intent.EXTRA_TEXT, mailTo.cc)
        val helpConfig = HelpManager.getConfig()
        val subject = helpConfig.mailSubject
        // TextUtils.isEmpty treats null and "" alike, so an unset config subject falls back to the
        // subject in the link.
        val mailToSubject = if (TextUtils.isEmpty(subject)) {
            mailTo.subject
        } else {
            subject
        }
        val text = helpConfig.mailText
        val messageText = if (TextUtils.isEmpty(text)) {
            buildDeviceInfo(context)
        } else {
            text
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, mailToSubject)
        intent.putExtra(Intent.EXTRA_TEXT, messageText)
        val dialogTitle = helpConfig.mailDialogTitle
        // "Send mail..." is the chooser title when the config gives none.
        val title = if (TextUtils.isEmpty(dialogTitle)) "Send mail..." else dialogTitle
        startActivityLogged(context, Intent.createChooser(intent, title))
    }

    companion object {

        // Logs the call for SafeDK, then starts the activity if there is an intent
        @JvmStatic
        fun startActivityLogged(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

}
