/*
 * Names the four onboarding pages, in the order the pager adapter shows them.
 */
package com.brivirel.gm.sos.onboarding.valueswithoutprice

enum class ValuesWithoutPriceOnboardingFragmentType {
    MEET_SLEEPZY, SLEEP_ANALYSIS, SNORING, SUBS
}
