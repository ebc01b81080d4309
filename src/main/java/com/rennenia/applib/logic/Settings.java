package com.rennenia.applib.logic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.rennenia.applib.R;

/**
 * The application's settings and purchase states, all kept in the default shared preferences,
 * where the settings screen writes them too.
 */
public class Settings {

	public static final String AD_BLOCKED = "applib_ad_blocked";
	public static final String PREMIUM_VERSION = "applib_premium_version";

	public static SharedPreferences getPrefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static boolean isAdBlocked(Context context) {
		return getPrefs(context).getBoolean(AD_BLOCKED, false);
	}

	public static void setAdBlocked(Context context, boolean blocked) {
		getPrefs(context).edit().putBoolean(AD_BLOCKED, blocked).commit();
	}

	public static void setPremiumVersion(Context context, boolean premium) {
		getPrefs(context).edit().putBoolean(PREMIUM_VERSION, premium).commit();
	}

	/**
	 * Counts the calls made under key and answers true on every times-th one, e.g. with times 3
	 * the third, sixth and ninth call.
	 */
	public static boolean countingTrigger(Context context, String key, int times) {
		int count = getPrefs(context).getInt(key, 0) + 1;
		boolean fire = count >= times;
		getPrefs(context).edit().putInt(key, fire ? 0 : count).commit();
		return fire;
	}

	/**
	 * Asks the user to update Google Play services, whose store page the update button opens.
	 * userAction tells whether the user's own purchase attempt led here; the prompt is the same.
	 */
	public static void updatePlay(final Activity activity, boolean userAction) {
		new AlertDialog.Builder(activity)
				.setMessage(R.string.applib_update_play)
				.setPositiveButton(R.string.applib_update, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=com.google.android.gms")));
					}
				})
				.setNegativeButton(R.string.close, null)
				.show();
	}
}
