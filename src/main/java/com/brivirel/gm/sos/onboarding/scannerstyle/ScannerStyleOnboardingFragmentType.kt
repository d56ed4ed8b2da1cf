/*
 * Four kinds of scanner-style onboarding screen: meet, analysis, snoring and subscription.
 */
package com.brivirel.gm.sos.onboarding.scannerstyle

enum class ScannerStyleOnboardingFragmentType {

    MEET_SLEEPZY, SLEEP_ANALYSIS, SNORING, SUBS
}
