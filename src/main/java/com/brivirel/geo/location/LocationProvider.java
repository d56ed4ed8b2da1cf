/*
 * Contract for a position source: initialise with context and logger, start updates with params
 * and mode, stop them, and query the last fix.
 */
package com.brivirel.geo.location;

import android.content.Context;
import android.location.Location;

import com.brivirel.geo.log.Logger;

public interface LocationProvider {

    void init(Context context, Logger logger);

    void start(LocationUpdatedListener locationUpdatedListener, LocationParams params, boolean oneFix);

    void stop();

    Location getLastLocation();
}
