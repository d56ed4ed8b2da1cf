package com.brivirel.am4.configuration

import com.brivirel.am4.action.ActionContext
import com.brivirel.am4.SessionManager
import com.brivirel.am4.core.LinkFormat
import com.brivirel.android.billing.BillingBridge
import com.brivirel.android.interstitial.InterstitialApi

/**
 * Public entry points; each call forwards to SessionManager.
 */
object AppMessages4Extension {

    /**
     * Set Adjust campaign.
     */
    fun setAdjustCampaign(adjustCampaign: String?) {
        // Passing null is allowed.
        SessionManager.setAdjustCampaign(adjustCampaign)
    }

    /**
     * Set BillingBridge implementation.
     */
    fun setBillingBridge(billingBridge: BillingBridge) {
        SessionManager.billingBridge = billingBridge
    }

    /**
     * Set InterstitialApi implementation.
     */
    fun setInterstitialApi(interstitialApi: InterstitialApi) {
        SessionManager.interstitialApi = interstitialApi
    }

    /**
     * Set listener for deep links of the given format.
     */
    fun setPrimaryDeepLinkListener(format: LinkFormat, listener: (String, ActionContext) -> Boolean) {
        // The listener gets the link and the action context of each deep link matching this format.
        SessionManager.deepLinkManager.setPrimaryDeepLinkListener(format, listener)
    }

    /**
     * Set current app product id.
     */
    fun setProductId(productId: String) {
        SessionManager.setProductId(productId)
    }

    /**
     * Set current app screen id.
     */
    fun setScreenId(screenId: String) {
        SessionManager.setScreenId(screenId)
    }
}
