/*
 * Names the three kinds of onboarding page that the pager adapter can show.
 */
package com.brivirel.gm.sos.onboarding.valuestwobuttons

enum class ValuesTwoButtonsOnboardingFragmentType {

    PHASE, SOUND, SUBS
}
