package com.rennenia.zyczenia.gui.dialog;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.rennenia.zyczenia.R;

/**
 * Settings: the signature added to shared wishes ("user_signature") and the removal of Polish
 * characters from them ("remove_special_chars"), kept in the default preferences that
 * Settings.getPrefs reads.
 */
public class SettingsActivity extends PreferenceActivity {

	private static final String POLISH = "ąćęłńóśźżĄĆĘŁŃÓŚŹŻ";
	private static final String PLAIN = "acelnoszzACELNOSZZ";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}

	/**
	 * Replaces each Polish letter with its plain one, e.g. "Życzę zdrówka" gives "Zycze zdrowka".
	 */
	public static String replaceCharacters(String text) {
		StringBuilder result = new StringBuilder(text);
		for (int i = 0; i < result.length(); i++) {
			int index = POLISH.indexOf(result.charAt(i));
			if (index >= 0)
				result.setCharAt(i, PLAIN.charAt(index));
		}
		return result.toString();
	}
}
