/*
 * Data model for a remote ad configuration, laid out for Gson, which the SerializedName annotation
 * shows is the mapper in use. The top level carries a flat string map of interstitial settings,
 * which is the map InterstitialConfigWrapper reads. It also carries an AuctionConfig holding a
 * coefficient, an auction timeout and an array of Ad entries, each with a phone key, a tablet key
 * and a price. Every type is a plain bean with getters and setters and no checks, so absent JSON
 * fields stay at Java defaults: null for objects and 0 for numbers.
 */
package com.brivirel.ads.advertiser.interhelper2.internal.config;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Map;

@Keep
public class Config {

    /**
     * String-to-string entries; values such as booleans and intervals stay as text until the
     * wrapper parses them.
     */
    private Map<String, String> interstitialConfig;
    private AuctionConfig auctionConfig;

    public AuctionConfig getAuctionConfig() {
        return auctionConfig;
    }

    public void setAuctionConfig(AuctionConfig auctionConfig) {
        this.auctionConfig = auctionConfig;
    }

    public Map<String, String> getInterstitialConfig() {
        return interstitialConfig;
    }

    public void setInterstitialConfig(Map<String, String> interstitialConfig) {
        this.interstitialConfig = interstitialConfig;
    }


    @Keep
    public class AuctionConfig {
        private float am3gCoef;
        /**
         * Only this field is renamed; the others bind to JSON keys equal to their Java names, such
         * as am3gCoef and ads.
         */
        @SerializedName("auction_inter_timeout")
        private int auctionInterTimeout;
        private Ad[] ads;

        public float getAm3gCoef() {
            return am3gCoef;
        }

        public void setAm3gCoef(float am3gCoef) {
            this.am3gCoef = am3gCoef;
        }

        public int getAuctionInterTimeout() {
            return auctionInterTimeout;
        }

        public void setAuctionInterTimeout(int auctionInterTimeout) {
            this.auctionInterTimeout = auctionInterTimeout;
        }

        public Ad[] getAds() {
            return ads;
        }

        public void setAds(Ad[] ads) {
            this.ads = ads;
        }

        @Override
        public String toString() {
            return "Config{" +
                    "am3gCoef=" + am3gCoef +
                    ", auctionInterTimeout=" + auctionInterTimeout +
                    ", ads=" + Arrays.toString(ads) +
                    '}';
        }

        @Keep
        public class Ad {
            private String phoneKey;
            private String tabletKey;
            private double price;

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getPhoneKey() {
                return phoneKey;
            }

            public void setPhoneKey(String phoneKey) {
                this.phoneKey = phoneKey;
            }

            public String getTabletKey() {
                return tabletKey;
            }

            public void setTabletKey(String tabletKey) {
                this.tabletKey = tabletKey;
            }

            @Override
            public String toString() {
                return "Ad{" +
                        "phoneKey='" + phoneKey + '\'' +
                        ", tabletKey='" + tabletKey + '\'' +
                        ", price=" + price +
                        '}';
            }
        }
    }
}
