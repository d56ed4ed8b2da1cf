/*
 * Three kinds of values onboarding screen: phase, sound and subscription.
 */
package com.brivirel.gm.sos.onboarding.values

enum class ValuesOnboardingFragmentType {

    PHASE, SOUND, SUBS
}
