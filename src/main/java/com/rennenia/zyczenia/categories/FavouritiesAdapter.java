/*
 * Pages one new FavouritiesFragment per position, using the given fragment's child fragment
 * manager. The page count starts at 0 and changes only through setCount.
 */
package com.rennenia.zyczenia.categories;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

public class FavouritiesAdapter extends FragmentPagerAdapter {
	
	private int count = 0;
	
	public FavouritiesAdapter(Fragment frag) {
		super(frag.getChildFragmentManager());

	}

	@Override
	public Fragment getItem(int i) {
		Fragment fragment = new FavouritiesFragment();
		Bundle args = new Bundle();
		// Pages are numbered from 1 in the arguments, so position 0 gets 1.
		args.putInt(FavouritiesFragment.ARG_OBJECT, i + 1);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getCount() {
		Log.d("\u017byczenia","Favourites count: "+count);
		return count;
	}
	
	public void setCount(int count){
		this.count = count;
		// Notifying makes the pager read getCount again.
		this.notifyDataSetChanged();
	}
	
	
}
