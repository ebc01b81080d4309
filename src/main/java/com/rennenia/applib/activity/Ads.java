package com.rennenia.applib.activity;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.rennenia.applib.R;
import com.rennenia.applib.logic.Settings;

/**
 * The banner work that the base activities share.
 */
final class Ads {

	private Ads() {
	}

	/**
	 * Loads the layout's banner (applib_banner), reporting to listener. With ads blocked the
	 * banner and the house ad space are hidden and nothing loads.
	 */
	static void loadBanner(Activity activity, AdListener listener) {
		AdView banner = (AdView) activity.findViewById(R.id.applib_banner);
		if (banner == null)
			return;
		if (Settings.isAdBlocked(activity)) {
			banner.setVisibility(View.GONE);
			View space = activity.findViewById(R.id.ad_space);
			if (space != null)
				space.setVisibility(View.GONE);
			return;
		}
		banner.setAdListener(listener);
		banner.loadAd(new AdRequest.Builder().build());
	}
}
