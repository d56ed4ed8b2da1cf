/*
 * Collects the layout resource ID and the child view IDs a native ad renderer needs, built through
 * a fluent Builder whose setters each return the builder for chaining. Any ID that is not set
 * stays 0. Further named IDs go in a string-keyed map of extras.
 */
package com.mopub.nativeads;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MintegralViewBinder {

    final int layoutId;
    final int titleId;
    final int textId;
    final int callToActionId;
    final int mainImageId;
    final int iconImageId;
    final int privacyInformationIconImageId;
    final int mediaViewId;
    final int adChoicesId;
    final Map<String, Integer> extras;

    private MintegralViewBinder(Builder builder) {
        this.layoutId = builder.layoutId;
        this.titleId = builder.titleId;
        this.textId = builder.textId;
        this.callToActionId = builder.callToActionId;
        this.mainImageId = builder.mainImageId;
        this.iconImageId = builder.iconImageId;
        this.privacyInformationIconImageId = builder.privacyInformationIconImageId;
        this.mediaViewId = builder.mediaViewId;
        this.adChoicesId = builder.adChoicesId;
        // The binder keeps the builder's map itself rather than a copy, so extras added to the
        // same builder after build also appear here.
        this.extras = builder.extras;
    }



    public static final class Builder
    {
        private int adChoicesId;
        private int callToActionId;
        private Map<String, Integer> extras;
        private int iconImageId;
        private final int layoutId;
        private int mainImageId;
        private int mediaViewId;
        private int privacyInformationIconImageId;
        private int textId;
        private int titleId;

        public Builder(int layoutId) {
            // This empty map is replaced two lines later by a mutable HashMap, which addExtra
            // needs in order to put entries.
            this.extras = Collections.emptyMap();
            this.layoutId = layoutId;
            this.extras = new HashMap<String, Integer>();
        }
        public final Builder adChoicesId(int adChoicesId) {
            this.adChoicesId = adChoicesId;
            return this;
        }
        public final Builder addExtra(String extra, int resourceId) {
            // A repeated key overwrites its earlier resource ID.
            this.extras.put(extra, resourceId);
            return this;
        }

        public final Builder addExtras(Map<String, Integer> resourceIds) {
            // Replaces rather than merges: earlier addExtra entries are dropped, and the new map
            // is a copy, so later changes to resourceIds do not reach the builder. A null argument
            // throws NullPointerException.
            this.extras = new HashMap<String, Integer>(resourceIds);
            return this;
        }

        /**
         * Can be called more than once; binders built from one builder share the same extras map.
         */
        public final MintegralViewBinder build() {
            return new MintegralViewBinder(this);
        }
        public final Builder callToActionId(int callToActionId) {
            this.callToActionId = callToActionId;
            return this;
        }
        public final Builder iconImageId(int iconImageId) {
            this.iconImageId = iconImageId;
            return this;
        }
        public final Builder mainImageId(int mainImageId) {
            this.mainImageId = mainImageId;
            return this;
        }
        public final Builder mediaViewId(int mediaLayoutId) {
            this.mediaViewId = mediaLayoutId;
            return this;
        }
        public final Builder privacyInformationIconImageId(int privacyInformationIconImageId) {
            this.privacyInformationIconImageId = privacyInformationIconImageId;
            return this;
        }
        public final Builder textId(int textId) {
            this.textId = textId;
            return this;
        }
        public final Builder titleId(int titleId) {
            this.titleId = titleId;
            return this;
        }
    }

}
