package com.rennenia.applib.activity;

import android.support.v4.app.FragmentActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.rennenia.applib.logic.Settings;

/**
 * Base of the fragment activities: the AdMob banner and interstitial.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

	private AdListener bannerListener;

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
	 * Loads an interstitial ad and, when show is true, shows it once loaded. None with ads blocked.
	 */
	protected void interstitial(final boolean show) {
		if (Settings.isAdBlocked(this))
			return;
		final InterstitialAd ad = new InterstitialAd(this);
		ad.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (show)
					ad.show();
			}
		});
		ad.loadAd(new AdRequest.Builder().build());
	}
}
