package com.brivirel.android.config;

/**
 * The platform module sections for one distribution and premium configuration. A section that is
 * absent leaves its module unstarted.
 */
public class Config implements ValidConfig {
    public PremiumConfiguration premiumConfiguration;
    public Am4Config am4Config;
    public AnalyticsConfig analyticsConfig;
    public AdjustConfig adjustConfig;
    public TransactionManagerConfig transactionManagerConfig;
    public HoustonConfig houstonConfig;
    public AdvertiserConfig advertiserConfig;
    public AuthConfig authConfig;
    public BigFootConfig bigFootConfig;
    public ConsentConfig consentConfig;
    public BrazeConfig brazeConfig;
    public AmplitudeConfig amplitudeConfig;
    public String ldTrack;

    public HoustonConfig getHoustonConfig() {
        return houstonConfig;
    }

    /**
     * A config is chosen by its premium configuration, so one without it can never be used.
     */
    @Override
    public boolean isValid() {
        return premiumConfiguration != null;
    }
}
