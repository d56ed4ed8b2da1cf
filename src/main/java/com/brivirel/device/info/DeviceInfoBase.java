/*
 * An empty abstract class that declares no members of its own.
 */
package com.brivirel.device.info;

public abstract class DeviceInfoBase {
}
