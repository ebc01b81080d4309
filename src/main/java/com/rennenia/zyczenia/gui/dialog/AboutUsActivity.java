/*
 * An activity that adds nothing to the platform Activity and sets no layout.
 */
package com.rennenia.zyczenia.gui.dialog;

import android.app.Activity;

public class AboutUsActivity extends Activity {

}
