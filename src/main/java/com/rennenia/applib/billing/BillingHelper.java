package com.rennenia.applib.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.rennenia.applib.logic.BillingConfig;
import com.rennenia.applib.logic.Settings;
import com.rennenia.applib.utils.IabHelper;
import com.rennenia.applib.utils.IabResult;
import com.rennenia.applib.utils.Inventory;
import com.rennenia.applib.utils.Purchase;
import com.rennenia.applib.utils.SkuDetails;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;

/**
 * Helper class for billing work in application.<br>
 * 
 * Installation:<br>
 * At first you need create instance in code of application. You should create new BillingHelper in every
 * activity, because all listeners are bound between activity and helper. At start and end of your activity
 * use "bindService()" and "unbindService()" methods.<br>
 * 
 * In your activity you should place code like:<br>
 * <b>
 * protected void onActivityResult(int requestCode, int resultCode, Intent data){ <br>
 * &nbsp;&nbsp;&nbsp;&nbsp;super.onActivityResult(requestCode, resultCode, data); <br>
 * &nbsp;&nbsp;&nbsp;&nbsp;billing_helper.handleActivityResult(requestCode, resultCode, data); <br>
 * }
 * </b><br>
 * 
 * Settings:<br>
 * Set the {@link #setDebug(boolean) }if you want to save debug message.
 */
public class BillingHelper{

	/**
	 * Request code passed to the purchase flow and returned to the activity after payment. 
	 */
	private static final int RC_REQUEST = 10001;
	/**
	 * Interface for activity which use BillingHelper to connect to google play store
	 */
	public interface BillingListener {
		
		void onPurchaseStateChange(String skuDetails, boolean is_ads_blocked);
		
		void onObtainedSkuDetails(SkuDetails sku);

		void onFinishSynchronousConnection(boolean isSuccess);
		
		void onRequestSynchronousConnection();
	}
	
	private final String TAG = "BillingHelper";
	
	protected boolean isSetup = true;
	
	private IabHelper iabHelper;
	
	private BillingListener listener;
	
	private Context context;
	
	private boolean billing_supported = false;
	/**
	 * If this variable is true then log messages will be written.
	 */
	private boolean debug;
	
	/**
	 * This sku are for google play billing - blocked ads.
	 */
	private String skuRemoveAds;
	
	/**
	 * This sku are for google play billing - Premium Version.
	 */
	private String skuPremiumVersion;
	
	/**
	 * This public key is for google play billing identification.
	 */
	private String publicKey;
	/**
	 *  error code when google play service is not available
	 */
	private int result_code;
	/**
	 * If application have troubles with Google Play this key is used for the counting trigger
	 */
	public static String BILLING_NOT_SUPPORTED_TRIGGER = "billing_trigger";
	
	/**
	 * 
	 * Construct the billing helper with using google play as payment system. 
	 * Listener should be given if there is an activity which will observe answers from billing service.
	 * 
	 * 
	 * @param context - Context
	 * Constant key value for making integrations between this library and main application.
	 * @param conf - Billing configuration
	 * Configuration of billing helper
	 * SKU singatures which are used to determine the billings
	 * Public key for payments
	 * @param listener - {@link BillingHelper.BillingListener }
	 * Listener is for activity which uses the helper.
	 * Using this, all the events will send to the activity
	 */	
	public BillingHelper(Context context, BillingConfig conf, BillingListener listener) {

		this.context = context;
		this.isSetup = true;
		this.skuRemoveAds = conf.getAdBlockSKU();
		this.skuPremiumVersion = conf.getPremiumVersionSKU();
		this.publicKey = conf.getPublicKey();
		this.listener = listener;
		
		isBillingSupported();
		if(!this.billing_supported) if(debug) Log.d(TAG, "Billing not supported!");
	}

	/**
	 * 
	 * Construct the billing helper with using google play as payment system. Since listener is not specified,
	 * any actions won't be notified.
	 * 
	 * 
	 * @param context - Context
	 * Constant key value for making integrations between this library and main application.
	 * @param conf - Billing configuration {@link BillingConfig }
	 * Configuration of billing helper
	 * SKU singatures which are used to determine the billings
	 * Public key for payments
	 */		
	public BillingHelper(Context context, BillingConfig conf) {
		
		this(context, conf, null);
	}

	/**
	 * 
	 * Lets the billing know the helper has started to work
	 */
	public void bindService() {
		
		if(!this.billing_supported) {
			if(debug) Log.d(TAG, "Billing not supported!");
		} else {
		
			if(debug) if (debug) Log.d(TAG, "initGooglePlayBillingService()");
			
			iabHelper = new IabHelper(context, publicKey);
			iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) {
					if (!result.isSuccess()) {
						if (debug) Log.d(TAG, "Problem setting up In-app Billing: " + result);
						BillingHelper.this.isSetup = false;
					} else {
						BillingHelper.this.isSetup = true;
						ArrayList<String> additionalSkuList = new ArrayList<String>();
						additionalSkuList.add(skuRemoveAds);
						if(skuPremiumVersion != null && !skuPremiumVersion.isEmpty()) 
							additionalSkuList.add(skuPremiumVersion);
						try {
							iabHelper.queryInventoryAsync(true, additionalSkuList, queryFinishedListener);
							iabHelper.queryInventoryAsync(true, additionalSkuList, queryFinishedListenerPremiumVersion);
						} catch(Exception e) {
							if (debug) Log.d(TAG, "Sth's null - query Inventory failed");
						}
					}
				}
			});		
		}
	}

	/**
	 * Let the billing know the helper has finished it works.
	 */
	public void unbindService() {
		
		if(!this.billing_supported) {
			if(debug) Log.d(TAG, "Billing not supported!");
		} else {
			
			if(iabHelper != null && isSetup == true) iabHelper.dispose();
			iabHelper = null;
		}
	}

	IabHelper.QueryInventoryFinishedListener queryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

        	if (result.isFailure()) {
        
        		if(debug) Log.d(TAG, "query inventory failed" + result.getMessage());
        			
        	} else {
  
        		if(inventory.hasPurchase(skuRemoveAds) && iabHelper != null) {
        				
        			if(debug) Log.d(TAG, "query inventory has purchase");
        			 
        			Purchase purchase = inventory.getPurchase(skuRemoveAds);
        				
        			//check if it was cancelled or refunded 
        			if(purchase.getPurchaseState() == 0) { 		
        		     		
           		     	Settings.setAdBlocked(context, true);
           		     	if(listener != null) listener.onPurchaseStateChange(skuRemoveAds, true);
        			} 
        			else {
        				if(debug) Log.d(TAG, "purchase canceled or refunded");
        				Settings.setAdBlocked(context, false);
           		     	if(listener != null) listener.onPurchaseStateChange(skuRemoveAds, false);
        			}
        			
        		} else if(iabHelper != null && context != null) {
        			if(debug) Log.d(TAG, "Don't have item");
        			Settings.setAdBlocked(context, false);
           		    if(listener != null) listener.onPurchaseStateChange(skuRemoveAds, false);
        		}
        		
        		/*
        		 * check for price update
        		 */
        		if(inventory.hasDetails(skuRemoveAds)) if (listener != null) listener.onObtainedSkuDetails(inventory.getSkuDetails(skuRemoveAds));      			
        		
        		if(debug) Log.d(TAG, "query inventory finished");
        		if(listener != null) listener.onFinishSynchronousConnection(result.isSuccess());
        	}
        }
    };
    
    IabHelper.QueryInventoryFinishedListener queryFinishedListenerPremiumVersion = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

        	if (result.isFailure()) {
        
        		if(debug) Log.d(TAG, "query inventory failed" + result.getMessage());
        			
        	} else {
  
        		if(inventory.hasPurchase(skuPremiumVersion) && iabHelper != null) {
        				
        			if(debug) Log.d(TAG, "query inventory has purchase");
        			 
        			Purchase purchase = inventory.getPurchase(skuPremiumVersion);
        				
        			//check if it was cancelled or refunded 
        			if(purchase.getPurchaseState() == 0) { 		
        		     		
           		     	Settings.setPremiumVersion(context, true);
           		     	if(listener != null) listener.onPurchaseStateChange(skuPremiumVersion, true);
        			} 
        			else {
        				if(debug) Log.d(TAG, "purchase canceled or refunded");
        				Settings.setPremiumVersion(context, false);
           		     	if(listener != null) listener.onPurchaseStateChange(skuPremiumVersion, false);
        			}
        			
        		} else if(iabHelper != null && context != null) {
        			if(debug) Log.d(TAG, "Don't have item");
        			Settings.setPremiumVersion(context, false);
           		    if(listener != null) listener.onPurchaseStateChange(skuPremiumVersion, false);
        		}
        		
        		/*
        		 * check for price update
        		 */
        		if(inventory.hasDetails(skuPremiumVersion)) if (listener != null) listener.onObtainedSkuDetails(inventory.getSkuDetails(skuPremiumVersion));      			
        		
        		if(debug) Log.d(TAG, "query inventory finished");
        		if(listener != null) listener.onFinishSynchronousConnection(result.isSuccess());
        	}
        }
    };	
	
	/**
	 * 
	 * Starts ad payment process
	 */
	public void launchPurchaseFlowAdBlock() {

		if(!this.billing_supported) {
			if(debug) Log.d(TAG, "Billing not supported!");
			showBillingNotSupported();
		} else {	
			if(iabHelper == null) {
				if(listener != null) listener.onRequestSynchronousConnection();
			}
			else {
				try {
					iabHelper.launchPurchaseFlow((Activity) context, skuRemoveAds, RC_REQUEST, purchaseFinishedListener, "kjghuig");
		        } catch(Exception e) {
		            
		        }
			}
		} 
	}
	
	/**
	 * 
	 * Starts premium version payment process
	 */
	public void launchPurchaseFlowPremiumVersion() {

		if(!this.billing_supported) {
			if(debug) Log.d(TAG, "Billing not supported!");
			showBillingNotSupported();
		} else {	
			if(iabHelper == null) {
				if(listener != null) listener.onRequestSynchronousConnection();
			}
			else {
				try {
					iabHelper.launchPurchaseFlow((Activity) context, skuPremiumVersion, RC_REQUEST, purchaseFinishedListenerPremiumVersion, "kjghuig");
		        } catch(Exception e) {
		            
		        }
			}
		}
	}
	
	/**
	 * This method should be placed in your activitys "onActivityResult(int requestCode, int resultCode, Intent data)"
	 * method. It forwards "onActivityResult" to billing helper which handles this activity result.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data){
		
		if(iabHelper == null) return false;
		else return iabHelper.handleActivityResult(requestCode, resultCode, data);
	}

	IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        
        	if (result.isFailure()) {
        		if (debug) Log.d(TAG, "Error while purchasing");
        		return;
        		
        	} else {
        		
        		if (purchase.getSku().equals(skuRemoveAds)) {
        			//check if it was cancelled or refunded 
       		     	if(purchase.getPurchaseState() == 0) { 		
       		     		
       		     		Settings.setAdBlocked(context, true);
       		     		if (listener != null) listener.onPurchaseStateChange(skuRemoveAds, true);
       		     	} else {
       		     		//cancelled state or refunded
       		     		Settings.setAdBlocked(context, false);
       		     		if (listener != null) listener.onPurchaseStateChange(skuRemoveAds, false);
       		     	}
        		
       		     	if(debug) Log.d(TAG, "The item is successfully purchased");
        		} else if(debug){ 
        			Log.d(TAG, "query inventory failed");
        		}
        	}
        }
    };
    
    IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListenerPremiumVersion = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        
        	if (result.isFailure()) {
        		if (debug) Log.d(TAG, "Error while purchasing");
        		return;
        		
        	} else {
        		
        		if (purchase.getSku().equals(skuPremiumVersion)) {
        			//check if it was cancelled or refunded 
       		     	if(purchase.getPurchaseState() == 0) { 		
       		     		
       		     		Settings.setPremiumVersion(context, true);
       		     		if (listener != null) listener.onPurchaseStateChange(skuPremiumVersion, true);
       		     	} else {
       		     		//cancelled state or refunded
       		     		Settings.setPremiumVersion(context, false);
       		     		if (listener != null) listener.onPurchaseStateChange(skuPremiumVersion, false);
       		     	}
        		
       		     	if(debug) Log.d(TAG, "The item is successfully purchased");
        		} else if(debug){ 
        			Log.d(TAG, "query inventory failed");
        		}
        	}
        }
    };    
	
	/**
	 * Stops async operations.
	 */
	public void flagEndAsync() {
		if(iabHelper != null) iabHelper.flagEndAsync();		
	}
	
	/**
	 * Shows whether billing service is supported.
	 * @return <b>true</b> if service is supported or <b>false</b> if not.
	 */
	public boolean isBillingSupported(){
		if(context == null) return false;
		result_code = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
		if (result_code == ConnectionResult.SUCCESS) {
			billing_supported = true;
			return true;
		} else {
			if (result_code == ConnectionResult.SERVICE_MISSING ||
					result_code == ConnectionResult.SERVICE_DISABLED ||
					result_code == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
				if (Settings.countingTrigger(context, BILLING_NOT_SUPPORTED_TRIGGER, 3)){
					Settings.updatePlay((Activity) context, false);
				}
        	}
			billing_supported = false;
			return false;
		}
	}
	
	private void showBillingNotSupported() {
		if (result_code == ConnectionResult.SERVICE_MISSING ||
				result_code == ConnectionResult.SERVICE_DISABLED ||
				result_code == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
    		Settings.updatePlay((Activity) context, true);
    	}
	}
	
	/**
	 * 
	 * Allows to set debugging mode.
	 * @param debug_mode - if <b>true</b> then debugging messages will be shown
	 */
	public void setDebug(boolean debug_mode) {
		debug = debug_mode;	
	}
}
