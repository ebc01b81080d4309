/*
 * Shows a swipeable pager of text parts for one data set, chosen by the intent's list-kind extra:
 * a category, the favourites, or search results. onCreate opens the database, loads the features
 * for DATA_ID into a name-to-value map, fills a PartsSwitcherAdapter for the chosen list kind,
 * then closes the database. Buttons page relative to PartsSwitcherElement.position, pick a random
 * page, share the static shareText, or add the current part to favourites. A counter in shared
 * preferences shows an interstitial on every fifth page selection. Lifecycle hooks pause and
 * resume seasonal music and the offline ad space, and the back key keeps music playing on the way
 * out.
 */
package com.rennenia.zyczenia.switcher;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rennenia.adsdk.AdSpace;
import com.rennenia.adsdk.internal.AdSpaceListener;
import com.rennenia.applib.activity.BaseFragmentActivity;
import com.rennenia.applib.logic.Settings;
import com.rennenia.zyczenia.BillingConfiguration;
import com.rennenia.zyczenia.MainActivity;
import com.rennenia.zyczenia.MusicPlayer;
import com.rennenia.zyczenia.R;
import com.rennenia.zyczenia.dbmapping.DatabaseOperations;
import com.rennenia.zyczenia.gui.dialog.SettingsActivity;
import com.rennenia.zyczenia.settings.AppStates;
import com.google.android.gms.ads.AdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class PartsSwitcherActivity extends BaseFragmentActivity implements View.OnClickListener
{

	private ArrayList<Part>				partsArray;

	private PartsSwitcherAdapter			partsAdapter;

	private DatabaseOperations			dbOperations;

	private HashMap<String, String>		featuresMap;

	private ViewPager					partsPager;

	private TextView					categoryTitle;

	private Button						prevButton;

	private Button						nextButton;

	/**
	 * Static, so it holds the button of the most recently created instance of this activity.
	 */
	public static Button				favButton;

	private ImageButton					backButton;

	private Button						shareButton;

	private ImageButton					randomWishButton;

	private ArrayList<Part>	randomItem;

	public static TextView				currentWishNumber;

	private ImageView					flowersBottom;

	/**
	 * Only read in this class, when the share button builds its message.
	 */
	public static String shareText;
	
	private static String shareSubject;

	private ArrayList<Part>		favourities;

	private ArrayList<Part>		foundParts;
	
	private AdSpace space;
	
	/**
	 * Set by onBackPressed and consumed by the next onPause, so leaving with back does not pause
	 * the music.
	 */
	private boolean shouldntPauseMusic;

	/**
	 * The order matters: the layout must be set before the ad space and buttons are looked up, and
	 * every query runs between openDataBase and close.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parts_switcher_pager);
		
		// Looks up the ad space view, so it has to follow setContentView.
		initOfflineAds();
		
		try
		{
			dbOperations = new DatabaseOperations(getApplicationContext(), "database", null, 1);
		}
		catch (Exception e)
		{
			Toast.makeText(getApplicationContext(), getString(R.string.exception_occured), Toast.LENGTH_SHORT).show();
		}

		Bundle bundle = getIntent().getExtras();

		// open the database
		String lang = getString(R.string.app_language);
		dbOperations.openDataBase();
		// This language id scopes every parts query below.
		int lang_id = dbOperations.getLanguageId(lang);
		Log.d("DATABASE_STATE", "language id: " + lang_id);

		// prepare category view adapter
		partsAdapter = new PartsSwitcherAdapter(getSupportFragmentManager());

		partsPager = (ViewPager) findViewById(R.id.pager);
		// Counter starts at 1 by default and is raised by one on each selection; when it reaches 5
		// the interstitial is shown and it resets to 1. Example: selections one to four take it
		// from 1 to 5, and the fifth selection shows the ad.
		partsPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				SharedPreferences preferences = getSharedPreferences(BillingConfiguration.getPrefFileName(), 0);
				if (preferences.getInt("INTERSTITIAL_COUNT_PAGE_SWIPE", 1) >= 5) {
					interstitial(true);
					Log.e("IMPORT", "interstitial showed!");
					SharedPreferences.Editor editor = preferences.edit();
					editor.putInt("INTERSTITIAL_COUNT_PAGE_SWIPE", 1);
					editor.commit();
				}else{
					Log.d("IMPORT", "interstitial count incremented");
					SharedPreferences.Editor editor = preferences.edit();
					editor.putInt("INTERSTITIAL_COUNT_PAGE_SWIPE", preferences.getInt("INTERSTITIAL_COUNT_PAGE_SWIPE", 1) + 1);
					editor.commit();
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});

		// controlls
		favButton = (Button) findViewById(R.id.add_to_fav_button);
		prevButton = (Button) findViewById(R.id.prev_wish_button);
		prevButton.setOnClickListener(this);
		nextButton = (Button) findViewById(R.id.next_wish_button);
		nextButton.setOnClickListener(this);
		currentWishNumber = (TextView) findViewById(R.id.page_number_switcher_pager);
		categoryTitle = (TextView) findViewById(R.id.switcher_category_title);
		categoryTitle.setText(bundle.getString("CATEGORY_NAME"));
		favButton.setOnClickListener(this);
		backButton = (ImageButton) findViewById(R.id.switcher_back_button);
		backButton.setOnClickListener(this);
		shareButton = (Button) findViewById(R.id.pager_share_button);
		shareButton.setOnClickListener(this);
		randomWishButton = (ImageButton) findViewById(R.id.switcher_random_joke_button);
		randomWishButton.setOnClickListener(this);

		// iterate through features and assign values to hashmap (by means of
		// feature name)
		featuresMap = new HashMap<String, String>();
		Log.d("DATABASE_STATE", "data id: " + bundle.getInt("DATA_ID"));
		Cursor featuresCursor = dbOperations.getDataFeatures(bundle.getInt("DATA_ID"));
		featuresCursor.moveToFirst();
		Log.d("DATABASE_STATE", "features loaded: " + featuresCursor.getCount());
		// The outer cursor moves once per pass; each feature is fetched by feature_id through its
		// own cursor, and only that cursor's first row is read.
		for (int i = 0; i < featuresCursor.getCount(); i++)
		{
			Cursor feature_val = dbOperations.getFeature(featuresCursor.getInt(featuresCursor.getColumnIndex("feature_id")));
			Log.d("DATABASE_STATE", "features loaded: " + feature_val.getCount());
			feature_val.moveToFirst();
			String name = feature_val.getString(feature_val.getColumnIndex("name"));
			String value = feature_val.getString(feature_val.getColumnIndex("value"));
			Log.d("DATABASE_STATE", "features name: " + name);
			Log.d("DATABASE_STATE", "features value: " + value);
			// A later feature with the same name overwrites the earlier value.
			featuresMap.put(name, value);
			featuresCursor.moveToNext();
			feature_val.close();
		}
		featuresCursor.close();

		// prepare actual adapter data & specify column id for database
		switch (bundle.getInt(AppStates.PART_SWITCHER_COLLECTION_ID))
		{
			case AppStates.CATEGORY_LIST:
			{
				int data_size= dbOperations.getPartsSize(lang_id);
				int all_data_size= dbOperations.getDataSize();

				// When the language's parts count equals the total data size, the page count comes
				// from the COUNT extra and parts are picked by category filter; otherwise both the
				// count and the parts come from the DATA_ID query.
				if(data_size==all_data_size)
				{
					Log.d("DATABASE_STATE", "equal");
					partsAdapter.setCount(bundle.getInt("COUNT"));
					partsAdapter.setAllowMultiElementSwitching(true);
					partsAdapter.setAppContext(getApplicationContext());

					Log.d("DATABASE_STATE", "bundle: " + bundle.getInt(AppStates.CATEGORY_COLLECTION_ID));
					Log.d("DATABASE_STATE", "state: " + AppStates.CATEGORY_ALL_LIST);
					// Three separate checks on the same filter code, so at most one of them loads
					// partsArray.
					if (bundle.getInt(AppStates.CATEGORY_COLLECTION_ID) == AppStates.CATEGORY_ALL_LIST)
					{
						partsArray = dbOperations.getCategoryParts(lang_id, bundle.getInt("CATEGORY_ID"));
						Log.d("DATABASE_STATE", "CATEGORY_ALL_LIST");
					}
					if (bundle.getInt(AppStates.CATEGORY_COLLECTION_ID) == AppStates.CATEGORY_READ_LIST)
					{
						partsArray = dbOperations.getReadCategoryParts(lang_id, bundle.getInt("CATEGORY_ID"));
						Log.d("DATABASE_STATE", "CATEGORY_READ_LIST");
					}
					if (bundle.getInt(AppStates.CATEGORY_COLLECTION_ID) == AppStates.CATEGORY_UNREAD_LIST)
					{
						partsArray = dbOperations.getUnReadCategoryParts(lang_id, bundle.getInt("CATEGORY_ID"));
						Log.d("DATABASE_STATE", "CATEGORY_READ_LIST");
					}
				}else{
					// This branch leaves multi-element switching off and does not set the current
					// item, so the pager opens on page 0.
					Log.d("DATABASE_STATE", "not equal");
					partsAdapter.setCount(dbOperations.getPartsNumber(lang_id, bundle.getInt("DATA_ID")));
					partsArray = dbOperations.getDataParts(lang_id, bundle.getInt("DATA_ID"));
				}
				Log.d("DATABASE_STATE", "data_id: " + bundle.getInt("DATA_ID"));
				Log.d("DATABASE_STATE", "category parts selected : " + partsArray.size());
				partsAdapter.setDataId(bundle.getInt("DATA_ID"));
				partsAdapter.setLanguageId(lang_id);
				partsAdapter.setFeaturesMap(featuresMap);
				partsAdapter.setCategoryId(bundle.getInt("CATEGORY_ID"));
				partsAdapter.setPartsArray(partsArray);
				partsAdapter.setPosition(bundle.getInt("POSITION"));
				// The adapter is attached before setCurrentItem so the pager knows its page count
				// when given a position.
				partsPager.setAdapter(partsAdapter);
				if(data_size==all_data_size){
					partsPager.setCurrentItem(bundle.getInt("POSITION"));
				}
				break;
			}
			case AppStates.FAVOURITE_LIST:
			{
				favourities = dbOperations.getFavourities();
				// Every part shown in this list is already a favourite, so the button takes the
				// remove style.
				favButton.setBackgroundResource(R.drawable.rem_from_fav_selector);
				partsAdapter.setPartsArray(favourities);
				partsAdapter.setAppContext(getApplicationContext());
				partsAdapter.setDataId(bundle.getInt("DATA_ID"));
				partsAdapter.setLanguageId(lang_id);
				partsAdapter.setFeaturesMap(featuresMap);
				partsAdapter.setCategoryId(bundle.getInt("CATEGORY_ID"));
				partsAdapter.setPosition(bundle.getInt("POSITION"));
				partsAdapter.setCount(bundle.getInt("COUNT"));
				partsAdapter.setAllowMultiElementSwitching(true);
				partsPager.setAdapter(partsAdapter);
				partsPager.setCurrentItem(bundle.getInt("POSITION"));
				break;
			}
			// Last case, so the missing break falls through to nothing.
			case AppStates.FOUND_LIST:
			{
				foundParts = dbOperations.findItems(bundle.getString("SEARCH_STRING"));
				partsAdapter.setPartsArray(foundParts);
				partsAdapter.setDataId(bundle.getInt("DATA_ID"));
				partsAdapter.setLanguageId(lang_id);
				partsAdapter.setFeaturesMap(featuresMap);
				partsAdapter.setCategoryId(bundle.getInt("CATEGORY_ID"));
				partsAdapter.setPosition(bundle.getInt("POSITION"));
				partsAdapter.setCount(bundle.getInt("COUNT"));
				partsAdapter.setAppContext(getApplicationContext());
				partsAdapter.setAllowMultiElementSwitching(true);
				partsPager.setAdapter(partsAdapter);
				partsPager.setCurrentItem(bundle.getInt("POSITION"));
				partsAdapter.notifyDataSetChanged();
			}
		}
		PartsSwitcherElement.flag = false;
		// All queries are done at this point; onClick still passes this same object to
		// PartsSwitcherElement.addToFavourities afterwards.
		dbOperations.close();

		// optional - skin feaure :)
		RelativeLayout parentLayout = (RelativeLayout) findViewById(R.id.parts_switcher_pager_parent);

		// Separate checks in order, so when several flags are set the last matching one decides
		// the colour; easter and christmas use the same colour.
		if(MainActivity.easter)
		{
			parentLayout.setBackgroundColor(Color.parseColor("#deffb3"));
		}

		if(MainActivity.christmas)
		{
			parentLayout.setBackgroundColor(Color.parseColor("#deffb3"));
		}
		if(MainActivity.newyear)
		{
			parentLayout.setBackgroundColor(Color.parseColor("#CECBEF"));
		}
		if(MainActivity.def)
		{
			parentLayout.setBackgroundColor(Color.parseColor("#ffdab3"));
		}
		// Valentines also swaps the bottom flowers image.
		if(MainActivity.valentines)
		{
			ImageView flowers = (ImageView) findViewById(R.id.switcher_bottom_flowers);
			flowers.setImageResource(R.drawable.flowers_bottom_val);
			parentLayout.setBackgroundColor(Color.parseColor("#ffc5b3"));
		}
	}

	/**
	 * Handles all six buttons registered in onCreate, dispatching on the view id.
	 */
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.switcher_back_button:
			{
				finish();
				break;
			}
			case R.id.switcher_random_joke_button:
			{

				Bundle bundle = getIntent().getExtras();
				Random randomizer = new Random();
				int max = bundle.getInt("COUNT");
				int min = 0;

				// With min 0 this picks from 0 to COUNT - 1; for COUNT 20 that is 0 to 19.
				// Random.nextInt needs COUNT above zero.
				int i = randomizer.nextInt(max - min) + min;

				partsPager.setCurrentItem(i);

				break;
			}
			case R.id.prev_wish_button:
			{

				// ViewPager clamps the index, so pressing previous on the first page or next on
				// the last page stays put.
				partsPager.setCurrentItem(PartsSwitcherElement.position - 1);
				break;
			}
			case R.id.add_to_fav_button:
			{
				PartsSwitcherElement.addToFavourities(dbOperations, getApplicationContext());
				// The toast text is read from PartsSwitcherElement.addToFavState after the call
				// has set it.
				Toast.makeText(getApplicationContext(), PartsSwitcherElement.addToFavState, Toast.LENGTH_SHORT).show();

				break;
			}
			case R.id.pager_share_button:
			{

				shareSubject=getString(R.string.share_subject_joke);
				String share_title = getString(R.string.share_question);
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubject);
				// An unset signature defaults to an empty string, so the message then ends in two
				// line breaks.
				String signature = Settings.getPrefs(this).getString("user_signature", "");
				// Example: shareText "Hi" and signature "Sig" give "Hi\n\nSig".
				String message = shareText + "\n\n" + signature;
				// Characters are replaced only when the user has turned this preference on; the
				// default is off.
				if(Settings.getPrefs(this).getBoolean("remove_special_chars", false)) {
					message = SettingsActivity.replaceCharacters(message);
				}
				sharingIntent.putExtra(Intent.EXTRA_TEXT, message);
				startActivity(Intent.createChooser(sharingIntent, share_title));

				break;
			}
			case R.id.next_wish_button:
			{
				partsPager.setCurrentItem(PartsSwitcherElement.position + 1);
				break;
			}
		}

	}

	/**
	 * Music is paused only when the player reports Christmas time and the "music" preference is
	 * on.
	 */
	@Override
	protected void onPause()
	{
		MusicPlayer player = MusicPlayer.getInstance(this);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		if (player.isChristmasTime() && preferences.getBoolean("music", false))
		{
			// Set by a back press: the flag is cleared and playback continues, so the next
			// ordinary pause does pause it again.
			if (shouldntPauseMusic)
			{
				shouldntPauseMusic = false;
			}
			else
			{
				player.pauseMusic();
			}
		}
		super.onPause();
		// Forwards the pause to the ad space after the activity's own pause.
		space.onPauseAd();
	}

	@Override
	public void onBackPressed()
	{
		shouldntPauseMusic = true;
		super.onBackPressed();
	}

	@Override
	protected void onResume()
	{
		MusicPlayer player = MusicPlayer.getInstance(this);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Resumes only when music is not already playing, matching the conditions in onPause.
		if (player.isChristmasTime() && preferences.getBoolean("music", false) && !player.isPlayingMusic())
		{
			player.resumeMusic();
		}
		super.onResume();
		space.onResumeAd();
	}
	
	/**
	 * Wires the two ad sources against each other: when the AdMob banner fails the ad space is
	 * shown, and when it loads the ad space is hidden.
	 */
	private void initOfflineAds() {
		space = (AdSpace) findViewById(R.id.ad_space);
		setAdMobBannerListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				space.showAd();
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				space.hideAd();
			}
		});
		space.setAdSpaceListener(new AdSpaceListener() {
			@Override
			public void onAdDisplayed() {
				// Posted to the UI thread because view visibility must be changed there; the image
				// is hidden while an ad is displayed and shown again when the ad space fails.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						View view = findViewById(R.id.ad_image_exa);
						if (view != null) {
							view.setVisibility(View.GONE);
						}
					}
				});
			}

			@Override
			public void onAdFailedToLoad() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						View view = findViewById(R.id.ad_image_exa);
						if (view != null) {
							view.setVisibility(View.VISIBLE);
						}
					}
				});
			}
		});
		onPostSetContentView();
	}
}
