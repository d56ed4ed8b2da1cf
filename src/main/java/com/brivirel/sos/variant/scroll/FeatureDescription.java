/*
 * Holds one full feature entry as an immutable value: a drawable resource id, a title and a
 * description, with equality and hashing over all three fields.
 */
package com.brivirel.sos.variant.scroll;

import androidx.annotation.DrawableRes;

public class FeatureDescription {

    @DrawableRes
    public final int iconResId;
    public final String title;
    public final String description;

    public FeatureDescription(@DrawableRes int iconResId, String title, String description) {
        this.iconResId = iconResId;
        this.title = title;
        this.description = description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FeatureDescription that = (FeatureDescription) o;

        if (iconResId != that.iconResId) return false;
        // The comparison handles null: two null titles count as equal, but a null title and a
        // non-null one do not.
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return description != null ? description.equals(that.description) : that.description == null;
    }

    @Override
    public int hashCode() {
        int result = iconResId;
        // Uses the usual multiply-by-31 combination, with a null field adding 0, so objects that
        // are equal under equals always get the same hash.
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        return result;
    }
}
