/*
 * Shows one page of at most 50 favourite parts, taken from the static list that
 * FavouritiesPagerFragment fills, with the 1-based page number read from the ARG_OBJECT argument.
 * onActivityCreated and onResume both slice that page out of the shared list, copy it, and set a
 * fresh PartAdapter on the list view. onActivityCreated also attaches a click listener. The
 * listener turns the tapped row back into an index in the full list and opens
 * PartsSwitcherActivity at that entry. The shared list must already be loaded when this view is
 * built, because every step reads it directly.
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
import com.rennenia.zyczenia.settings.AppStates;
import com.rennenia.zyczenia.switcher.Part;
import com.rennenia.zyczenia.switcher.PartAdapter;
import com.rennenia.zyczenia.switcher.PartsSwitcherActivity;

import java.util.ArrayList;
import java.util.List;

public class FavouritiesFragment extends Fragment{

	/**
	 * Argument key for the 1-based page number; page 1 covers indices 0 to 49, page 2 covers 50 to
	 * 99, and so on.
	 */
	public static final String ARG_OBJECT = "object";
	private AdapterView.OnItemClickListener itemClickListener;
	private View rootView;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The last two arguments ensure LayoutParams are inflated
        // properly.
		rootView = inflater.inflate(
        		R.layout.favourities_fragment_layout, container, false);
		return rootView;
	}
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	List<Part> temp = new ArrayList<Part>();
    	ArrayList<Part> subFavourities = new ArrayList<Part>();
        Bundle args = getArguments();
        // Exclusive end index of the page, clamped to the list size. For example, with 120
        // favourites, page 3 gives 150, clamped to 120, so the page shows indices 100 to 119.
        int limit = (((args.getInt(ARG_OBJECT) - 1) * 50) + 50);
        if (limit > FavouritiesPagerFragment.favourities.size())
        	limit = FavouritiesPagerFragment.favourities.size();
        // Math.min keeps the start at or below limit, so a page past the end of the list gives an
        // empty page instead of a subList exception. For example, with 30 favourites, page 2 gets
        // limit 30 and start min(50, 30) = 30.
        temp = FavouritiesPagerFragment.favourities.
        		subList(Math.min((args.getInt(ARG_OBJECT) - 1) * 50, limit), limit);
        // Copies the slice into its own list so the adapter does not hold a view backed by the
        // shared static list.
        for (int i = 0; i < temp.size(); i++){
        	subFavourities.add(temp.get(i));
        }
        PartAdapter adapter = new PartAdapter(getView().getContext(), R.layout.abstract_layout, subFavourities);
	    ((ListView) rootView.findViewById(R.id.favourities_items_list)).setAdapter(adapter);
	    // Must run before the next statement, which installs the itemClickListener field that this
	    // call assigns.
	    this.initListener();
        ((ListView)rootView.findViewById(R.id.favourities_items_list)).
        setOnItemClickListener(itemClickListener);
        
    }
    
    private void initListener(){
		itemClickListener = new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
            		int position, long id) {
            	RelativeLayout rl = (RelativeLayout) view;

            	TextView tvListText = (TextView) rl.getChildAt(0);
            	Log.d("DATABASE_STATE", tvListText.getText().toString() + " selected.");
            	Bundle args = getArguments();
            	// The row position counts from the top of this page, so the page offset is added.
            	// For example, row 3 on page 2 maps to index 53 of the full list.
            	int currentPossition = position + 
            	((args.getInt(ARG_OBJECT) - 1) * 50);
            	Intent nextIntent = new Intent(getView().getContext(), PartsSwitcherActivity.class);
            	nextIntent.putExtra(AppStates.PART_SWITCHER_COLLECTION_ID, AppStates.FAVOURITE_LIST);
            	// The extras tell the switcher which collection to use, the tapped part's data id,
            	// the total count and its absolute position.
            	nextIntent.putExtra("DATA_ID", 
            			FavouritiesPagerFragment.favourities.get(currentPossition)
            			.getData_id());
            	nextIntent.putExtra("COUNT", FavouritiesPagerFragment.favourities.size());
            	nextIntent.putExtra("POSITION", currentPossition);
            	Log.d("DATABASE_STATE", "position = " + currentPossition);
				startActivity(nextIntent);
        	}
	    };
	}
    /**
     * Rebuilds the page from the current static list, so favourites reloaded by the pager's
     * onResume appear here. The click listener set earlier stays on the ListView.
     */
    @Override
    public void onResume() {
    	super.onResume();
    	List<Part> temp = new ArrayList<Part>();
    	ArrayList<Part> subFavourities = new ArrayList<Part>();
        Bundle args = getArguments();
        int limit = (((args.getInt(ARG_OBJECT) - 1) * 50) + 50);
        if (limit > FavouritiesPagerFragment.favourities.size())
        	limit = FavouritiesPagerFragment.favourities.size();
        temp = FavouritiesPagerFragment.favourities.
        		subList(Math.min((args.getInt(ARG_OBJECT) - 1) * 50, limit), limit);
        for (int i = 0; i < temp.size(); i++){
        	subFavourities.add(temp.get(i));
        }
        PartAdapter adapter = new PartAdapter(getView().getContext(), R.layout.abstract_layout, subFavourities);
	    ((ListView) rootView.findViewById(R.id.favourities_items_list)).setAdapter(adapter);
    }
}
