package com.brivirel.android.event.manual

/**
 * Marks an app event that is reported with the user's segment (the "Segment ID" parameter, the LD track id).
 */
interface SegmentEvent
