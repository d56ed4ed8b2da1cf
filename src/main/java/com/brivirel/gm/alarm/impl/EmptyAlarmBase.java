/*
 * Abstract class with no members, so subclasses inherit nothing from it.
 */
package com.brivirel.gm.alarm.impl;

public abstract class EmptyAlarmBase {

}
