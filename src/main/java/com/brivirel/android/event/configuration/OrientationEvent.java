/*
 * Builds the analytics event that reports which screen orientation is in use.
 */
package com.brivirel.android.event.configuration;

import android.content.res.Configuration;

import com.brivirel.bigfoot.model.events.AppEvent;

class OrientationEvent extends AppEvent {

    OrientationEvent(int orientation) {
        super(
                "Orientation Used",
                "Orientation"
        );

        // Any value other than landscape, including undefined, is labeled Portrait.
        data.putString("Orientation", orientation == Configuration.ORIENTATION_LANDSCAPE ? "Landscape" : "Portrait");
    }
}
