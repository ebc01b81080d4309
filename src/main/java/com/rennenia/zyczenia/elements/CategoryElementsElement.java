/*
 * A fragment that shows one page of up to 50 entries from the shared
 * CategoryElementsActivity.partsArray list, with the page chosen by the 1-based ARG_OBJECT
 * argument. When it becomes visible it writes "page/pages" into the activity's shared page
 * counter. Once the activity exists, it copies its slice into a PartAdapter for the list view and
 * attaches a click listener. A tap converts the row back to an index in the whole list and starts
 * PartsSwitcherActivity with that index, the category data and the list size. The fragment relies
 * on its arguments, pages and categoryId being set before it is shown.
 */
package com.rennenia.zyczenia.elements;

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
import android.widget.Toast;

import com.rennenia.zyczenia.MusicPlayer;
import com.rennenia.zyczenia.R;
import com.rennenia.zyczenia.settings.AppStates;
import com.rennenia.zyczenia.switcher.Part;
import com.rennenia.zyczenia.switcher.PartsSwitcherActivity;

import java.util.ArrayList;
import java.util.List;

public class CategoryElementsElement extends Fragment {

	/**
	 * Denominator of the page counter; it is only ever set through setPages.
	 */
	private int pages;
	private View rootView;
	public static final String ARG_OBJECT = "object";
	private ArrayList<Part> parts;
	private PartAdapter partAdapter;
	private int categoryId; // do przekazania id kategorii do PartsSwitcherActivity
	private AdapterView.OnItemClickListener listener;
	
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Bundle args = getArguments();
		// getArguments must not be null here, because it is read before the visibility check. For
		// example, page 3 of 5 shows "3/5".
		if(isVisibleToUser) CategoryElementsActivity.currentPageNumber.setText(args.getInt(ARG_OBJECT)+"/"+pages);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d("DATABASE_STATE","CategoryElementsElement:onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_category_elements, container, false);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		List<Part> temp = new ArrayList<Part>();
		ArrayList<Part> subAbstracts = new ArrayList<Part>();
		Bundle args = getArguments();
		
		
		//dzielimy tablice partsArray na podtablice (od 0 do 49, od 50 do 99 itd.)
		int limit = (args.getInt(ARG_OBJECT) -1) * 50 + 50;
		// The end index is clamped to the list size, so the last page can be short. For example,
		// page 2 with 70 entries gives start 50 and limit 100, clamped to 70, so the page holds 20
		// entries.
		if(limit > CategoryElementsActivity.partsArray.size()) limit = CategoryElementsActivity.partsArray.size();
		
		try
		{
			// subList returns a view backed by partsArray. A start past the end throws; the toast
			// is shown and temp stays empty, so the page lists nothing.
			temp = CategoryElementsActivity.partsArray.subList((args.getInt(ARG_OBJECT)-1)*50,limit);
		} catch (Exception e){Toast.makeText(this.getView().getContext(), this.getString(R.string.exception_occured), Toast.LENGTH_SHORT).show();}
		 
		// The copy gives the adapter its own ArrayList, which PartAdapter's constructor requires,
		// instead of a view over the shared list.
		for(int i = 0; i < temp.size() ; i++)
		{
			subAbstracts.add(temp.get(i));
		}
		
		try
		{
			partAdapter = new PartAdapter(getView().getContext(),R.layout.abstract_layout,subAbstracts);		
		} catch (Exception e){Toast.makeText(this.getView().getContext(), this.getString(R.string.exception_occured), Toast.LENGTH_SHORT).show();}
		
				
		// The listener must be built before it is attached below; otherwise setOnItemClickListener
		// would receive null.
		initListener();
		
		((ListView)rootView.findViewById(R.id.category_elements_fragment_list_view)).setAdapter(partAdapter);
		((ListView)rootView.findViewById(R.id.category_elements_fragment_list_view)).setOnItemClickListener(listener);
			
	}
	
	private void initListener()

	   {
	       listener = new AdapterView.OnItemClickListener() {	        
	           
	    	@Override
	    	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    	
	    		MusicPlayer.getInstance(getView().getContext()).setShouldntPause(true);
	    		
	    		Log.d("DATABASE_STATE", ((TextView)((RelativeLayout)view).getChildAt(0)).getText().toString()+" selected.");
	    		Bundle args = getArguments();
	    		Intent nextIntent = new Intent(getView().getContext(),PartsSwitcherActivity.class);
	    		// Turns the row position on this page into an index in the full partsArray. For
	    		// example, position 4 on page 2 gives 4 + 50 = 54.
	    		int currentPossition = position + ((args.getInt(ARG_OBJECT)-1) * 50);


				nextIntent.putExtra(AppStates.PART_SWITCHER_COLLECTION_ID, AppStates.CATEGORY_LIST);
	    		nextIntent.putExtra(AppStates.CATEGORY_COLLECTION_ID, CategoryElementsActivity.categoryCollection);
	    		nextIntent.putExtra("DATA_ID", CategoryElementsActivity.partsArray.get(currentPossition).getData_id());
	    		nextIntent.putExtra("COUNT", CategoryElementsActivity.partsArray.size());
	    		nextIntent.putExtra("CATEGORY_ID", categoryId);
	    		nextIntent.putExtra("CATEGORY_NAME", args.getString("CATEGORY_NAME"));
	    		
	    		nextIntent.putExtra("POSITION", currentPossition);
	    		Log.d("DATABASE_STATE", "position = "+currentPossition);
	    		startActivity(nextIntent);
	        }
	    };	        
	    }
	
	
	
	
	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public ArrayList<Part> getAbstracts() {
		return parts;
	}

	public void setAbstracts(ArrayList<Part> abstracts) {
		this.parts = abstracts;
	}

	public int getPages() {
		return pages;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}

}
