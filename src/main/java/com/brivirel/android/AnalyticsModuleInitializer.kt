package com.brivirel.android

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.config.Config
import com.brivirel.android.event.configuration.OrientationTracker
import com.brivirel.android.event.db.StateManager
import com.brivirel.android.event.prefs.BaseAnalyticsPrefs
import com.brivirel.android.ext.AnalyticsApi
import com.brivirel.android.logger.AnalyticsConfigListener
import com.brivirel.android.module.ModuleInitializer
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.logger.BigFootLogger
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.CustomEvent

/**
 * The analytics module: keeps the track id the attribution flow gives in the analytics prefs, where
 * app messages read the analytics values; no track id is kept as an empty one. Once the platforms
 * config is known it starts its event store, which keeps the app's own events logged through BigFoot,
 * and its orientation tracker: PlatformsSdk calls its config listener at once, inside the init flow,
 * before BigFoot and AM4 start (BigFoot keeps the logger from before it is up).
 */
@Keep
class AnalyticsModuleInitializer : ModuleInitializer, AnalyticsApi, BigFootLogger {

    override fun initModule(app: Application, config: Config) {
        PlatformsSdk.addConfigListener(AnalyticsConfigListener(this))
    }

    fun applyConfig(config: Config) {
        StateManager.getInstance().init(AppContext.app)
        BigFoot.addLogger(this)
        OrientationTracker(AppContext.app)
    }

    override fun event(event: BigFootEvent) {
        if (event is CustomEvent) StateManager.getInstance().registerEvent(event.sourceEvent)
    }

    override fun setProperty(key: String, value: Any) = Unit

    override fun setLdTrackId(ldTrackId: String?) {
        BaseAnalyticsPrefs.get(AppContext.app).ldTrackId().set(ldTrackId ?: "")
    }
}
