package com.brivirel.device.info

import android.content.Context
import android.telephony.TelephonyManager
import com.brivirel.android.AppContext
import com.brivirel.device.info.location.RegionProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import java.util.Locale
import java.util.TimeZone

/**
 * The user's locale, carrier, time zone and region.
 */
object UserInfo {

    private val regionProvider by lazy { RegionProvider().also { it.update() } }

    private val telephonyManager: TelephonyManager?
        get() = AppContext.app.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    val locale: Locale?
        get() = LocaleInfo.locale

    val language: String?
        get() = (LocaleInfo.locale ?: Locale.getDefault()).language

    val country: String
        get() = (LocaleInfo.locale ?: Locale.getDefault()).country

    val carrierName: String?
        get() = telephonyManager?.networkOperatorName?.takeIf { it.isNotEmpty() }

    val carrierIso: String?
        get() = telephonyManager?.networkCountryIso?.takeIf { it.isNotEmpty() }

    /**
     * The short name of the current time zone, e.g. "GMT+03:00".
     */
    val timezone: String?
        get() = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT, Locale.ENGLISH)

    val timezoneId: String?
        get() = TimeZone.getDefault().id

    /**
     * The region the region service places the user in; the first call asks the service for it.
     */
    fun observeRegion(): Flow<String> = regionProvider.observe().filterNotNull()
}
