/*
 * Contract for views that switch between a collapsed and an expanded state.
 */
package com.brivirel.sos.view;

public interface Expandable {
  void collapse();

  void expand();
}
