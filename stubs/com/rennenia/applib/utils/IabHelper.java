/* Stand-in for the Google Play in-app billing client (com.rennenia.applib.utils): there is no billing service here, so it answers "not paid" unless a test's own call says otherwise. */
package com.rennenia.applib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IabHelper {
    private static final Set<String> ownedSkus = new HashSet<String>();
    private static boolean answerPaid;

    private boolean disposed;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public IabHelper(Context ctx, String base64PublicKey) {
    }

    public static void setAnswerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    public static void resetForTest() {
        ownedSkus.clear();
        answerPaid = false;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        if (disposed || listener == null) {
            return;
        }
        listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
            QueryInventoryFinishedListener listener) {
        if (disposed || listener == null) {
            return;
        }
        Inventory inv = new Inventory();
        if (querySkuDetails && moreSkus != null) {
            for (String sku : moreSkus) {
                inv.addSkuDetails(new SkuDetails(sku));
            }
        }
        for (String sku : ownedSkus) {
            inv.addPurchase(new Purchase(sku, 0));
        }
        listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), inv);
    }

    /**
     * Answers at once through the listener. Google's sample helper instead starts the Play
     * purchase screen and reports only once handleActivityResult receives its result.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) {
        if (disposed) {
            return;
        }
        if (!answerPaid) {
            if (listener != null) {
                listener.onIabPurchaseFinished(new IabResult(1, "User canceled."), null);
            }
            return;
        }
        ownedSkus.add(sku);
        if (listener != null) {
            listener.onIabPurchaseFinished(new IabResult(0, "Success"), new Purchase(sku, 0));
        }
    }

    /**
     * Always false here, whereas the sample helper returns true when the request code is its
     * purchase's and it has handled the result.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Ends the asynchronous operation in progress; every answer here is given at once. */
    public void flagEndAsync() {
    }

    public void dispose() {
        disposed = true;
    }
}
