/*
 * Hosts the ViewPager for search results. Until the first search, the adapter is built with a
 * count of 1 but is not yet attached to the pager. search(text) queries the database, replaces the
 * static partsFound list that FindItemFragment pages read, sets the page count to the result size
 * divided by 50, rounded up, and reattaches the adapter. The background follows MainActivity's
 * season flags in the same order as the favourites pager, so the last matching flag wins.
 */
package com.rennenia.zyczenia.categories;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rennenia.zyczenia.BillingConfiguration;
import com.rennenia.zyczenia.MainActivity;
import com.rennenia.zyczenia.R;
import com.rennenia.zyczenia.billing.BillingHelper;
import com.rennenia.zyczenia.dbmapping.DatabaseOperations;
import com.rennenia.zyczenia.switcher.Part;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class FindItemPagerFragment extends Fragment {

	private View rootView;
	private FindItemAdapter finderAdapter;
	private DatabaseOperations databaseOperations;
	public static ArrayList<Part> partsFound;
	public static String searchedText;
	private ViewPager viewPager;
	private AdView bottomAdvert;
	private BillingHelper billingHelper;
	private boolean ads_loaded;
	private int bottomAdvertID;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater
				.inflate(R.layout.find_item_pager, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d("życzenia", "PAGER: onActivityCreated");
		finderAdapter = new FindItemAdapter(this);
		// A placeholder count that holds until the first search recalculates it.
		finderAdapter.setCount(1);
		viewPager = (ViewPager) rootView.findViewById(R.id.finder_pager);
		RelativeLayout rl = (RelativeLayout) rootView
				.findViewById(R.id.item_finder_pager_parent);
		if (MainActivity.easter)
			rl.setBackgroundColor(Color.parseColor("#deffb3"));
		if (MainActivity.christmas)
			rl.setBackgroundColor(Color.parseColor("#deffb3"));
		if (MainActivity.newyear)
			rl.setBackgroundColor(Color.parseColor("#CECBEF"));
		if (MainActivity.def)
			rl.setBackgroundColor(Color.parseColor("#ffdab3"));
		if (MainActivity.valentines) {
			((ImageView) rootView.findViewById(R.id.finder_bottom_flowers))
					.setImageResource(R.drawable.flowers_bottom_val);
			rl.setBackgroundColor(Color.parseColor("#ffc5b3"));
		}
	}

	@Override
	public void onResume() {
		// A new BillingHelper is built on every resume; getView() needs the view to exist.
		billingHelper = new BillingHelper(getView().getContext(),
				BillingConfiguration.getSkuRemoveAds(),
				BillingConfiguration.getMarketRequest(),
				BillingConfiguration.getPublicKey(),
				BillingConfiguration.getPrefFileName());
		super.onResume();
	}

	/**
	 * Must be called after onActivityCreated, because it uses finderAdapter, viewPager and
	 * getView().
	 */
	public void search(String searchedText) {
		// Clearing empties the old list for every holder of that same reference before the field
		// moves to the new results.
		if (partsFound != null && !partsFound.isEmpty()) {
			partsFound.clear();
			partsFound = null;
		}
		// Any exception, such as a null result from the query, is printed. The steps after the
		// failing one are skipped, so the pager keeps its previous state.
		try {
			partsFound = findItems(searchedText);
			Log.d("DATABASE_STATE", "Pager: foundItems SIZE:" + partsFound.size());
			setPagesCount();
			finderAdapter.setPartsFound(partsFound);
			finderAdapter.setSearchedText(searchedText);
			// Setting the adapter again after the count changes makes the pager read the new count
			// and page data.
			viewPager.setAdapter(finderAdapter);
			finderAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setPagesCount() {
		// Rounds up as in the favourites pager. For example, 51 results gives 1 remainder 1, so 2
		// pages; 0 results gives 0 pages.
		int pagesInt = partsFound.size() / 50;
		int modulo = partsFound.size() % 50;
		if (modulo == 0) {
			Log.d("DATABASE_STATE", "NON MODULO: PAGES COUNT: " + pagesInt);
			finderAdapter.setCount(pagesInt);
		} else {
			Log.d("DATABASE_STATE", "MODULO: PAGES COUNT: " + (pagesInt + 1));
			finderAdapter.setCount(pagesInt + 1);
		}
	}

	private ArrayList<Part> findItems(String str) {
		// Opens the database, runs the search and closes it on each call, returning whatever list
		// findItems produces.
		databaseOperations = new DatabaseOperations(getView().getContext(),
				"database", null, 1);
		databaseOperations.openDataBase();
		ArrayList<Part> tempList = databaseOperations.findItems(str);
		databaseOperations.close();
		return tempList;
	}
}
