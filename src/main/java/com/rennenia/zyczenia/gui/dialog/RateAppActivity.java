/*
 * A rating prompt whose three buttons, in a custom font, record the user's choice in the private
 * "PrefFile" preferences. Rate stores state 3 and isRated, then opens this app's store page. Later
 * stores state 2 and clears noClicked unless the state is already 3. No stores noClicked and state
 * 1. Later and No finish with result 2, and back is ignored, so one of the buttons has to be
 * pressed. Returning from the store with result code 0 also finishes with result 2. The class also
 * holds sizing and margin helpers that work from the screen size read at start.
 */
package com.rennenia.zyczenia.gui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennenia.zyczenia.R;

public class RateAppActivity extends Activity implements View.OnClickListener {

	public static final String PREF_FILE_NAME = "PrefFile";
	/**
	 * Compared with the store's result code. Its value 0 equals Activity.RESULT_CANCELED, so
	 * backing out of the store closes the dialog.
	 */
	private static final int CLOSE_APP_CODE = 0;
	private Button yesButton;
	private Button noButton;
	private Button laterButton;
	private TextView title;
	private TextView question;
	private SharedPreferences preferences;
	private String publisher = "Example+Publisher";
	
	private int screenWidth;
	private int screenHeight;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rate_dialog_layout);
		initializeButtons();
	}

	/**
	 * The empty body swallows the back press, so the dialog can only be left through its buttons.
	 */
	@Override
	public void onBackPressed() {
		
		
	}

	@Override
	public void onClick(View button) {
		
	
		 preferences = this.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
		 SharedPreferences.Editor editor;
		
		switch (button.getId()) {
		case R.id.rate_dialog_rate:
			editor = preferences.edit();
			editor.putInt("state", 3);
			editor.putBoolean("isRated", true);
			editor.commit();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.rennenia.zyczenia"));
			startActivityForResult(intent, 0);
			break;

		case R.id.rate_dialog_later:
			// A missing state reads as -1. A state of 3 from an earlier rating is kept, so Later
			// never downgrades it.
			if (preferences.getInt("state", -1) != 3) {
				 editor = preferences.edit();
				 
				editor.putBoolean("noClicked", false);
				editor.putInt("state", 2);
				editor.commit();
				
			}
			setResult(2);
			finish();
			break;
		case R.id.rate_dialog_no:
			
			// The two edits each commit. The end result is noClicked true and state 1, the same as
			// a single commit would give.
			editor = preferences.edit();
			editor.putBoolean("noClicked", true);
			editor.commit();
			 editor = preferences.edit();
			editor.putInt("state", 1);
			editor.commit();
			setResult(2);
			finish();
			break;
		}
		

	}

	private void initializeButtons() {
		// Fills screenWidth and screenHeight, which fitView needs.
		getDisplaySize();
		
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/vogue_bold.ttf");
		title = (TextView)findViewById(R.id.rate_dialog_title);
		title.setTypeface(tf);
		yesButton = (Button)findViewById(R.id.rate_dialog_rate);
		yesButton.setTypeface(tf);
		noButton = (Button)findViewById(R.id.rate_dialog_no);
		noButton.setTypeface(tf);
		laterButton = (Button)findViewById(R.id.rate_dialog_later);
		laterButton.setTypeface(tf);
		
		yesButton.setOnClickListener(this);
		noButton.setOnClickListener(this);
		laterButton.setOnClickListener(this);
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==0&&resultCode==CLOSE_APP_CODE){
			
			setResult(2);
			finish();
		}
	}

	/**
	 * Scales a view to ptg of the screen width while keeping the drawable's aspect ratio.
	 * inJustDecodeBounds reads only the size, without loading the pixels. Example: screen 1000,
	 * ptg 0.5, image 200x100 gives aspect 2.5 and a size of 500x250. With heightOnly the width
	 * becomes the full 1000, but the height is still 250. With originalSize, an image narrower
	 * than the target keeps its own 200x100.
	 */
	public void fitView(View view, double ptg, int id, boolean heightOnly, boolean originalSize) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), id, opt);
		int width = opt.outWidth;
		int height = opt.outHeight;
		double aspect = (screenWidth * ptg) / width;
		height = (int) (height * aspect);
		if (heightOnly) {
			width = screenWidth;
		} else {
			width = (int) (screenWidth * ptg);
		}
		if (opt.outWidth < width && originalSize) {
			params.height = opt.outHeight;
			params.width = opt.outWidth;
		}

		else {
			params.height = height;
			params.width = width;
		}
		view.setLayoutParams(params);
	}

	private void getDisplaySize() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenWidth = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;
	}

	/**
	 * Picks title and description sizes in dip from the screen width band. For example, a width of
	 * 720 gives 26 and 16. Widths of 900 or more match no band and leave the sizes unchanged.
	 */
	private void fitTextSize(TextView title, TextView description,
			boolean onlyTitle) {
		getDisplaySize();
		if (screenWidth < 900 && screenWidth >= 800) {

			title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);

			description.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

		}

		if (screenWidth < 800 && screenWidth >= 700) {

			title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
			description.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

		}

		if (screenWidth < 700 && screenWidth >= 600) {

			title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
			description.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

		}

		if (screenWidth < 600 && screenWidth >= 480) {

			title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			description.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

		}

		if (screenWidth < 480) {

			title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			description.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);

		}

	}
	
	/**
	 * The view must sit in a RelativeLayout, or the cast of its layout params throws
	 * ClassCastException.
	 */
	private void addMargins(View view, int marginLeft, int marginTop,
			int marginRight, int marginBottom) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view
				.getLayoutParams();
		layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
		view.setLayoutParams(layoutParams);
	}

}
