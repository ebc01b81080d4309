/*
 * Hosts the ViewPager of favourites. It loads every favourite from the database into the public
 * static favourities list, which each FavouritiesFragment page reads, and sets the page count to
 * the list size divided by 50, rounded up. onActivityCreated loads the list, counts the pages,
 * attaches the adapter and applies a background chosen from MainActivity's season flags. onResume
 * reloads and recounts each time and also builds a BillingHelper.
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

public class FavouritiesPagerFragment extends Fragment {
	
	private FavouritiesAdapter adapter;
	private ViewPager pager;
	private DatabaseOperations databaseOperations;
	/**
	 * Shared with FavouritiesFragment pages. It is replaced by a new list on every load.
	 */
	public static ArrayList<Part> favourities;
	private View rootView;
	private BillingHelper billingHelper;
	private AdView bottomAdvert;

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.favourities_pager, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		
		adapter = new FavouritiesAdapter(this);
		// Must run before setPagesCount, which reads the size of the list loaded here.
		loadFavourities();
		pager = (ViewPager)rootView.findViewById(R.id.favourities_pager);
		setPagesCount();
		pager.setAdapter(adapter);
		
		RelativeLayout rl = (RelativeLayout)rootView.
				findViewById(R.id.favourities_pager_parent);
		// The flags are checked in turn, so if more than one is set the last match sets the
		// colour. Valentines also swaps the bottom flower image.
		if (MainActivity.easter)
			rl.setBackgroundColor(Color.parseColor("#deffb3"));
		if (MainActivity.christmas)
			rl.setBackgroundColor(Color.parseColor("#deffb3"));
		if (MainActivity.newyear)
			rl.setBackgroundColor(Color.parseColor("#CECBEF"));
		if (MainActivity.def)
			rl.setBackgroundColor(Color.parseColor("#ffdab3"));
		if (MainActivity.valentines){
			((ImageView)rootView.findViewById(R.id.favourities_bottom_flowers))
			.setImageResource(R.drawable.flowers_bottom_val);
			rl.setBackgroundColor(Color.parseColor("#ffc5b3"));
		}
      
	}
	
	private void loadFavourities(){
		// Opens the database, reads the favourites and closes it again on each call. getView()
		// requires the fragment's view to exist already.
		databaseOperations = new DatabaseOperations(getView().getContext(), 
				"database", null, 1);
		databaseOperations.openDataBase();
		favourities = databaseOperations.getFavourities();
		databaseOperations.close();
		Log.d("DATABASE_STATE", "favourities size:" + favourities.size());
	}
	
	private void setPagesCount(){
		// Page count is the size divided by 50, rounded up. For example, 120 gives 2 remainder 20,
		// so 3 pages; 100 gives exactly 2; 0 gives 0 pages.
		int pagesInt = favourities.size() / 50;
		int modulo = favourities.size() % 50;
		if (modulo == 0){
			Log.d("DATABASE_STATE", "NON MODULO: PAGES COUNT: " + pagesInt);
			adapter.setCount(pagesInt);
		}
		else{
			Log.d("DATABASE_STATE", "MODULO: PAGES COUNT: " + (pagesInt + 1));
			adapter.setCount(pagesInt + 1);
		}
	}
	
	@Override
	public void onResume() {
		Log.d("DATABASE_STATE", "FavPagerFrag: onResume()");
		billingHelper = new BillingHelper(getView().getContext(), 
				BillingConfiguration.getSkuRemoveAds(), 
				BillingConfiguration.getMarketRequest(), BillingConfiguration.getPublicKey(),
				BillingConfiguration.getPrefFileName());
		initAds();
		// Reloads on every resume so the static list and page count match the database after
		// returning from another screen.
		loadFavourities();
		setPagesCount();
		super.onResume();
	}
	
    /**
     * Does nothing in this class; because it is protected, a subclass may override it.
     */
    protected void initAds(){
    }
}
