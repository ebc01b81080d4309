/*
 * Shows one page of at most 50 search results, sliced from FindItemPagerFragment's static
 * partsFound list using the 1-based page number in ARG_OBJECT. onActivityCreated clears any
 * adapter already on the list, sets a new PartAdapter over a copy of the slice and attaches a
 * click listener. The listener opens PartsSwitcherActivity at the tapped result in found-list
 * mode. Every step is wrapped in try blocks that only print the stack trace, so a failure leaves
 * the list without new rows and possibly without a listener.
 */
package com.rennenia.zyczenia.categories;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennenia.zyczenia.R;
import com.rennenia.zyczenia.dbmapping.DatabaseOperations;
import com.rennenia.zyczenia.settings.AppStates;
import com.rennenia.zyczenia.elements.PartAdapter;
import com.rennenia.zyczenia.switcher.Part;
import com.rennenia.zyczenia.switcher.PartsSwitcherActivity;

import java.util.ArrayList;
import java.util.List;

public class FindItemFragment extends Fragment {

	public static final String ARG_OBJECT = "object";
	private AdapterView.OnItemClickListener itemClickListener;
	private View rootView;
	private ArrayList<Part> foundItems;
	private DatabaseOperations databaseOperations;
	private String searchedText;
	private boolean isOpen = false;
	private boolean firstLoad = true;
	private PartAdapter adapter = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The last two arguments ensure LayoutParams are inflated
		// properly.
		Log.d("DATABASE_STATE", "FindItemFragment.onCreateView()");
		rootView = inflater.inflate(R.layout.find_item_fragment_layout,
				container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d("DATABASE_STATE", "FindItemFragment.onActivityCreated()");
		List<Part> temp = new ArrayList<Part>();
		ArrayList<Part> subPartsFound = new ArrayList<Part>();
		Bundle args = getArguments();
		int limit = (((args.getInt(ARG_OBJECT) - 1) * 50) + 50);
		// If no search has run yet, partsFound is null; the exception is printed and limit keeps
		// its unclamped value.
		try {
			if (limit > FindItemPagerFragment.partsFound.size())
				limit = FindItemPagerFragment.partsFound.size();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			// The start index is not clamped here. If it exceeds limit, for example 30 results on
			// page 2 (start 50, limit 30), subList throws and the catch below skips every
			// remaining step.
			temp = FindItemPagerFragment.partsFound.subList(
					(args.getInt(ARG_OBJECT) - 1) * 50, limit);
			for (int i = 0; i < temp.size(); i++) {
				subPartsFound.add(temp.get(i));
			}
			// The cast assumes any adapter already on the list is a PartAdapter; a non-empty one
			// is emptied before it is replaced.
			adapter = (PartAdapter) ((ListView) rootView
					.findViewById(R.id.found_items_list)).getAdapter();
			if (adapter != null && !adapter.isEmpty()) {
				Log.d("DATABASE_STATE", "FRAGMENT: temp.clear()");
				adapter.clear();
				adapter = null;
			}
			Log.d("DATABASE_STATE", "FRAGMENT: foundItems SIZE:" + subPartsFound.size());
			// The adapter gets its own copy of the page, so later changes to the static list do
			// not reach it directly.
			adapter = new PartAdapter(rootView.getContext(),
					R.layout.abstract_layout, subPartsFound);
			((ListView) rootView.findViewById(R.id.found_items_list))
					.setAdapter(adapter);
			Log.d("DATABASE_STATE", "setAdapter()");
			((ListView) rootView.findViewById(R.id.found_items_list))
					.invalidate();
			Log.d("DATABASE_STATE", "invalidate()");
			// Must run before the listener is set, because setOnItemClickListener reads the
			// itemClickListener field this call assigns.
			this.initListener();
			Log.d("DATABASE_STATE", "initListener()");
			((ListView) rootView.findViewById(R.id.found_items_list))
					.setOnItemClickListener(itemClickListener);
			Log.d("DATABASE_STATE", "setListener()");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private ArrayList<Part> findItems(String searchedText) {
		databaseOperations = new DatabaseOperations(getView().getContext(),
				"database", null, 1);
		databaseOperations.openDataBase();
		ArrayList<Part> tempList = databaseOperations.findItems(searchedText);
		databaseOperations.close();
		return tempList;
	}

	private void initListener() {
		itemClickListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				RelativeLayout rl = (RelativeLayout) view;

				TextView tvListText = (TextView) rl.getChildAt(0);
				Log.d("DATABASE_STATE", tvListText.getText().toString() + " selected.");
				Bundle args = getArguments();
				// Adds the page offset so the index points into the full result list. For example,
				// row 0 on page 3 gives 100.
				int currentPossition = position
						+ ((args.getInt(ARG_OBJECT) - 1) * 50);
				Intent nextIntent = new Intent(getView().getContext(),
						PartsSwitcherActivity.class);
				nextIntent.putExtra(AppStates.PART_SWITCHER_COLLECTION_ID, AppStates.FOUND_LIST);
				// The search string comes from the pager's static field, not from this fragment's
				// own searchedText.
				nextIntent.putExtra("SEARCH_STRING", FindItemPagerFragment.searchedText);
				nextIntent.putExtra("DATA_ID",
						FindItemPagerFragment.partsFound.get(currentPossition)
								.getData_id());
				nextIntent.putExtra("COUNT",
						FindItemPagerFragment.partsFound.size());
				nextIntent.putExtra("POSITION", currentPossition);
				Log.d("DATABASE_STATE", "position = " + currentPossition);
				startActivity(nextIntent);
			}
		};
	}

	/**
	 * Stores the text on the instance only; the click listener does not read it.
	 */
	public void setSearchedText(String searchedText) {
		this.searchedText = searchedText;
	}

	public void setItemsFound(ArrayList<Part> itemsFound) {
		this.foundItems = itemsFound;
		// Logging the size means a null list throws here.
		Log.d("DATABASE_STATE", "FRAGMENT: setPartsFound()" + itemsFound.size());
	}
}
