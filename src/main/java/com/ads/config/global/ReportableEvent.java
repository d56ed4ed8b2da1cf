/*
 * Events that can be reported, each mapped by Gson to its lowercase JSON name; @Keep preserves the
 * names under shrinking.
 */
package com.ads.config.global;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum ReportableEvent {

    @SerializedName("request") REQUEST,
    @SerializedName("click") CLICK,
    @SerializedName("impression") IMPRESSION,
    @SerializedName("error") ERROR,
    @SerializedName("ilrd") ILRD,
    @SerializedName("close") CLOSE;

}
