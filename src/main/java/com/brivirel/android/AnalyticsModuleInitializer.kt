package com.brivirel.android

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.config.Config
import com.brivirel.android.event.prefs.BaseAnalyticsPrefs
import com.brivirel.android.ext.AnalyticsApi
import com.brivirel.android.module.ModuleInitializer

/**
 * The analytics module: keeps the track id the attribution flow gives in the analytics prefs, where
 * app messages read the analytics values; no track id is kept as an empty one.
 */
@Keep
class AnalyticsModuleInitializer : ModuleInitializer, AnalyticsApi {

    override fun initModule(app: Application, config: Config) = Unit

    override fun setLdTrackId(ldTrackId: String?) {
        BaseAnalyticsPrefs.get(AppContext.app).ldTrackId().set(ldTrackId ?: "")
    }
}
