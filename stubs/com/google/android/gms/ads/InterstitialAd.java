// Stand-in for the Google Mobile Ads SDK class of this name, which is not served here: an ad service
// is not rebuilt. It fetches and draws nothing: an ad "loads" while the device is online, and
// showing it closes it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    /** The SDK's error code for a request that failed for want of a network. */
    private static final int ERROR_CODE_NETWORK_ERROR = 2;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener adListener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /** The unit would name the ad to fetch; the stand-in fetches none. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Answers later on the main thread: loaded while online, a network error otherwise. */
    public void loadAd(AdRequest request) {
        // The ad unit is never checked here, whereas the SDK's loadAd throws when none was set.
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        mainHandler.post(() -> {
            if (online) {
                loaded = true;
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Uses the loaded ad up; as nothing is drawn, the ad closes right after. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // Closes with no onAdOpened first, unlike the SDK, which opens the ad before any close.
        mainHandler.post(adListener::onAdClosed);
    }
}
