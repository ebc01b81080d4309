/*
 * Supplies pages to the search ViewPager. Each getItem call builds a new FindItemFragment, passes
 * it the current result list and search text, and stores the 1-based page number under ARG_OBJECT.
 * The page count is not derived here; FindItemPagerFragment sets it through setCount and getCount
 * returns it unchanged.
 */
package com.rennenia.zyczenia.categories;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.rennenia.zyczenia.switcher.Part;

import java.util.ArrayList;

public class FindItemAdapter extends FragmentPagerAdapter{

	private ArrayList<Part> partsFound;
	private String searchedText;
	private int count;
	private boolean allowed = false;
	
	public FindItemAdapter(Fragment parent) {
		// Uses the parent fragment's child manager, so the page fragments belong to the pager
		// fragment rather than to the activity.
		super(parent.getChildFragmentManager());
		Log.d("DATABASE_STATE", "FindItemAdapter()");
	}

	@Override
	public Fragment getItem(int position) {
		FindItemFragment fragment = new FindItemFragment();
		fragment.setItemsFound(this.partsFound);
		fragment.setSearchedText(searchedText);
		Bundle args = new Bundle();
        // ViewPager positions start at 0 while pages read a 1-based number, so position 0 becomes
        // page 1.
        args.putInt(FindItemFragment.ARG_OBJECT, position + 1);
        fragment.setArguments(args);
		return fragment;
	}
	
	public void setAllowed(boolean allowed){
		this.allowed = allowed;
	}

	@Override
	public int getCount() {
		// Stays 0 until setCount is called.
		return count;
	}
	
	public void setCount(int count){
		this.count = count;
	}
	
	public ArrayList<Part> getPartsFound() {
		return partsFound;
	}

	public void setPartsFound(ArrayList<Part> partsFound) {
		this.partsFound = partsFound;
		// Logging the size means a null list throws here.
		Log.d("DATABASE_STATE", "ADAPTER: setPartsFound()" + partsFound.size());
	}

	public String getSearchedText() {
		return searchedText;
	}

	public void setSearchedText(String searchedText) {
		this.searchedText = searchedText;
	}

}
