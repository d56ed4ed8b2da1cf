/*
 * Copies each OkHttp request and adds an X-UserAgent header built from the app package, version
 * name and code, API level and device model, then passes the request down the chain.
 */
package com.brivirel.android.network

import android.content.Context
import android.os.Build
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

open class BrivirelHeaderInterceptor(private val context: Context) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val packageName = context.packageName
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val versionName = packageInfo.versionName
        val apiLevel = Build.VERSION.SDK_INT
        // longVersionCode exists from API 28. Older levels widen the int versionCode.
        val versionCode = if (apiLevel >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            packageInfo.versionCode.toLong()
        }
        // For package a.b, version 1.0, code 5 and API 29, this gives "a.b/vn:1.0/vc:5/a:29/d:"
        // followed by Build.MODEL.
        val userAgent =
            "$packageName/vn:$versionName/vc:$versionCode/a:$apiLevel/d:${Build.MODEL}"

        val request = chain.request()
            .newBuilder()
            .addHeader(Constants.USER_AGENT_HEADER, userAgent)
            .build()

        return chain.proceed(request)
    }
}
