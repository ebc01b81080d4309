/*
 * Keeps a remove-ads purchase flag in shared preferences and syncs it with the in-app billing
 * service through IabHelper. The flag lives under three keys in both the named preferences file
 * and the default preferences: savePurchaseState writes all six, and checkIfAppPurchased returns
 * true if any one is set. initGooglePlayBillingService must run before launchPurchaseFlow, since
 * it is what creates iabHelper. Its setup callback queries inventory for the sku, and both the
 * query and purchase callbacks store the outcome through savePurchaseState. unbindFromGooglePlay
 * ends the session and clears iabHelper.
 */
package com.rennenia.zyczenia.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.rennenia.applib.utils.IabHelper;
import com.rennenia.applib.utils.IabResult;
import com.rennenia.applib.utils.Inventory;
import com.rennenia.applib.utils.Purchase;

import java.util.ArrayList;
import java.util.List;

public class BillingHelper {
	private IabHelper iabHelper;
	private static final String PREFS_FIRST_LAUNCH = "first_launch";
	/**
	 * Static, so every instance shares it. It is set to true only after a successful inventory
	 * query, and nothing here sets it back.
	 */
	public static boolean isQueryInventoryFinished = false;
	private Context context;
	private String skuRemoveAds, publicKey,prefsName;
	private final String TAG = "DATABASE_STATE";
	/**
	 * Static and reset to true by each constructor. A failed setup clears it, and
	 * unbindFromGooglePlay then skips dispose.
	 */
	private static boolean isSetup = true;
	
	private int marketRequest;
	
	/**
	 * Only stores the settings; no billing connection exists until initGooglePlayBillingService
	 * runs. The context must be an Activity, because initAds and launchPurchaseFlow cast it.
	 */
	public BillingHelper(Context context,String skuRemoveAds,
			int marketRequest,String publicKey,String prefsName){
		Log.d(TAG,"Initializating billing helper");
		isSetup = true;
		this.context = context;
		this.skuRemoveAds = skuRemoveAds;
		this.marketRequest = marketRequest;
		this.publicKey = publicKey;
		this.prefsName = prefsName;				
	}
	
	private View view;
	
	public View initAds(int resId){
		Log.d(TAG, "initializating ads");
		// The found view is also kept in the view field. The result is null when the activity has
		// no view with that id.
		view = ((Activity)context).findViewById(resId);
		return view;
	}
	
	/**
	 * Hides the view passed in, which need not be the one initAds stored. GONE also frees its
	 * layout space.
	 */
	public void removeAds(View view){
		Log.d(TAG, "Should remove ads");
		view.setVisibility(View.GONE);
	}

	/**
	 * Each read defaults to false, so missing keys count as not purchased. Any one of the six keys
	 * being true is enough, though only the first branch logs.
	 */
	public boolean checkIfAppPurchased(){
		boolean isAppPurchased = false;
		SharedPreferences prefs = context.getSharedPreferences(prefsName, 0);
		SharedPreferences prefsSec = PreferenceManager.getDefaultSharedPreferences(context);
		if(prefs.getBoolean("app_purchased", false)==true){
			Log.d(TAG, "App purchased");
			isAppPurchased = true;
		} else if(prefs.getBoolean("ad_block_purchased", false)==true||prefs.getBoolean("isAdblockPurchased", false)==true||
				prefsSec.getBoolean("app_purchased", false)==true||prefsSec.getBoolean("ad_block_purchased", false)==true||
				prefsSec.getBoolean("isAdblockPurchased", false)==true){
			isAppPurchased = true;
		} else {
			Log.d(TAG, "App not purchased");
			isAppPurchased = false;
		}
		return isAppPurchased;
	}
	
	/**
	 * Writes the same value to all three keys in both files, so a later false overwrites an
	 * earlier true everywhere. commit writes synchronously, default preferences first.
	 */
	public void savePurchaseState(boolean purchase){
		SharedPreferences prefs = context.getSharedPreferences(prefsName, 0);
		SharedPreferences.Editor edit = prefs.edit();
		SharedPreferences prefsSec = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor ed = prefsSec.edit();
		if(purchase==true){
			edit.putBoolean("app_purchased", true);
			edit.putBoolean("ad_block_purchased", true);
			edit.putBoolean("isAdblockPurchased", true);
			ed.putBoolean("app_purchased", true);
			ed.putBoolean("ad_block_purchased", true);
			ed.putBoolean("isAdblockPurchased", true);
			Log.d(TAG,"saving app purchased");
		} else {
			edit.putBoolean("app_purchased", false);
			edit.putBoolean("ad_block_purchased", false);
			edit.putBoolean("isAdblockPurchased", false);
			ed.putBoolean("app_purchased", false);
			ed.putBoolean("ad_block_purchased", false);
			ed.putBoolean("isAdblockPurchased", false);
			Log.d(TAG, "saving app not purchased");
		}
		ed.commit();
		edit.commit();
	}

	/**
	 * A missing key defaults to true and the first call writes false, so only the first call for a
	 * given preferences file returns true.
	 */
	private boolean checkIfFirstLaunch(){
		boolean isFirstLaunch = false;
		SharedPreferences prefs = context.getSharedPreferences(prefsName, 0);
		SharedPreferences.Editor editor = prefs.edit();
		if(prefs.getBoolean(PREFS_FIRST_LAUNCH,true)==true){
			isFirstLaunch=true;
			Log.d(TAG,"application first launch");
			editor.putBoolean(PREFS_FIRST_LAUNCH, false);
			editor.commit();
		} else {
			Log.d(TAG,"application not first launch");
		}
		return isFirstLaunch;
	}

	public void initGooglePlayBillingService() {
		Log.d(TAG,"initGooglePlayBillingService()");
		iabHelper = new IabHelper(context, publicKey);
		iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					Log.d(TAG, "Problem setting up In-app Billing: " + result);
					isSetup = false;
				} else if (iabHelper != null) {
					Log.d(TAG, "checkIfFirstLaunch() true");
					List<String> additionalSkuList = new ArrayList<String>();
					additionalSkuList.add(skuRemoveAds);
					iabHelper.queryInventoryAsync(true,
							additionalSkuList,
							queryFinishedListener);
				}
			}
		});
	}
	
	
	/**
	 * On failure, the stored flags and isQueryInventoryFinished stay as they were. On success, the
	 * sku's presence decides, so a missing purchase writes false over any earlier true.
	 */
	IabHelper.QueryInventoryFinishedListener queryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {

		public void onQueryInventoryFinished(IabResult result, Inventory inv) {
			if (result.isFailure()) {
				Log.d(TAG, "query inventory failed");
			} else {
				if (inv.hasPurchase(skuRemoveAds)) {
					Log.d(TAG, "query inventory has purchase");
					savePurchaseState(true);
				} else {
					Log.d(TAG, "Don't have item");
					savePurchaseState(false);
				}
				BillingHelper.isQueryInventoryFinished = true;
				Log.d(TAG, "query inventory finished");
			}
		}
	};
	
	public void launchPurchaseFlow(){
		if(iabHelper!=null){
			iabHelper.launchPurchaseFlow((Activity)context, skuRemoveAds, 
					marketRequest,purchaseFinishedListener, "kjghuig");
		}
	}
	

	/**
	 * A failed purchase leaves the stored state untouched. A successful purchase of a different
	 * sku writes false.
	 */
	IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			if (result.isFailure()) {
				Log.d(TAG, "Error while purchasing");
			} else if (purchase.getSku().equals(skuRemoveAds)) {
				savePurchaseState(true);
				Log.d(TAG, "The item is successfully purchased");
			} else {
				Log.d(TAG, "query inventory failed");
				savePurchaseState(false);
			}
		}
	};
	
	/**
	 * iabHelper is nulled even when dispose is skipped, so launchPurchaseFlow does nothing until
	 * initGooglePlayBillingService runs again.
	 */
	public void unbindFromGooglePlay(){
		if(iabHelper!=null){
			if(isSetup){
				iabHelper.dispose();
			}
		}
		iabHelper = null;
	}
	
	
}
