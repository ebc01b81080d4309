/*
 * Supplies the two main tabs to a ViewPager: position 0 builds a fresh category list fragment and
 * any other position a favourites fragment, with titles read from string resources through the
 * stored context.
 */
package com.rennenia.zyczenia.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.rennenia.zyczenia.R;
import com.rennenia.zyczenia.categories.CategoryListFragment;
import com.rennenia.zyczenia.categories.FavouritiesPagerFragment;

/**
 * Main tabs: categories (0) and favourites (1).
 */
public class FragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	private final Context context;

	public FragmentPagerAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
	}

	@Override
	public Fragment getItem(int position) {
		// Only 0 means categories; since getCount is 2, position 1 is the only other one that
		// reaches the favourites branch.
		if (position == 0)
			return new CategoryListFragment();
		return new FavouritiesPagerFragment();
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return context.getString(position == 0 ? R.string.tab_categories : R.string.tab_favourites);
	}
}
