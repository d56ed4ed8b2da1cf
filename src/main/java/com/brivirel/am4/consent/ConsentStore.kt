/*
 * Reads and writes the promotional email and push consents. The setters hand the lower-cased
 * consent to SessionManager.setUserProperty under the UserPropertiesKeys keys. The getters read
 * those same keys from the user_properties_storage prefs and turn the stored text back into a
 * DataCollectionConsent.
 */
package com.brivirel.am4.consent

import com.brivirel.am4.SessionManager
import com.brivirel.am4.core.UserPropertiesKeys
import com.brivirel.am4.util.Prefs
import com.brivirel.am4.util.lowerCased
import com.brivirel.android.analytics.DataCollectionConsent

/**
 * The promotional consents as AM4 user properties, stored as their lower-cased names.
 */
internal object ConsentStore {

    private val userProperties = Prefs("user_properties_storage")

    fun emailConsent(): DataCollectionConsent = read(UserPropertiesKeys.promotionalEmailConsent)

    fun pushConsent(): DataCollectionConsent = read(UserPropertiesKeys.promotionalPushConsent)

    fun setEmailConsent(consent: DataCollectionConsent) {
        SessionManager.setUserProperty(UserPropertiesKeys.promotionalEmailConsent, consent.lowerCased())
    }

    fun setPushConsent(consent: DataCollectionConsent) {
        SessionManager.setUserProperty(UserPropertiesKeys.promotionalPushConsent, consent.lowerCased())
    }

    /**
     * Compares the stored text with the lower-cased form of every DataCollectionConsent value and
     * takes the first match. A missing key, or text that no value produces, reads as
     * NOT_DETERMINED.
     */
    private fun read(key: String): DataCollectionConsent =
        DataCollectionConsent.values().firstOrNull { it.lowerCased() == userProperties[key] }
            ?: DataCollectionConsent.NOT_DETERMINED
}
