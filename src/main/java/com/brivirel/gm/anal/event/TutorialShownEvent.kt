/*
 * Builds the onboarding tutorial-shown event: two fixed parameters label it as the onboarding
 * slider, and the caller supplies the screen id and position.
 */
package com.brivirel.gm.anal.event

import com.brivirel.bigfoot.model.events.AppEvent

class TutorialShownEvent(screenId: String, position: Int) : AppEvent(EVENT_NAME) {

    private companion object {
        private const val EVENT_NAME = "TutorialShown"
        private const val TYPE_PARAM = "Type"
        private const val TYPE_PARAM_VALUE = "Onboarding Slider"
        private const val NAME_PARAM = "Name"
        private const val NAME_PARAM_VALUE = "Onboarding_Shown"
        private const val SCREEN_ID_PARAM = "ScreenID"
        private const val POSITION_PARAM = "Position"
    }

    init {
        data.putString(TYPE_PARAM, TYPE_PARAM_VALUE)
        data.putString(NAME_PARAM, NAME_PARAM_VALUE)
        data.putString(SCREEN_ID_PARAM, screenId)
        // Position is stored as decimal text, so position 0 becomes "0".
        data.putString(POSITION_PARAM, position.toString())
    }
}
