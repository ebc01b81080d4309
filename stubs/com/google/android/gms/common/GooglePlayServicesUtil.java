/* Stand-in for Google Play services' availability check (com.google.android.gms.common): reports SUCCESS unless a test sets another status. */
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {
    private static int status = ConnectionResult.SUCCESS;

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return status;
    }

    public static void setStatusForTest(int newStatus) {
        status = newStatus;
    }
}
