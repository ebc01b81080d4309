/* Stand-in for the Google Play in-app billing helper's inventory (com.rennenia.applib.utils): the purchases and product details a query found. */
package com.rennenia.applib.utils;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();
    private final Map<String, SkuDetails> details = new HashMap<String, SkuDetails>();

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    public boolean hasDetails(String sku) {
        return details.containsKey(sku);
    }

    public SkuDetails getSkuDetails(String sku) {
        return details.get(sku);
    }

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }

    void addSkuDetails(SkuDetails skuDetails) {
        details.put(skuDetails.getSku(), skuDetails);
    }
}
