/*
 * A purchase dialog. Each time it resumes while online, it creates a BillingHelper configured from
 * BillingConfiguration and starts its billing service. Buy launches the purchase flow only when
 * the device is online and BillingHelper's static query-finished flag is set; otherwise it shows a
 * toast saying the store is unreachable. Close finishes the dialog and back is ignored. On
 * destroy, the helper is unbound if one exists and the device is still online.
 */
package com.rennenia.zyczenia.gui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.rennenia.zyczenia.BillingConfiguration;
import com.rennenia.zyczenia.R;
import com.rennenia.zyczenia.billing.BillingHelper;

public class ShopActivity extends Activity implements View.OnClickListener{
	
	private BillingHelper billingHelper;
	private Button buyButton;
	private Button closeAppButton;
	private TextView title;
	public static final String PREF_FILE_NAME = "PrefFile";
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_dialog_layout);
		initializeButtons();
	}
	
	/**
	 * The empty body swallows the back press, so only the close button dismisses the dialog.
	 */
	@Override
	public void onBackPressed() {

	}
	
	@Override
	public void onClick(View button) {
	
		switch (button.getId()) {
		case R.id.buy_dialog_buy:
			// Both checks are needed: the network check alone does not show that the billing query
			// has completed.
			if(isOnline() && BillingHelper.isQueryInventoryFinished)
				billingHelper.launchPurchaseFlow();
			else{
				String noInternet = getString(R.string.google_play_unreachable);
				Toast.makeText(getApplicationContext(), noInternet, Toast.LENGTH_SHORT).show();
			}
			break;
			
		case R.id.buy_dialog_close:
			finish();
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// A fresh helper is made on every online resume. If the device is offline at resume, the
		// field keeps any earlier helper or stays null.
		if(isOnline()){
			billingHelper = new BillingHelper(this,
					BillingConfiguration.getSkuRemoveAds(),
					BillingConfiguration.getMarketRequest(),
					BillingConfiguration.getPublicKey(),
					BillingConfiguration.getPrefFileName());
			billingHelper.initGooglePlayBillingService();
		}
	}
	
	private boolean isOnline() {
	    ConnectivityManager cm =
	        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    // A connection that is still being set up already counts as online.
	    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
	        return true;
	    }
	    return false;
	}
	
	private void initializeButtons() {
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/vogue_bold.ttf");
		buyButton = (Button)findViewById(R.id.buy_dialog_buy);
		buyButton.setTypeface(tf);
		buyButton.setOnClickListener(this);
		closeAppButton = (Button)findViewById(R.id.buy_dialog_close);
		closeAppButton.setOnClickListener(this);
		title = (TextView)findViewById(R.id.buy_dialog_title);
		title.setTypeface(tf);		
	}
	
	@Override
	protected void onDestroy() {
		// When offline, the helper is not unbound.
		if(billingHelper != null && isOnline())
			billingHelper.unbindFromGooglePlay();
		super.onDestroy();
	}
}
