/*
 * Holds the purchase button's content, fixed at construction: an optional trial title plus
 * separate call-to-action descriptions for the trial and default states.
 */
package com.brivirel.sos.variant.full.data;

import androidx.annotation.Nullable;

public class ButtonDescription {

    @Nullable
    public final String trialTitle;

    public final CtaDescription trialCtaDescription;
    public final CtaDescription defaultCtaDescription;

    public ButtonDescription(@Nullable String trialTitle, CtaDescription trialCtaDescription, CtaDescription defaultCtaDescription) {

        this.trialTitle = trialTitle;
        this.trialCtaDescription = trialCtaDescription;
        this.defaultCtaDescription = defaultCtaDescription;
    }
}
