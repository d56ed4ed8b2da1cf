// Stand-in for the OneTrust headless consent SDK (com.onetrust.otpublishers.headless), not served by Maven Central.
// Only the members the project calls; it reaches no consent server and keeps the choices in the app's own preferences.
package com.onetrust.otpublishers.headless.Public.DataModel;

public class OTSdkParams {
    private final String createProfile;
    private final OTUXParams uxParams;

    private OTSdkParams(String createProfile, OTUXParams uxParams) {
        this.createProfile = createProfile;
        this.uxParams = uxParams;
    }

    public static class SdkParamsBuilder {
        private String createProfile;
        private OTUXParams uxParams;

        public static SdkParamsBuilder newInstance() {
            return new SdkParamsBuilder();
        }

        public SdkParamsBuilder shouldCreateProfile(String createProfile) {
            this.createProfile = createProfile;
            return this;
        }

        public SdkParamsBuilder setOTUXParams(OTUXParams uxParams) {
            this.uxParams = uxParams;
            return this;
        }

        public OTSdkParams build() {
            return new OTSdkParams(createProfile, uxParams);
        }
    }
}
