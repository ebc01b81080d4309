/*
 * A dialog activity that promotes two other apps. Each app has an icon and three text views, and a
 * tap on any of the four opens that app's store page. Yes opens a store search for the publisher.
 * No finishes with result 2 and back finishes with result 5. Every store launch uses request code
 * 0, and a cancelled return from one closes the dialog with result 2.
 */
package com.rennenia.zyczenia.gui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rennenia.zyczenia.R;

public class OtherAppsActivity extends Activity implements View.OnClickListener {
	
	
	private Button yesButton;
	private Button noButton;
	/**
	 * Inserted as-is into the store search query, so it already uses + in place of spaces.
	 */
	private String publisher = "Example+Publisher";
	private Button jokesButton;
	private Button tieButton;
	private TextView jokeTitle;
	private TextView jokeDescr;
	private TextView jokeExa;
	private TextView tieTitle;
	private TextView tieDescr;
	private TextView tieExa;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apps_dialog_layout);
		initializeElements();
	}
	
	private void initializeElements(){
		yesButton = (Button)findViewById(R.id.apps_dialog_yes_button);
		yesButton.setOnClickListener(this);
		noButton = (Button)findViewById(R.id.apps_dialog_no_button);
		noButton.setOnClickListener(this);
		jokesButton = (Button)findViewById(R.id.apps_dialog_jokes_icon);
		jokesButton.setOnClickListener(this);
		tieButton = (Button)findViewById(R.id.apps_dialog_httat_icon);
		tieButton.setOnClickListener(this);
		
		jokeTitle = (TextView) findViewById(R.id.apps_jokes_rec);
		jokeDescr = (TextView) findViewById(R.id.apps_jokes_rec_descr);
		jokeExa = (TextView) findViewById(R.id.apps_jokes_rec_exa);
		tieTitle = (TextView) findViewById(R.id.apps_tie_rec);
		tieDescr = (TextView) findViewById(R.id.apps_tie_rec_descr);
		tieExa = (TextView) findViewById(R.id.apps_tie_rec_exa);
		
		jokeTitle.setOnClickListener(this);
		jokeDescr.setOnClickListener(this);
		jokeExa.setOnClickListener(this);
		tieTitle.setOnClickListener(this);
		tieDescr.setOnClickListener(this);
		tieExa.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		// Four ids per app lead to the same store page, so a tap on the icon, title, description
		// or example text of one app acts the same.
		switch (v.getId()) {
		case R.id.apps_dialog_jokes_icon:
		
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.rennenia.kawaly_dowcipy"));
			startActivityForResult(intent, 0);		
			
		break;
		
		case R.id.apps_jokes_rec:
			
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.rennenia.kawaly_dowcipy"));
			startActivityForResult(intent, 0);		
			
			break;
		case R.id.apps_jokes_rec_exa:
			
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.rennenia.kawaly_dowcipy"));
			startActivityForResult(intent, 0);		
			
			break;
		case R.id.apps_jokes_rec_descr:
			
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.rennenia.kawaly_dowcipy"));
			startActivityForResult(intent, 0);		
			
			break;
		case R.id.apps_dialog_httat_icon:
			
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.rennenia.howtotieatie"));
			startActivityForResult(intent, 0);		
			
			break;
		case R.id.apps_tie_rec:
			
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.rennenia.howtotieatie"));
			startActivityForResult(intent, 0);		
			
			break;
		case R.id.apps_tie_rec_exa:
			
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.rennenia.howtotieatie"));
			startActivityForResult(intent, 0);		
			
			break;
		case R.id.apps_tie_rec_descr:
			
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.rennenia.howtotieatie"));
			startActivityForResult(intent, 0);		
			
			break;
			
		
		case R.id.apps_dialog_no_button:
			// The caller gets 2 here and 5 from back, so it can tell these two exits apart.
			setResult(2);
			finish();
			break;
		case R.id.apps_dialog_yes_button:
			// Uses request code 0 like the app links, so a cancelled return from the search also
			// closes the dialog.
			Intent webBrowserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:"+publisher));
			startActivityForResult(webBrowserIntent, 0);
			break;
		}
		
	}
	
	@Override
	public void onBackPressed() {
		setResult(5);
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a cancelled store launch closes the dialog; any other result leaves it open for
		// further taps.
		if(requestCode==0&&resultCode==Activity.RESULT_CANCELED){
			setResult(2);
			finish();
		}
		
	}

}
