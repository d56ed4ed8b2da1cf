/*
 * Declares no members, so it serves only as a common supertype.
 */
package com.brivirel.gm.common.view.picker;

public abstract class PickerState {}
