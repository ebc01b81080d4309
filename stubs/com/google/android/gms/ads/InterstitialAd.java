/* Stand-in for Google's AdMob interstitial (com.google.android.gms.ads): no ad network is reachable here, so every load reports failure and nothing is ever shown. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        }
    }

    /** Shows a loaded ad; none ever loads here. */
    public void show() {
    }
}
