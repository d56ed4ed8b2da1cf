/*
 * Marker interface with no members that event types may implement.
 */
package com.brivirel.am4.event

interface PendingEvent
