// Stand-in for the Google Mobile Ads SDK class of this name, which is not served here: only what
// SplashActivity calls. See InterstitialAd.
package com.google.android.gms.ads;

/** Ad events, each a no-op until overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
