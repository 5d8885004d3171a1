/*
 * Loads an interstitial ad on request and shows it later only if it has finished loading.
 */
package com.talvelin.face.changer;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads the full-screen ad early and shows it when asked, if it has loaded by then.
 */
public class AdRequestHandler_Fb {
    private InterstitialAd interstitialAd;

    public AdRequestHandler_Fb(Context context, Activity activity) {
    }

    public void requestIntrestial_handler(Context context) {
        // Each call creates a new ad object and starts a new load, replacing the previous one.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitial() {
        // Before requestIntrestial_handler the field is null, so calling show does nothing.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
