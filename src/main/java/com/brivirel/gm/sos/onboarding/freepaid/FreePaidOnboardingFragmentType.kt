/*
 * Four kinds of free-paid onboarding screen: meet, sleep analysis, snoring and subscription.
 */
package com.brivirel.gm.sos.onboarding.freepaid

enum class FreePaidOnboardingFragmentType {

    MEET_SLEEPZY, SLEEP_ANALYSIS, SNORING, SUBS
}
