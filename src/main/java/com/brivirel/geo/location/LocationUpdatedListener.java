/*
 * Callback that receives each new position fix from a provider.
 */
package com.brivirel.geo.location;

import android.location.Location;

public interface LocationUpdatedListener {

    void onLocationUpdated(Location location);
}
