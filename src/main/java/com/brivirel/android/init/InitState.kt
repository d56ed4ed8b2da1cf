package com.brivirel.android.init

/**
 * Init stages and states
 */
@Retention(AnnotationRetention.SOURCE)
annotation class InitState {

    /**
     * The stage ids are unique Long values from 101 to 134, so a new stage needs an unused number.
     * Numeric order is not the order modules start in. Both init flows start BigFoot before
     * Adjust, yet the BigFoot ids are higher. With SOURCE retention the annotation is dropped at
     * compile time. It only marks which Long parameters expect one of these values and adds no
     * runtime check.
     */
    companion object {
        /**
         * Before the [Module.SessionTracker] module is initialized
         */
        const val BEFORE_SESSION_TRACKER: Long = 101

        /**
         * After the [Module.SessionTracker] module initialization
         */
        const val AFTER_SESSION_TRACKER: Long = 102

        /**
         * Before the OEM module is initialized
         */
        const val BEFORE_OEM: Long = 103

        /**
         * After the OEM module initialization
         */
        const val AFTER_OEM: Long = 104

        /**
         * Before the AM4 analytics is initialized
         */
        const val BEFORE_AM4: Long = 105

        /**
         * After AM4 analytics initialization
         */
        const val AFTER_AM4: Long = 106

        /**
         * Before the advertiser module is initialized
         */
        const val BEFORE_ADVERTISER: Long = 107

        /**
         * After the advertiser module initialization
         */
        const val AFTER_ADVERTISER: Long = 108

        /**
         * Before the [Module.Houston] module is initialized
         */
        const val BEFORE_HOUSTON: Long = 109

        /**
         * After Houston module initialization
         */
        const val AFTER_HOUSTON: Long = 110


        /**
         * Before [Module.Adjust] module is initialized
         */
        const val BEFORE_ADJUST: Long = 111

        /**
         * After [Module.Adjust] module is initialized
         */
        const val AFTER_ADJUST: Long = 112

        /**
         * Before analytics initialization
         */
        const val BEFORE_ANALYTICS: Long = 113

        /**
         * After analytics initialization
         */
        const val AFTER_ANALYTICS: Long = 114

        /**
         * Before the [Module.TransactionManager] module is initialized
         */
        const val BEFORE_TM: Long = 115

        /**
         * After the [Module.TransactionManager] module initialization
         */
        const val AFTER_TM: Long = 116

        /**
         * Before the Answers module is started
         */
        const val BEFORE_ANSWERS: Long = 117

        /**
         * After the Answers module is started
         */
        const val AFTER_ANSWERS: Long = 118

        /**
         * After the Auth module is initialized
         */
        const val AFTER_AUTH: Long = 119

        /**
         * Before the Auth module init
         */
        const val BEFORE_AUTH: Long = 120

        /**
         * Before [Module.Web] module is initialized
         */
        const val BEFORE_WEB: Long = 121

        /**
         * After [Module.Web] is initialized
         */
        const val AFTER_WEB: Long = 122

        /**
         * Before [Module.BigFoot] is initialized
         */
        const val BEFORE_BIG_FOOT: Long = 123

        /**
         *  After [Module.BigFoot] module is initialized
         */
        const val AFTER_BIG_FOOT: Long = 124

        /**
         * Before [Module.Consent] module is initialized
         */
        const val BEFORE_CONSENT: Long = 125

        /**
         *  After [Module.Consent] module is initialized
         */
        const val AFTER_CONSENT: Long = 126

        /**
         * Before [Module.DeviceInfo] module is initialized
         */
        const val BEFORE_DEVICE_INFO: Long = 127

        /**
         *  After [Module.DeviceInfo] module is initialized
         */
        const val AFTER_DEVICE_INFO: Long = 128

        /**
         * Before [Module.Braze] module is initialized
         */
        const val BEFORE_BRAZE: Long = 129

        /**
         *  After [Module.Braze] module is initialized
         */
        const val AFTER_BRAZE: Long = 130

        /**
         * Before the Billing module is initialized
         */
        const val BEFORE_BILLING: Long = 131

        /**
         * After the Billing module is initialized
         */
        const val AFTER_BILLING: Long = 132

        /**
         * Before [Module.Amplitude] module is initialized
         */
        const val BEFORE_AMPLITUDE: Long = 133

        /**
         * After [Module.Amplitude] module is initialized
         */
        const val AFTER_AMPLITUDE: Long = 134
    }
}
