/*
 * Start screen that, on create and on every resume, picks a seasonal theme from the venue and
 * month tables in the bundled database, shows today's date and name day, and wires the buttons for
 * the category tabs, the name-day wishes, the shop and the music toggle. switchBackground sets the
 * logo, the background, the public static theme flags and the shared MusicPlayer's Christmas flag.
 * The music start in onCreate and onResume reads that flag afterwards, together with the music
 * preference kept in default shared preferences. onResume and onPause also forward to the ad space
 * bound in initOfflineAds.
 */
package com.rennenia.zyczenia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennenia.adsdk.AdSpace;
import com.rennenia.adsdk.internal.AdSpaceListener;
import com.rennenia.applib.activity.BaseActivity;
import com.rennenia.zyczenia.categories.TabCategoryElements;
import com.rennenia.zyczenia.dbmapping.DatabaseOperations;
import com.rennenia.zyczenia.dbmapping.Month;
import com.rennenia.zyczenia.dbmapping.Venue;
import com.rennenia.zyczenia.elements.CategoryElementsActivity;
import com.rennenia.zyczenia.operations.Lib;
import com.google.android.gms.ads.AdListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Views are bound by initializeButtons and must be bound again whenever the layout is inflated,
 * because switchBackground and setNameDay write to them.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
	final private String adBlock = "adblock";
	private static final int RATE_POPUP_FAIL_CODE = 1;
	private static final int RATE_POPUP_STATUS_CODE = 3;
	private static final int REQUEST_CODE_RESOLVE_ERR = 9000;
	private static final int SHOW_POPUP_CODE = 101;
	private static final int POPUP_CODE = 3;
	private static final int OTHER_APPS_POPUP_CODE = 2;
	public static final String PREF_FILE_NAME = "PrefFile";
	private Resources  res;
	private Lib lib;
	private int screenWidth, screenHeight;
	private static final int REQ_CODE = 0;
	private static final int CLOSE_APP_CODE = 2;
	private Activity act = this;
	private Context activityContext = this;
	private Button playButton, nameDayButton, musicButton;
	private ImageView appLogo;
	private DatabaseOperations databaseOperations;
	private static int RATE_POPUP_CODE = 1;
	/**
	 * Theme flags set by switchBackground: each theme it applies leaves exactly one of the five
	 * true, with def marking the plain theme. Being static, they outlive this activity instance
	 * and keep their last values when no venue matches.
	 */
	public static boolean valentines = false;
	public static boolean christmas = false;
	public static boolean easter = false;
	public static boolean newyear = false;
	public static boolean def = false;
	/**
	 * Set by the clicks that open another screen, so that the next onPause leaves the Christmas
	 * music playing; onPause clears it again.
	 */
	private boolean shouldntPauseMusic;
	private AdSpace space;
	
	public static boolean removePolishCharacters = false;
    private RelativeLayout rootView;
	private TextView nameDayTitle, nameDayValue;
	private boolean showPopUp = true;
	boolean isOpen = false;
	/**
	 * Read from the app_language string resource on each create and on each configuration change.
	 */
	public static String language;
    private ProgressDialog mConnectionProgressDialog;
    private SharedPreferences preferences;
    private RelativeLayout nameDayContainer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, -1153, 0, 0);
		setContentView(R.layout.main_activity_layout);
		rootView = (RelativeLayout) findViewById(R.id.main_activity_parent);
		language = getString(R.string.app_language);
		// Runs before initializeButtons, so on a first launch the music button already shows the
		// on state.
		setFirstTimeSettings();
		// Order matters: setNameDay needs the database, initializeButtons needs the display size
		// from initLib, and switchBackground needs the views bound there. The theme and the name
		// day are each wrapped, so a failure in one, such as a missing month entry, still leaves
		// the screen usable.
		initDatabase();
		initLib();
		initializeButtons();
        try {
			switchBackground();
        } catch (Exception e){
        	e.printStackTrace();
        }
		try {
			setNameDay();
		} catch (Exception e){
			e.printStackTrace();
		}
		// Comes after switchBackground, because playMusic only starts the track once that call has
		// marked Christmas time.
		playMusic();
		// Binds the ad space that onResume and onPause use, so it has to run here, before the
		// first resume.
		initOfflineAds();
	}

	/**
	 * Marks the first launch in default preferences and turns music on at that point. Later
	 * launches find was_first_l set and change nothing, so a music choice the user makes
	 * afterwards is kept.
	 */
	private void setFirstTimeSettings() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = prefs.edit();
		if (!prefs.getBoolean("was_first_l", false)) {
			editor.putBoolean("was_first_l", true);
			editor.putBoolean("music", true);
			editor.commit();
		}
	}
	
	
	/**
	 * Starts the looping track only while the shared player is in Christmas time and the music
	 * preference is on.
	 */
	private void playMusic(){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		MusicPlayer musicPlayer = MusicPlayer.getInstance(this);
		if (musicPlayer.isChristmasTime() && prefs.getBoolean("music", false))
			musicPlayer.playMusic();
	}
	
	@Override
	protected boolean showBackPressAgainMessage() {
		return true;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The layout is inflated again, so every view field, the theme and the name day are
		// rebound here, the ad views included. First-run settings and music start stay with
		// onCreate.
		setContentView(R.layout.main_activity_layout);
		rootView = (RelativeLayout) findViewById(R.id.main_activity_parent);
		language = getString(R.string.app_language);
		initDatabase();
		initLib();
		initializeButtons();
		try {
			switchBackground();
        } catch (Exception e){
        	e.printStackTrace();
        }
		try {
			setNameDay();
		} catch (Exception e){
			e.printStackTrace();
		}
		initOfflineAds();
	}

	/**
	 * Fills screenWidth and screenHeight from the array returned by Lib.getDisplaySize, which
	 * holds width first and height second, and caches the resources.
	 */
	private void initLib() {
		lib = new Lib();
		int swh[] = lib.getDisplaySize(this, this.screenWidth, this.screenHeight);
		screenWidth = swh[0];
		screenHeight = swh[1];
		res = getResources();
	}

	private void initializeButtons(){

		//setting buttons listeners
        double aspect = ((double) screenWidth) / ((double) screenHeight);
        // Aspect is width over height; for example, 480 by 800 gives 0.6.
        Log.d("DATABASE_STATE", "aspect: " + aspect);
        if(aspect < 0.7 && screenWidth >= 480) {
        	
        }
        findViewById(R.id.shop_button).setOnClickListener(this);
        musicButton = (Button) findViewById(R.id.music_button);
        musicButton.setOnClickListener(this);
        // The button image mirrors the stored preference, which reads as off if it was never
        // written.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (prefs.getBoolean("music", false))
        	musicButton.setBackgroundResource(R.drawable.music_on);
        else
        	musicButton.setBackgroundResource(R.drawable.music_off);
        appLogo = (ImageView) findViewById(R.id.app_logo_img);
        playButton = (Button) findViewById(R.id.play_button);
        playButton.setOnClickListener(this);
        nameDayButton = (Button) findViewById(R.id.name_day_button);
        nameDayButton.setOnClickListener(this);
        // The container, its title, its value and the button all lead to the same handler in
        // onClick, so a tap anywhere on the name-day area opens the wishes.
        nameDayContainer = (RelativeLayout) findViewById(R.id.name_day_container);
        nameDayContainer.setOnClickListener(this);
        nameDayTitle = (TextView) findViewById(R.id.name_day_title);
        nameDayTitle.setOnClickListener(this);
        nameDayValue = (TextView) findViewById(R.id.name_day_value);
        nameDayValue.setOnClickListener(this);
	}
	
	
	/**
	 * Returns true when the capitalized device model equals any entry of the
	 * samsung_all_ads_phone_list array, ignoring case; an empty array gives false.
	 */
	private boolean checkIfAllAdsSamsung() {
		boolean result = false;
		String[] list = getResources().getStringArray(R.array.samsung_all_ads_phone_list);
		String myModel = getPhoneModel();
		for (String item : list) {
			if (item.equalsIgnoreCase(myModel)) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	private String getManufacturer() {
	    String manufacturer = Build.MANUFACTURER;
	    return capitalize(manufacturer);
	}
	
	private String getPhoneModel() {
		String model = Build.MODEL;
		return capitalize(model);
	}
	
	/**
	 * Uppercases only the first character and leaves the rest untouched, so xyz becomes Xyz and
	 * Abc stays as it is; null or empty input gives an empty string.
	 */
	private String capitalize(String s) {
	    if (s == null || s.length() == 0) {
	        return "";
	    }
	    char first = s.charAt(0);
	    if (!Character.isUpperCase(first)) {
	        return Character.toUpperCase(first) + s.substring(1);
	    } else {
	    	return s;
	    }
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shop_button:
			buyAdblock();
		break;
		case R.id.music_button:
			// Toggles the stored preference and the button image together. Turning music off stops
			// and releases a playing track. Turning it on starts the track from the beginning,
			// whatever the season. The single commit at the end saves either change.
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = prefs.edit();
			if (prefs.getBoolean("music", false)) {
				editor.putBoolean("music", false);
				musicButton.setBackgroundResource(R.drawable.music_off);
				MusicPlayer musicPlayer = MusicPlayer.getInstance(this);
				if (musicPlayer.isPlayingMusic()) musicPlayer.stopMusic();
			} else {
				editor.putBoolean("music", true);
				musicButton.setBackgroundResource(R.drawable.music_on);
				MusicPlayer musicPlayer = MusicPlayer.getInstance(this);
				musicPlayer.playMusic();
			}
			editor.commit();
		break;
		case R.id.play_button:
			// Keeps the music running while the category tabs open; their result comes back under
			// request code 101.
			shouldntPauseMusic = true;
			Intent myIntent = new Intent(MainActivity.this, TabCategoryElements.class);
			startActivityForResult(myIntent, 101);
		break;
		case R.id.name_day_container:
			triggerNameDayWishActivity();
		break;
		case R.id.name_day_title:
			triggerNameDayWishActivity();
		break;
		case R.id.name_day_value:
			triggerNameDayWishActivity();
		break;
		case R.id.name_day_button:
			triggerNameDayWishActivity();
		break;
		default:
		break;
		}

	}

	/**
	 * Opens the element list for database category 18, passing its id and its name. The name is
	 * joined to an empty string, so a null name arrives as the text null.
	 */
	private void triggerNameDayWishActivity() {
		shouldntPauseMusic = true;
		Intent myIntent = new Intent(MainActivity.this,
				CategoryElementsActivity.class);
		int osn_id = 0;
		Log.d("DATABASE_STATE", "" + osn_id);
		myIntent.putExtra("CATEGORY_ID", databaseOperations.getCategory(18).getId());
		myIntent.putExtra("CATEGORY_NAME",
				"" + databaseOperations.getCategory(18).getName());
		startActivity(myIntent);
	}
	
	/**
	 * Opens the helper on the application context rather than on this activity. An IOException
	 * from createDataBase is only printed, and startup goes on.
	 */
	private void initDatabase(){	
		databaseOperations = new DatabaseOperations(
				getApplicationContext(), "database", null, 1);
		try {
			databaseOperations.createDataBase();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * Shows today's date as year.month.day, with month and day padded to two digits (month 3, day
	 * 5 gives 03 and 05). It then shows today's name day in upper case and starts the rotate
	 * animation on the name-day button.
	 */
	private void setNameDay() {
		String day, month;
		Calendar cal = Calendar.getInstance();              
		int year = cal.get(Calendar.YEAR);
		int m =cal.get(Calendar.MONTH) + 1;
		int d =cal.get(Calendar.DAY_OF_MONTH);
		day = ""+d;
		month = ""+m;
		if (d < 10)	day = "0" + d;
		if(m < 10) month = "0" + m;
		
		Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
		
		((TextView) findViewById(R.id.name_day_date)).setText(year + "." + month + "." + day + " ");
	    ((TextView) findViewById(R.id.name_day_value)).setText(getNameDay().toUpperCase());
	    ((Button) findViewById(R.id.name_day_button)).startAnimation(myAnim);
	}
	
	/**
	 * Calendar months count from zero, so one is added before the month and the day of month are
	 * passed to the name-day lookup.
	 */
	private String getNameDay() {
		Calendar cal = Calendar.getInstance();              
		int m =cal.get(Calendar.MONTH) + 1;
		int d =cal.get(Calendar.DAY_OF_MONTH);
		return databaseOperations.getNameday(m, d);
	}
	
	/**
	 * Uses its own helper, opening and closing the database around each query, to load every venue
	 * and the month table. It then scans the venues in order for one whose window covers today.
	 */
	private void switchBackground(){
		DatabaseOperations databseOperations = new DatabaseOperations(
			getApplicationContext(), "database", null, 1);
		
		databseOperations.openDataBase();
		ArrayList<Venue> venues = databseOperations.getVenues();
		databseOperations.close();
		
		databseOperations.openDataBase();
		HashMap<String, Month> months = databseOperations.getMonths();
		databseOperations.close();
		
		Calendar calendar = Calendar.getInstance();
		int currentYear = calendar.get(Calendar.YEAR);
		int currentMonth = calendar.get(Calendar.MONTH) + 1;
		int currentDay  = calendar.get(Calendar.DAY_OF_MONTH);
		Log.d("DATABASE_STATE", "Current date (YYYY:MM:DD) is: " + currentYear + ":" + currentMonth + ":" + currentDay);
		
		for (Venue i : venues) {
			Log.d("DATABASE_STATE", i.getVenueName() + " " + i.getVenueDay() + " " + i.getVenueMonthID() + "\n");
		}
		
		// The first venue whose window covers today applies its theme and returns. A venue whose
		// month is before, equal to or after today's month but whose window misses today sets the
		// default theme without returning, so a later venue can still override it. If no venue's
		// month is next to or equal to today's, the view is left unchanged.
		for (int i = 0; i < venues.size(); i++) {
			Venue venue = venues.get(i);
			// The window reaches startMonthLimit days before the venue day and endMonthLimit days
			// after it. Only the five named venues get a lead; any other name keeps a lead of
			// zero.
			int startMonthLimit = 0;
			int endMonthLimit = 2;
			
			if (venue.getVenueName().equals("Boże Narodzenie")) {
				startMonthLimit = 25;
			}
			if (venue.getVenueName().equals("Wielkanoc")) {
				startMonthLimit = 15;
			}
			if (venue.getVenueName().equals("Sylwester")) {
				startMonthLimit = 5;
			}
			if (venue.getVenueName().equals("Nowy Rok")) {
				startMonthLimit = 5;
			}
			if (venue.getVenueName().equals("Walentynki")) {
				startMonthLimit = 7;
			}
			
			// the venue falls in the next month
			if (currentMonth == (venue.getVenueMonthID() + 10) % 12 + 1) {
				// Month lengths come from the months table, keyed by the month number as text. A
				// missing key throws, and every caller of this method catches that.
				int lastDayFromMonth = months.get("" + currentMonth).getMonthDays();
				// how many days are left till the end of the month
				int daysLeftTillTheEndOfMonth = lastDayFromMonth - currentDay;
				// The distance to the venue is the days left in this month plus the venue day. For
				// example, a venue on day 10 with a lead of 15, seen on day 25 of a 30-day month,
				// gives 5 + 10 = 15, which is within the lead.
				if ((venue.getVenueDay() + daysLeftTillTheEndOfMonth) <= startMonthLimit) {
					// Christmas alone also shows the music button and marks Christmas time on the
					// shared player, which the music start and resume checks read.
					if (venue.getVenueName().equals("Boże Narodzenie")) {
						MusicPlayer musicPlayer = MusicPlayer.getInstance(this);
						musicPlayer.setIsChristmasTime(true);
						musicButton.setVisibility(View.VISIBLE);
						appLogo.setImageResource(R.drawable.logo_christmas);
						rootView.setBackgroundResource(R.drawable.bg_christmas);
						easter = false;
						christmas = true;
						valentines = false;
						newyear = false;
						def = false;
						return;
					}
					if (venue.getVenueName().equals("Wielkanoc")) {
						appLogo.setImageResource(R.drawable.logo_easter);
						rootView.setBackgroundResource(R.drawable.bg_easter);
						valentines = false;
						easter = true;
						newyear = false;
						christmas = false;
						def = false;
						return;
					}
					if (venue.getVenueName().equals("Sylwester")) {
						appLogo.setImageResource(R.drawable.logo_christmas);
						rootView.setBackgroundResource(R.drawable.bg_newyear);
						valentines = false;
						easter = false;
						newyear = true;
						christmas = false;
						def = false;
						return;
					}
					if (venue.getVenueName().equals("Nowy Rok")) {
						appLogo.setImageResource(R.drawable.logo_christmas);
						rootView.setBackgroundResource(R.drawable.bg_newyear);
						valentines = false;
						easter = false;
						newyear = true;
						christmas = false;
						def = false;
						return;
					}
					if (venue.getVenueName().equals("Walentynki")) {
						appLogo.setImageResource(R.drawable.logo);
						rootView.setBackgroundResource(R.drawable.bg_valentines);
						valentines = true;
						easter = false;
						newyear = false;
						christmas = false;
						def = false;
						return;
					}
				} else {
					// Default theme; the loop continues, so a later venue may still replace it.
					rootView.setBackgroundResource(R.drawable.bg);
					appLogo.setImageResource(R.drawable.logo);
					valentines = false;
					easter = false;
					newyear = false;
					christmas = false;
					def = true;
				}
			}
			
			if (currentMonth == venue.getVenueMonthID()) {
				Log.d("DATABASE_STATE", "months equal");
				
				// Inside the venue month the window is plain day arithmetic: a lead of 7 before
				// day 14, with the tail of 2, covers days 7 to 16.
				if (currentDay >= (venue.getVenueDay() - startMonthLimit) && currentDay <= (venue.getVenueDay() + endMonthLimit)) {
					Log.d("DATABASE_STATE", "inside period: " + venue.getVenueName());
					if (venue.getVenueName().equals("Boże Narodzenie")) {
						musicButton.setVisibility(View.VISIBLE);
						MusicPlayer musicPlayer = MusicPlayer.getInstance(this);
						musicPlayer.setIsChristmasTime(true);
						appLogo.setImageResource(R.drawable.logo_christmas);
						rootView.setBackgroundResource(R.drawable.bg_christmas);
						valentines = false;
						christmas = true;
						newyear = false;
						easter = false;
						def = false;
						return;
					}
					if (venue.getVenueName().equals("Wielkanoc")) {
						appLogo.setImageResource(R.drawable.logo_easter);
						rootView.setBackgroundResource(R.drawable.bg_easter);
						valentines = false;
						easter = true;
						newyear = false;
						christmas = false;
						def = false;
						return;
					}
					if (venue.getVenueName().equals("Sylwester")) {
						appLogo.setImageResource(R.drawable.logo_christmas);
						rootView.setBackgroundResource(R.drawable.bg_newyear);
						valentines = false;
						easter = false;
						newyear = true;
						christmas = false;
						def = false;
						return;
					}
					if (venue.getVenueName().equals("Nowy Rok")) {
						appLogo.setImageResource(R.drawable.logo_christmas);
						rootView.setBackgroundResource(R.drawable.bg_newyear);
						valentines = false;
						easter = false;
						newyear = true;
						christmas = false;
						def = false;
						return;
					}
					if (venue.getVenueName().equals("Walentynki")) {
						appLogo.setImageResource(R.drawable.logo);
						rootView.setBackgroundResource(R.drawable.bg_valentines);
						valentines = true;
						easter = false;
						newyear = false;
						christmas = false;
						def = false;
						return;
					}
				} else {
					rootView.setBackgroundResource(R.drawable.bg);
					appLogo.setImageResource(R.drawable.logo);
					valentines = false;
					easter = false;
					newyear = false;
					christmas = false;
					def = true;
				}
			}
			
			// the venue was in the previous month
			if (currentMonth == venue.getVenueMonthID() % 12 + 1) {
				// Here the table is looked up by the venue's month, to count the days from the
				// venue to the end of that month.
				int lastDayFromThisMonth = months.get("" + venue.getVenueMonthID()).getMonthDays();
				// how many days of last month passed after the venue
				int daysPassedFromTheBeginningOfTheMonth = lastDayFromThisMonth - venue.getVenueDay();
				
				// Only the tail counts once the month has turned. A venue on day 31 of a 31-day
				// month leaves 0 days, so days 1 and 2 of the next month pass and day 3 does not.
				if ((currentDay + daysPassedFromTheBeginningOfTheMonth) <= endMonthLimit) {
					if (venue.getVenueName().equals("Boże Narodzenie")) {
						musicButton.setVisibility(View.VISIBLE);
						MusicPlayer musicPlayer = MusicPlayer.getInstance(this);
						musicPlayer.setIsChristmasTime(true);
						appLogo.setImageResource(R.drawable.logo_christmas);
						rootView.setBackgroundResource(R.drawable.bg_christmas);
						valentines = false;
						christmas = true;
						newyear = false;
						easter = false;
						def = false;
						return;
					}
					if (venue.getVenueName().equals("Wielkanoc")) {
						appLogo.setImageResource(R.drawable.logo_easter);
						rootView.setBackgroundResource(R.drawable.bg_easter);
						valentines = false;
						easter = true;
						newyear = false;
						christmas = false;
						def = false;
						return;
					}
					if (venue.getVenueName().equals("Sylwester")) {
						appLogo.setImageResource(R.drawable.logo_christmas);
						rootView.setBackgroundResource(R.drawable.bg_newyear);
						valentines = false;
						easter = false;
						newyear = true;
						christmas = false;
						def = false;
						return;
					}
					if (venue.getVenueName().equals("Nowy Rok")) {
						appLogo.setImageResource(R.drawable.logo_christmas);
						rootView.setBackgroundResource(R.drawable.bg_newyear);
						valentines = false;
						easter = false;
						newyear = true;
						christmas = false;
						def = false;
						return;
					}
					if (venue.getVenueName().equals("Walentynki")) {
						appLogo.setImageResource(R.drawable.logo);
						rootView.setBackgroundResource(R.drawable.bg_valentines);
						valentines = true;
						easter = false;
						newyear = false;
						christmas = false;
						def = false;
						return;
					}
				} else {
					rootView.setBackgroundResource(R.drawable.bg);
					appLogo.setImageResource(R.drawable.logo);
					valentines = false;
					easter = false;
					newyear = false;
					christmas = false;
					def = true;
				}
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MusicPlayer musicPlayer = MusicPlayer.getInstance(this);
		// Cleared first, so that only a match in switchBackground below can set it again during
		// this resume.
		musicPlayer.setIsChristmasTime(false);
		try {
			switchBackground();
        } catch (Exception e){
        	e.printStackTrace();
        }
		try {
			setNameDay();
		} catch (Exception e){
			e.printStackTrace();
		}
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		// Resumes only if the theme marked Christmas time, the preference is on and the track is
		// not already playing. After a stop, the player is created again and starts from the
		// beginning.
		if (musicPlayer.isChristmasTime() && prefs.getBoolean("music", false) && !musicPlayer.isPlayingMusic())
				musicPlayer.resumeMusic();
		// space was bound in initOfflineAds during onCreate, which always runs before the first
		// resume.
		space.onResumeAd();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		MusicPlayer musicPlayer = MusicPlayer.getInstance(this);
		// A skip that a later screen asked for while the music was off is stale here.
		musicPlayer.setShouldntPause(false);
		// A skip set by a click lets the track keep playing into the opened screen and is used up
		// here; without a skip the track pauses.
		if (musicPlayer.isChristmasTime() && prefs.getBoolean("music", false)) {
			if (shouldntPauseMusic) {
				shouldntPauseMusic = false;
			} else musicPlayer.pauseMusic();
		}
		// The skip belongs to this pause alone, also when the music was off.
		shouldntPauseMusic = false;
		space.onPauseAd();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result code of 0 is ignored; only request code 0 returning code 2 closes this screen.
		if(resultCode==0){
		}
		else if (requestCode == REQ_CODE && resultCode == CLOSE_APP_CODE) {
			try {
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
    
    /**
     * The AdMob banner and the AdSpace back each other up: a failed banner load shows the space,
     * and a loaded banner hides it.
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
        // The space's callbacks are posted to the UI thread before touching ad_image_exa. That
        // view is hidden when an ad displays, shown when loading fails, and skipped if the layout
        // has no such view.
        space.setAdSpaceListener(new AdSpaceListener() {

			@Override
			public void onAdDisplayed() {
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
        // Called only after both ad listeners are in place.
        onPostSetContentView();
    }
    
}
