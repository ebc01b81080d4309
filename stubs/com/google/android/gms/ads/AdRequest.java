/* Stand-in for Google's AdMob ad request (com.google.android.gms.ads): an empty request, since no ad network is reachable here. */
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
