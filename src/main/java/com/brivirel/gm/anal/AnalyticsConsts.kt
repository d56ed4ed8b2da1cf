/*
 * Holds a shared analytics key string naming the segment identifier parameter.
 */
package com.brivirel.gm.anal

object AnalyticsConsts {

    const val SEGMENT_ID_KEY = "Segment ID"

}
