/*
 * Contract that lets list diffing compare two items by identity and by displayed content.
 */
package com.brivirel.sos.core.ui.recycler;

public interface DataItem {

    boolean isSameContent(DataItem newItem);

    boolean isSameData(DataItem newItem);
}
