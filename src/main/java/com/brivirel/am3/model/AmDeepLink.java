/*
 * A parcelable deep link that holds the link string, the spot it points to, and parameters keyed
 * by provider. createAction picks the parameter for one provider and wraps it with the spot holder
 * in a SpotDeepLinkAction. The link is parceled as the link, then the spot holder, then a count
 * followed by key/value string pairs, and the private constructor reads them back in that order.
 */
package com.brivirel.am3.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivirel.android.deeplink.DeepLinkAction;

import java.util.HashMap;
import java.util.Map;

public class AmDeepLink implements Parcelable {

    public static final Creator<AmDeepLink> CREATOR = new Creator<AmDeepLink>() {
        @Override
        public AmDeepLink createFromParcel(Parcel in) {
            return new AmDeepLink(in);
        }

        @Override
        public AmDeepLink[] newArray(int size) {
            return new AmDeepLink[size];
        }
    };

    private String link;
    private SpotHolder spotHolder;
    private Map<String, String> params;

    private AmDeepLink(Parcel in) {
        link = in.readString();
        spotHolder = in.readParcelable(SpotHolder.class.getClassLoader());

        int size = in.readInt();
        // A count of 0 leaves params null, so an empty map comes back as null after parceling;
        // createAction handles a null map.
        if (size > 0) {
            params = new HashMap<>(size);
            for (int i = 0; i < size; ++i) {
                // The key is read before the value, matching the order writeToParcel uses.
                params.put(in.readString(), in.readString());
            }
        }
    }

    public AmDeepLink(String link, SpotHolder spotHolder, Map<String, String> params) {
        this.link = link;
        this.spotHolder = spotHolder;
        this.params = params;
    }

    public DeepLinkAction createAction(String provider) {
        // With no map, or no entry for this provider, the action receives a null parameter.
        String provParam = params != null ? params.get(provider) : null;
        return new SpotDeepLinkAction(provider, spotHolder, provParam);
    }

    public String getLink() {
        return link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(link);
        dest.writeParcelable(spotHolder, flags);

        // A null map is written as count 0, the same as an empty one, so the reader never expects
        // pairs that are absent.
        dest.writeInt(params != null ? params.size() : 0);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                dest.writeString(param.getKey());
                dest.writeString(param.getValue());
            }
        }
    }
}
