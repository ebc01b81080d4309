/*
 * Gathers fixed in-app billing settings (the purchase request code, the remove-ads product id, the
 * preferences file name, the license public key and a salt), each exposed through a static getter.
 */
package com.rennenia.zyczenia;

public class BillingConfiguration {
    // request code for the purchase flow
    private static final int MARKET_REQUEST = 12345;
    private static final String SKU_REMOVE_ADS = "com.rennenia.zyczenia.adblock";
    private static final String PREF_FILE_NAME = "PrefFile";
    private static final String PUBLIC_KEY = "YOUR_LICENSE_PUBLIC_KEY";

    /**
     * Builds a new 20-byte array on each call, so a caller that alters it cannot change what later
     * callers receive.
     */
    public static byte[] getObfuscationSalt() {
        // placeholder salt; supply the app's own values
        return new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    public static String getPublicKey() {
        return PUBLIC_KEY;
    }

    public static String getSkuRemoveAds() {
        return SKU_REMOVE_ADS;
    }

    public static int getMarketRequest() {
        return MARKET_REQUEST;
    }

    public static String getPrefFileName() {
        return PREF_FILE_NAME;
    }
}
