package com.brivirel.android.web.help.urlhandler

import android.content.Context
import com.brivirel.android.web.help.HelpManager
import com.brivirel.consent.Consent

internal class GdprUrlHandler : UrlHandler {

    override fun canHandle(
        context: Context,
        url: String
    ): Boolean {
        return "screen://gdpr.me" == url
    }

    override fun handle(
        context: Context,
        url: String
    ) {
        Consent.showConsentUi(true)
    }

    companion object {
        /**
         * True only when the consent banner has been shown, the user is not premium and
         * do-not-track is off.
         */
        fun shouldShowGdprText(): Boolean {
            return Consent.isBannerShown() && HelpManager.isPremium().not() && HelpManager.isDoNotTrack.not()
        }
    }

}
