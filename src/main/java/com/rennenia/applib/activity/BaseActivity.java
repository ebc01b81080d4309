package com.rennenia.applib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.rennenia.applib.R;
import com.rennenia.applib.billing.BillingHelper;
import com.rennenia.applib.logic.BillingConfig;
import com.rennenia.applib.utils.SkuDetails;
import com.rennenia.zyczenia.BillingConfiguration;

/**
 * Base of the plain activities: the AdMob banner, the ad-block purchase and the "press back
 * again" exit.
 */
public abstract class BaseActivity extends Activity implements BillingHelper.BillingListener {

	private static final long BACK_AGAIN_MILLIS = 2000;
	private AdListener bannerListener;
	private BillingHelper billingHelper;
	private long backPressedTime;

	/**
	 * The three numbers are taken as the subclasses give them; nothing here reads them.
	 */
	protected void onCreate(Bundle savedInstanceState, int arg1, int arg2, int arg3) {
		super.onCreate(savedInstanceState);
		billingHelper = new BillingHelper(this, new BillingConfig(BillingConfiguration.getSkuRemoveAds(),
				null, BillingConfiguration.getPublicKey()), this);
		billingHelper.bindService();
	}

	@Override
	protected void onDestroy() {
		billingHelper.unbindService();
		super.onDestroy();
	}

	/**
	 * True makes the first back press only show a message; a second one within two seconds exits.
	 */
	protected boolean showBackPressAgainMessage() {
		return false;
	}

	@Override
	public void onBackPressed() {
		long now = SystemClock.uptimeMillis();
		if (showBackPressAgainMessage() && (backPressedTime == 0 || now - backPressedTime > BACK_AGAIN_MILLIS)) {
			backPressedTime = now;
			Toast.makeText(this, R.string.applib_press_back_again, Toast.LENGTH_SHORT).show();
			return;
		}
		super.onBackPressed();
	}

	protected void setAdMobBannerListener(AdListener listener) {
		bannerListener = listener;
	}

	/**
	 * Call once the layout and the banner listener are set: loads the banner.
	 */
	protected void onPostSetContentView() {
		Ads.loadBanner(this, bannerListener);
	}

	/**
	 * Starts the purchase that removes the ads.
	 */
	protected void buyAdblock() {
		billingHelper.launchPurchaseFlowAdBlock();
	}

	@Override
	public void onPurchaseStateChange(String sku, boolean isAdsBlocked) {
		if (isAdsBlocked)
			onPostSetContentView();
	}

	@Override
	public void onObtainedSkuDetails(SkuDetails sku) {
	}

	@Override
	public void onFinishSynchronousConnection(boolean isSuccess) {
	}

	@Override
	public void onRequestSynchronousConnection() {
		billingHelper.bindService();
	}
}
