/*
 * Loads the category's wishes from the database into the static partsArray, choosing the query by
 * the filter radio button, then sets a fresh state pager with one page per 50 wishes. Each filter
 * change reloads the list and replaces the adapter, so the pages always read the list of the
 * current filter. Christmas music is resumed on resume and paused on pause, except for the one
 * pause that follows a back press.
 */
package com.rennenia.zyczenia.elements;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rennenia.applib.activity.BaseFragmentActivity;
import com.rennenia.zyczenia.MusicPlayer;
import com.rennenia.zyczenia.R;
import com.rennenia.zyczenia.dbmapping.DatabaseOperations;
import com.rennenia.zyczenia.settings.AppStates;
import com.rennenia.zyczenia.switcher.Part;

import java.util.ArrayList;

/**
 * The wishes of one category (CATEGORY_ID, CATEGORY_NAME extras) in pages of 50, filtered to all,
 * read or unread ones. The pages read the static partsArray, show their number in
 * currentPageNumber and hand categoryCollection on to the wish pager.
 */
public class CategoryElementsActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Wishes per page; the page count rounds up, so 120 wishes make 3 pages.
	 */
	private static final int PAGE_SIZE = 50;
	public static ArrayList<Part> partsArray = new ArrayList<Part>();
	public static TextView currentPageNumber;
	/**
	 * The chosen filter: AppStates.CATEGORY_ALL_LIST, CATEGORY_READ_LIST or CATEGORY_UNREAD_LIST.
	 */
	public static int categoryCollection = AppStates.CATEGORY_ALL_LIST;
	private int categoryId;
	private String categoryName;
	private ViewPager pager;
	private boolean shouldntPauseMusic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_elements_activity);
		categoryId = getIntent().getIntExtra("CATEGORY_ID", 0);
		categoryName = getIntent().getStringExtra("CATEGORY_NAME");
		((TextView) findViewById(R.id.category_elements_title)).setText(categoryName);
		currentPageNumber = (TextView) findViewById(R.id.category_elements_page_number);
		pager = (ViewPager) findViewById(R.id.category_elements_pager);
		// Reset on every creation, because the static field may still hold a filter chosen in an
		// earlier instance of this screen.
		categoryCollection = AppStates.CATEGORY_ALL_LIST;
		RadioGroup filter = (RadioGroup) findViewById(R.id.category_elements_filter);
		// The radio button is checked before the listener is attached, so this initial check does
		// not call onCheckedChanged and load the parts a second time.
		filter.check(R.id.category_elements_all);
		filter.setOnCheckedChangeListener(this);
		loadParts();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.category_elements_read)
			categoryCollection = AppStates.CATEGORY_READ_LIST;
		else if (checkedId == R.id.category_elements_unread)
			categoryCollection = AppStates.CATEGORY_UNREAD_LIST;
		else
			categoryCollection = AppStates.CATEGORY_ALL_LIST;
		loadParts();
	}

	private void loadParts() {
		// Opened and closed on each load; the language id limits the wishes to the app's language.
		DatabaseOperations databaseOperations = new DatabaseOperations(getApplicationContext(), "database", null, 1);
		databaseOperations.openDataBase();
		int languageId = databaseOperations.getLanguageId(getString(R.string.app_language));
		if (categoryCollection == AppStates.CATEGORY_READ_LIST)
			partsArray = databaseOperations.getReadCategoryParts(languageId, categoryId);
		else if (categoryCollection == AppStates.CATEGORY_UNREAD_LIST)
			partsArray = databaseOperations.getUnReadCategoryParts(languageId, categoryId);
		else
			partsArray = databaseOperations.getCategoryParts(languageId, categoryId);
		databaseOperations.close();

		// Ceiling division: 0 wishes give 0 pages and the label "0/0", 50 give 1 page, 51 give 2.
		final int pages = (partsArray.size() + PAGE_SIZE - 1) / PAGE_SIZE;
		currentPageNumber.setText((pages > 0 ? 1 : 0) + "/" + pages);
		// A state adapter drops the old filter's pages when the new adapter is set.
		pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				CategoryElementsElement page = new CategoryElementsElement();
				Bundle args = new Bundle();
				// Page numbers start at 1, so pager position 0 carries 1.
				args.putInt(CategoryElementsElement.ARG_OBJECT, position + 1);
				args.putString("CATEGORY_NAME", categoryName);
				page.setArguments(args);
				page.setPages(pages);
				page.setCategoryId(categoryId);
				return page;
			}

			@Override
			public int getCount() {
				return pages;
			}
		});
	}

	@Override
	protected void onResume() {
		MusicPlayer player = MusicPlayer.getInstance(this);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Resumes only in Christmas time, with the music setting on and nothing already playing.
		if (player.isChristmasTime() && preferences.getBoolean("music", false) && !player.isPlayingMusic())
			player.resumeMusic();
		super.onResume();
	}

	@Override
	protected void onPause() {
		MusicPlayer player = MusicPlayer.getInstance(this);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Back keeps the music playing into the previous screen, once.
		if (player.isChristmasTime() && preferences.getBoolean("music", false)) {
			if (shouldntPauseMusic)
				shouldntPauseMusic = false;
			else
				player.pauseMusic();
		}
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// Set before super so the flag is already true when onPause runs as this screen closes.
		shouldntPauseMusic = true;
		super.onBackPressed();
	}
}
