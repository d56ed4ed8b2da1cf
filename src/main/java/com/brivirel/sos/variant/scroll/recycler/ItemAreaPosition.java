package com.brivirel.sos.variant.scroll.recycler;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Аннотация для описания позиции элемента относительно видимого участка списка.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ItemAreaPosition {

    /**
     * Item position in list is above visible area.
     */
    int ABOVE_VISIBLE_AREA = 0;

    /**
     * Item position in list is inside visible area.
     */
    int INSIDE_VISIBLE_AREA = 1;

    /**
     * Item position in list is below visible area.
     */
    int BELOW_VISIBLE_AREA = 2;
}
