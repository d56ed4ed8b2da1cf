/*
 * A marker event with no fields, posted on EventBus whenever ad or banner availability changes.
 */
package com.brivirel.gm.ad;

public class AdStatusChangedEvent {
}
