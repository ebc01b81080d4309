/* Stand-in for the Google Play in-app billing helper's product details (com.rennenia.applib.utils): only the sku is known here. */
package com.rennenia.applib.utils;

public class SkuDetails {
    private final String sku;

    public SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
