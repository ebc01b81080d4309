/* Stand-in for Google's AdMob ad listener (com.google.android.gms.ads): callbacks an ad view or interstitial reports to. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
