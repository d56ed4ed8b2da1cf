// Stand-in for the Verizon Ads SDK class of the same name, which Maven Central does not serve.
// Only the members the project calls.
package com.verizon.ads;

public class DataPrivacy {
    private final String gdprConsent;
    private final String ccpaPrivacy;

    private DataPrivacy(String gdprConsent, String ccpaPrivacy) {
        this.gdprConsent = gdprConsent;
        this.ccpaPrivacy = ccpaPrivacy;
    }

    public static class Builder {
        private String gdprConsent;
        private String ccpaPrivacy;

        public Builder setGdprConsent(String consent) {
            gdprConsent = consent;
            return this;
        }

        public Builder setCcpaPrivacy(String privacy) {
            ccpaPrivacy = privacy;
            return this;
        }

        public DataPrivacy build() {
            return new DataPrivacy(gdprConsent, ccpaPrivacy);
        }
    }
}
