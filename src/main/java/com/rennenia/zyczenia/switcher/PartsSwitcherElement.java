/*
 * Shows the text of one Part from a list set from outside, chosen by the 1-based "object"
 * argument. When the fragment becomes visible, it marks that part as read and pushes its id,
 * counter and share text into static fields here and in PartsSwitcherActivity. setPartsArray must
 * be called before the fragment is shown, because every lookup indexes partsArray. The static
 * dataId holds the id of the most recently shown part, and addToFavourities acts on that id.
 */
package com.rennenia.zyczenia.switcher;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.rennenia.zyczenia.R;
import com.rennenia.zyczenia.dbmapping.DatabaseOperations;

import java.util.ArrayList;
import java.util.HashMap;

public class PartsSwitcherElement extends Fragment {
	/**
	 * Zero-based index of the last part made visible, shared by all instances.
	 */
	public static int position;
	public static final String ARG_OBJECT = "object";
	public static final String LANG_ID = "LANGUAGE_ID";
	public static final String DATA_ID = "DATA_ID";
	/**
	 * Static so that the static addToFavourities can read the id set by whichever fragment was
	 * made visible last.
	 */
	private static int dataId;
	public static boolean flag = false;
	public static boolean firstReached=false;
	public static boolean lastReached=false;
	public static String addToFavState = "";
	private Context appContext;
	private View rootView;
	private DatabaseOperations dbOperations;
	
	private HashMap<String, String> featuresMap;
	private boolean allowMultiElementSwitching = false;
	private ArrayList<Part> partsArray;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d("DATABASE_STATE", "onCreateView");
		rootView = inflater.inflate(R.layout.fragment_layout, container,
				false);

		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Bundle args = getArguments();
		if (isVisibleToUser) {
			// ARG_OBJECT is 1-based, so "object" 3 maps to partsArray index 2. Each step has its
			// own try, so a failure in one step (null list, index out of range, missing activity
			// views) skips only that step.
			try{ dataId = partsArray.get(args.getInt(ARG_OBJECT) - 1).getData_id();
			}catch(Exception e){}
			try{setIsRead(partsArray.get(args.getInt(ARG_OBJECT) - 1).getData_id());
			}catch(Exception e){}
			position = args.getInt(ARG_OBJECT) - 1;
			try{
			// Shows a 1-based counter over the total, e.g. "3/10".
			PartsSwitcherActivity.currentWishNumber.setText(args.getInt(ARG_OBJECT) + "/" + partsArray.size());
			}catch(Exception e){}
			try{PartsSwitcherActivity.shareText = partsArray.get(args.getInt(ARG_OBJECT) - 1).getValue();
			}catch(Exception e){}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle args = getArguments();
		Log.d("DATABASE_STATE", "onActivityCreated");
		// Taken from the inflated view, which exists only once onCreateView has returned.
		appContext = getView().getContext();
		dbOperations = new DatabaseOperations(appContext, "database",
				null, 1);
		// If the part cannot be read, a short toast is shown instead of a crash.
		try{((TextView) rootView.findViewById(R.id.fragment_textview)).setText(partsArray.get(args.getInt(ARG_OBJECT) - 1).getValue());
		} catch(Exception e){
			Toast.makeText(appContext, getString(R.string.exception_occured), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Besides marking the part as read, sets the activity's favourite button to the remove
	 * selector if the part is already a favourite and to the add selector otherwise.
	 */
	private void setIsRead(int dataId) {
		DatabaseOperations dbOperations = new DatabaseOperations(appContext,
				"database", null, 1);
		dbOperations.setIsRead(dataId);
		
		if (dbOperations.isFavourite(dataId)) {
			PartsSwitcherActivity.favButton
					.setBackgroundResource(R.drawable.rem_from_fav_selector);
		} else {
			PartsSwitcherActivity.favButton
					.setBackgroundResource(R.drawable.add_to_fav_selector);
		}
		Log.d("DATABASE_STATE", "fragment set as read, dataId:" + dataId);
	}

	public static void addToFavourities(DatabaseOperations dbOperations,
			Context appContext) {
		Log.d("DATABASE_STATE", "" + dataId);
		// Uses the static dataId. The returned boolean picks both the button background and the
		// label stored in addToFavState.
		if (dbOperations.addToFavourities(dataId)) {
			PartsSwitcherActivity.favButton
					.setBackgroundResource(R.drawable.rem_from_fav_selector);
			addToFavState = appContext.getString(R.string.add_to_fav_label);
		} else {
			PartsSwitcherActivity.favButton
					.setBackgroundResource(R.drawable.add_to_fav_selector);
			addToFavState = appContext.getString(R.string.rem_from_fav_label);
		}

	}

	public HashMap<String, String> getFeaturesMap() {
		return featuresMap;
	}

	public void setFeaturesMap(HashMap<String, String> featuresMap) {
		this.featuresMap = featuresMap;
	}

	public boolean isAllowMultiElementSwitching() {
		return allowMultiElementSwitching;
	}

	public void setAllowMultiElementSwitching(boolean allowMultiElementSwitching) {
		this.allowMultiElementSwitching = allowMultiElementSwitching;
	}

	public ArrayList<Part> getPartsArray() {
		return partsArray;
	}

	public void setPartsArray(ArrayList<Part> partsArray) {
		this.partsArray = partsArray;
	}

	public Context getAppContext() {
		return appContext;
	}

	public void setAppContext(Context appContext) {
		this.appContext = appContext;
	}

}
