// Stand-in for the Google Mobile Ads SDK class of this name, which is not served here: only what
// SplashActivity calls. See InterstitialAd.
package com.google.android.gms.ads;

/** A request for an ad; the stand-in serves no real ads, so test devices change nothing. */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        /**
         * Ignored here; the SDK marks test devices.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
