/*
 * Holds the view ids of a native ad layout in final fields, filled through a Builder. The Builder
 * starts either from a bare layout id or by copying fields from an existing MediaViewBinder. Ids
 * never set stay 0, and build() freezes the current values into a new binder.
 */
package com.mopub.nativeads;

import com.smaato.sdk.core.util.Objects;

public class SmaatoMoPubNativeViewBinder {

    /**
     * These fields are package-private, so other classes in this package read them directly.
     */
    final int layoutId;
    final int mediaLayoutId;

    final int mainImageId;
    final int titleId;
    final int textId;
    final int callToActionId;
    final int iconImageId;
    final int privacyInformationIconImageId;
    final int sponsoredTextId;
    final int ratingId;

    /**
     * Reachable only through Builder.build(), which copies each id once.
     */
    private SmaatoMoPubNativeViewBinder(Builder builder) {
        layoutId = builder.layoutId;
        mediaLayoutId = builder.mediaLayoutId;
        mainImageId = builder.mainImageId;
        titleId = builder.titleId;
        textId = builder.textId;
        callToActionId = builder.callToActionId;
        iconImageId = builder.iconImageId;
        privacyInformationIconImageId = builder.privacyInformationIconImageId;
        sponsoredTextId = builder.sponsoredTextId;
        ratingId = builder.ratingId;
    }

    public static final class Builder {

        private final int layoutId;

        private int mediaLayoutId;
        private int mainImageId;
        private int titleId;
        private int textId;
        private int callToActionId;
        private int iconImageId;
        private int privacyInformationIconImageId;
        private int sponsoredTextId;
        private int ratingId;

        public Builder(final int layoutId) {
            this.layoutId = layoutId;
        }

        /**
         * Copies a, c, d, e, f and g of the given binder into the matching ids, and b into both
         * mainImageId and mediaLayoutId.
         */
        public Builder(final MediaViewBinder bmviewBinder) {
            this.layoutId = bmviewBinder.a;
            this.mainImageId = mediaLayoutId = bmviewBinder.b;
            this.titleId = bmviewBinder.c;
            this.textId = bmviewBinder.d;
            this.iconImageId = bmviewBinder.f;
            this.callToActionId = bmviewBinder.e;
            this.privacyInformationIconImageId = bmviewBinder.g;

            // Each keyed lookup is applied only when it returns non-null, so a missing key leaves
            // that id at 0; the private setters unbox the Integer.
            Objects.onNotNull(
                    bmviewBinder.h.get("sponsored_id"),
                    (Integer sponsoredId) -> this.setSponsoredTextId(sponsoredId)
            );
            Objects.onNotNull(
                    bmviewBinder.h.get("rating_id"),
                    (Integer ratingId) -> this.setRatingId(ratingId)
            );
        }

        private void setSponsoredTextId(Integer sponsoredId) {
            this.sponsoredTextId = sponsoredId;
        }

        private void setRatingId(Integer ratingId) {
            this.ratingId = ratingId;
        }

        /**
         * No setter exists for mainImageId, so with the int constructor it stays 0.
         */
        public final Builder mediaLayoutId(int val) {
            mediaLayoutId = val;
            return this;
        }

        public final Builder titleId(int val) {
            titleId = val;
            return this;
        }

        public final Builder textId(int val) {
            textId = val;
            return this;
        }

        public final Builder callToActionId(int val) {
            callToActionId = val;
            return this;
        }

        public final Builder iconImageId(int val) {
            iconImageId = val;
            return this;
        }

        public final Builder privacyInformationIconImageId(int val) {
            privacyInformationIconImageId = val;
            return this;
        }

        public final Builder sponsoredTextId(int id) {
            this.sponsoredTextId = id;
            return this;
        }

        public final Builder ratingId(int id) {
            this.ratingId = id;
            return this;
        }

        /**
         * Each call returns a new binder, and the builder can keep being changed and built again.
         */
        public final SmaatoMoPubNativeViewBinder build() {
            return new SmaatoMoPubNativeViewBinder(this);
        }
    }
}
