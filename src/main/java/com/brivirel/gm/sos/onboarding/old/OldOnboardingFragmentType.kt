/*
 * Four kinds of onboarding screen: meet, sleep analysis, snoring and subscription.
 */
package com.brivirel.gm.sos.onboarding.old

enum class OldOnboardingFragmentType {

    MEET_SLEEPZY, SLEEP_ANALYSIS, SNORING, SUBS
}
