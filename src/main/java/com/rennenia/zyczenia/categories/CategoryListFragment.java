/*
 * Lists categories ordered by the date of their venue rows relative to today. onActivityCreated
 * loads every category from the database, reorders them into finalCategories with
 * sortCategoriesByDate, and hands that array to a CategoriesAdapter. It then installs a click
 * listener that opens CategoryElementsActivity for the tapped category, sorts again, and picks a
 * background from MainActivity's season flags. Each resume builds a fresh BillingHelper and calls
 * the empty initAds hook. These steps call getView(), so they need the view made in onCreateView.
 */
package com.rennenia.zyczenia.categories;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennenia.zyczenia.BillingConfiguration;
import com.rennenia.zyczenia.MainActivity;
import com.rennenia.zyczenia.MusicPlayer;
import com.rennenia.zyczenia.R;
import com.rennenia.zyczenia.billing.BillingHelper;
import com.rennenia.zyczenia.dbmapping.DatabaseOperations;
import com.rennenia.zyczenia.dbmapping.Venue;
import com.rennenia.zyczenia.elements.CategoryElementsActivity;
import com.rennenia.zyczenia.operations.EventBorders;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

public class CategoryListFragment extends Fragment{

	private DatabaseOperations databaseOperations;
	private ListView listContainer;
	/**
	 * categories keeps database order and is what the click listener searches. finalCategories is
	 * the display order given to the adapter.
	 */
	private Category [] categories,finalCategories;
	private AdapterView.OnItemClickListener itemClickListener;
	private View rootView;
	private int bottomAdvertID;
	private HashMap<String , EventBorders> events;
	private boolean ads_loaded,isOpen=false;
	private AdView bottomAdvert;
	private CategoriesAdapter categoriesAdapter;
	private RelativeLayout layout;
	private BillingHelper billingHelper;
	/**
	 * Number of leading slots that upcoming venues can fill in bold.
	 */
	private static final int BOLD_VENUES_NUMBER = 3;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.categories_layout, container, false);
		events = new HashMap<String, EventBorders>();
		Log.d("DATABASE_STATE", "Tab1: onCreateView");
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadCategories();
		try{
			sortCategoriesByDate();
		}catch(Exception exc){
			exc.printStackTrace();
		}
	       // The adapter holds this finalCategories array. The second sort below assigns a new
	       // array to the field, not to the adapter.
	       categoriesAdapter = new CategoriesAdapter
	                (getView().getContext(), R.layout.list_item, finalCategories);
	        ((ListView) rootView.findViewById(android.R.id.list)).setAdapter(categoriesAdapter);
	        
	        initListener();
	        ((ListView) rootView.findViewById(android.R.id.list)).setOnItemClickListener(itemClickListener);
	    Log.d("DATABASE_STATE", "Tab1: onActivityCreated");
	    
		// Unlike the first call, this one is not wrapped in the try.
		sortCategoriesByDate();	    
		
		layout = (RelativeLayout) rootView.findViewById(R.id.categories_list_parent);
		// The flags are checked in turn, so when several are set the last matching one decides the
		// colour. valentines also swaps the bottom image.
		if(MainActivity.easter){
			layout.setBackgroundColor(Color.parseColor("#deffb3"));
		}
		if(MainActivity.christmas){
			layout.setBackgroundColor(Color.parseColor("#deffb3"));
		}
		if(MainActivity.newyear){
			layout.setBackgroundColor(Color.parseColor("#CECBEF"));
		}
		if(MainActivity.def){
			layout.setBackgroundColor(Color.parseColor("#ffdab3"));
		}
		if(MainActivity.valentines){
			((ImageView)rootView.findViewById(R.id.categories_bottom_flowers)).setImageResource(R.drawable.flowers_bottom_val);
			layout.setBackgroundColor(Color.parseColor("#ffc5b3"));
		}
		
		
	}
	
	@Override
	public void onResume() {
		// A new BillingHelper is made on every resume. This fragment never calls its
		// initGooglePlayBillingService.
		billingHelper = new BillingHelper(getView().getContext(), 
				BillingConfiguration.getSkuRemoveAds(),
				BillingConfiguration.getMarketRequest(),
				BillingConfiguration.getPublicKey(),
				BillingConfiguration.getPrefFileName());
		initAds();
		super.onResume();
	}
	
	/**
	 * Fills finalCategories with one slot per category. Up to three bold upcoming venues go at the
	 * front, then other venues, then further upcoming venues starting at slot 3 plus the number of
	 * other venues. Venues already past go at the end, in venue order, and any slot still empty is
	 * filled from categories not yet placed.
	 */
	private void sortCategoriesByDate(){
		Calendar calendar = Calendar.getInstance();
		HashMap <Integer , Category> hashedCategories = new HashMap<Integer, Category>();
		ArrayList<Category> boldCategories = new ArrayList<Category>();
		ArrayList<Category> alphaCategories = new ArrayList<Category>();
		DatabaseOperations databseOperations = 
				new DatabaseOperations(
						getView().getContext(), "database", null, 1);
	
		databseOperations.openDataBase();
	
		ArrayList<Venue> venues = databseOperations.getVenues();
		ArrayList<Venue> otherVenues = databseOperations.getOtherVenues();
		databseOperations.close();
		
		for(Venue ven : venues){
			Log.d("DATABASE_STATE", ven.getVenueName()+" "+ven.getVenueDay()+" "+ven.getVenueMonthID()+"\n");
		}
		
		// Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 the code below compares.
		// venueMonth and venueDay keep their last matched values between venues, so the starting
		// values are used only when the first venue matches no category.
		int venueMonth = 3, venueDay = 16,currentYear = calendar.get(Calendar.YEAR),
				currentMonth = calendar.get(Calendar.MONTH) + 1,
				currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		
		Log.d("DATABASE_STATE", "Current date (YYYY:MM:DD) is: "+currentYear+":"+currentMonth+":"+currentDay);
		
		// Upcoming venues go first (up to three in bold), then other venues,
		// later venues after them and past venues at the end
		int finalCategoriesIndex = 0, regularIndex = BOLD_VENUES_NUMBER + otherVenues.size(), gap = 0,
				finalCategoriesTempLength = categories.length, adeedAsBold = 0,  finalCategoriesTempIndex = 0; 
				
		// Slots that the venue passes don't write stay null until the fill step after them.
		finalCategories = new Category[categories.length];
		Category[] tempCategories = new Category[categories.length];
    	for(Venue ven : venues){
			Category category = null;
    		// Scans every category for the venue's id, keeping the last match. It also resets
    		// every category's alpha code to 1 on each pass.
    		for(Category cat : categories){
				cat.setAlphaCode(1);
    			if(ven.getCategoryId() == cat.getId()){
    				venueMonth = ven.getVenueMonthID();
    				venueDay = ven.getVenueDay();
    				category = cat;
    			} 
    		}
    		// An earlier month counts as past, except in December, where 1 January (and, from the
    		// 27th, 21 January) takes a fixed bold slot. Example: on 28 December a 1 January venue
    		// goes to slot 1 and a 21 January venue to slot 2. On 10 December the 1 January venue
    		// goes to slot 2 and 21 January is treated as past.
    		if(venueMonth < currentMonth){
    			Log.d("DATABASE_STATE", "lesser");
    			if(currentMonth==12){
    				Log.d("DATABASE_STATE", "current month 12");
        			if(currentDay>=1&&currentDay<=26){
        				Log.d("DATABASE_STATE", ">=1 and <=26");
        				if(venueDay==1&&venueMonth==1){
        					Log.d("DATABASE_STATE", "1:1");
        					category.setBold(true);
        					finalCategories[2] = category;
        					adeedAsBold++;
        					gap++;
        				} else {
        					Log.d("DATABASE_STATE", "else");
        					tempCategories[finalCategoriesTempIndex] = category;
        					finalCategoriesTempIndex++;
        					finalCategoriesTempLength--;
        				}
        			}  		
        			
        			if(currentDay>=27&&currentDay<=31){
        				Log.d("DATABASE_STATE", ">=27 and <=31");
        				if(venueMonth==1){
        					if(venueDay==1){
        						Log.d("DATABASE_STATE", "1:1");
        						category.setBold(true);
        						finalCategories[1] = category;
        						adeedAsBold++;
        						gap++;
        					}
        					if(venueDay==21){
        						Log.d("DATABASE_STATE", "21:1");
        						category.setBold(true);
            					finalCategories[2] = category;
            					adeedAsBold++;
            					gap++;
            				}
            				if(venueDay!=1&&venueDay!=21){
            					Log.d("DATABASE_STATE", "22:1");
            					tempCategories[finalCategoriesTempIndex] = category;
            					finalCategoriesTempIndex++;
            					finalCategoriesTempLength--;
            				}
        				} else {
        					Log.d("DATABASE_STATE", "else");
        					tempCategories[finalCategoriesTempIndex] = category;
        					finalCategoriesTempIndex++;
        					finalCategoriesTempLength--;
        				}
        			}
        		} else {
        			Log.d("DATABASE_STATE", "current month not 12");
        			tempCategories[finalCategoriesTempIndex] = category;
    				finalCategoriesTempIndex++;
    				finalCategoriesTempLength--;
        		}
    			
    		}
    		
    		// In the same month, a day before today is past, while today or later counts as
    		// upcoming. Example: on 16 May a 15 May venue goes to the end block and a 16 May one
    		// is upcoming.
    		if(venueMonth==currentMonth){
    			if(venueDay<currentDay){
    				tempCategories[finalCategoriesTempIndex] = category;
    				finalCategoriesTempIndex++;
    				finalCategoriesTempLength--;
    			} else {
    				// adeedAsBold also counts the New Year entries, so those reduce how many
    				// venues in the current month can be bold.
    				if(adeedAsBold<BOLD_VENUES_NUMBER){
        				category.setBold(true);
        				adeedAsBold++;
        				finalCategories[finalCategoriesIndex] = category;
        				finalCategoriesIndex++;
        			} else {
        				// Beyond three bold entries, upcoming venues go after the bold and
        				// other-venue slots, in venue order.
        				finalCategories[regularIndex] = category;
        				regularIndex++;
        			}
    			}
    		}
    		
    		// Later months are always upcoming, with the same bold limit.
    		if(venueMonth > currentMonth){
    			if(adeedAsBold<BOLD_VENUES_NUMBER){
    				category.setBold(true);
    				adeedAsBold++;
    				finalCategories[finalCategoriesIndex] = category;
    				finalCategoriesIndex++;
    			} else {
        			finalCategories[regularIndex] = category;
        			regularIndex++;
    			}
    		}


    	}
    	
    	// The New Year entries wait in the last bold slots; they move up to follow the December
    	// ones, which may be fewer than the slots before them.
    	for(int i = finalCategoriesIndex; i < BOLD_VENUES_NUMBER; i++)
    		if(finalCategories[i] != null) finalCategories[finalCategoriesIndex++] = finalCategories[i];
    	int arrayEntry = categories.length - 1;
    	// Other venues follow right after the last bold entry, at finalCategoriesIndex rather than
    	// at slot 3. So with fewer than three bold entries, the slots just before regularIndex's
    	// starting value stay empty for the fill step.
    	for(Venue ven : otherVenues){
			Category category = null;
    		for(Category cat : categories){
				// Sets alpha code 2 on every category, not only the match, on each pass.
				cat.setAlphaCode(2);
    			if(ven.getCategoryId() == cat.getId()){
    				category = cat;
    			} 
    		}
    		finalCategories[finalCategoriesIndex] = category;
    		finalCategoriesIndex++;
    	}
  
    	
    	
    	
    	int local = 0;
    	// finalCategoriesTempLength was decremented once per past venue, so past venues fill the
    	// last slots. Example: with 10 categories and 2 past venues, tempCategories[0] and [1] go
    	// into slots 8 and 9.
    	for(int i = finalCategoriesTempLength;i<finalCategoriesTempLength+finalCategoriesTempIndex;i++){    			
				finalCategories[i] = tempCategories[local];
				local++;	
    	}
    	// A category without a venue this year (a year with no Easter row) takes the slot left free.
    	ArrayList<Category> unplaced = new ArrayList<Category>(Arrays.asList(categories));
    	// Leaves only categories that no slot holds yet, in their database order.
    	unplaced.removeAll(Arrays.asList(finalCategories));
    	// Empty slots are filled front to back with those leftovers, one each.
    	for(int i = 0; i < finalCategories.length; i++)
    		if(finalCategories[i] == null) finalCategories[i] = unplaced.remove(0);
    	int localCOunt = 0; 
    	for(Category category : finalCategories){
    		if(category.getName() != null){
    				Log.d("DATABASE_STATE", category.getName()+" "+category.getId()+"count:"+localCOunt+"\n");
    		} 
    		localCOunt++;
    	}
	}
	
	/**
	 * Calls createDataBase, whose IOException is only printed. It then reads every category row
	 * into categories in cursor order and closes both the cursor and the database.
	 */
	private Category [] loadCategories(){
        databaseOperations = new DatabaseOperations(
        		getView().getContext(), "database", null, 1);
        
        try {
             databaseOperations.createDataBase();
        } catch (IOException e) {
             e.printStackTrace();
        }
        
        isOpen = databaseOperations.openDataBase();
        
        Cursor c = databaseOperations.getCategories();
        // The cursor starts before the first row, so it is moved there before reading and advanced
        // after each row.
        c.moveToFirst();
        categories = new Category[c.getCount()];
        for(int i = 0;i< c.getCount(); i++){
        	Category cat = new Category(c.getInt(c.getColumnIndex("_id")), c.getString(c.getColumnIndex("name")));
            categories[i] = cat;
            c.moveToNext();
        }
        c.close();
        databaseOperations.close();
        Log.d("DATABASE_STATE", "Tab1: loadCategories");
        return categories;
	}
	
	
	/**
	 * Builds a DatabaseOperations and passes the category id with the 1-based current month to its
	 * checkIfUpcoming; in March that is 3.
	 */
	private boolean checkIfUpcoming(int categoryId){
		DatabaseOperations operations =  new DatabaseOperations(
				getView().getContext(), "database", null, 1);
		
		Calendar cal = Calendar.getInstance();
		int currentMonth = cal.get(Calendar.MONTH) + 1;
		Log.d("DATABASE_STATE", "currentMonth: "+currentMonth);
		return operations.checkIfUpcoming(categoryId,currentMonth);

	}
   
    
    private void initListener(){
        Log.d("DATABASE_STATE", "Tab1: initListener");
    	itemClickListener = new AdapterView.OnItemClickListener(){
                            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	MusicPlayer player = MusicPlayer.getInstance(getView().getContext());
            	player.setShouldntPause(true);
                // Assumes the row is a RelativeLayout whose first child is the title TextView.
                Log.d("DATABASE_STATE", ((TextView) ((RelativeLayout)view).getChildAt(0)).getText().toString()+" selected.");
                Intent nextActivityIntent = new Intent(CategoryListFragment.this.getView().getContext(), CategoryElementsActivity.class);

                
                int categoryId = 0;
                String categoryName = "";
                
                // The category is matched by the tapped row's title text, because position indexes
                // finalCategories, whose order differs from categories. With no match, the intent
                // carries id 0 and an empty name; with duplicate names, the last one wins.
                for (int i=0;i<categories.length;i++){
                    if(categories[i].getName().equals(((TextView) ((RelativeLayout)view).getChildAt(0)).getText().toString())){
                        categoryId = categories[i].getId();
                        categoryName = categories[i].getName();
                    }
                }

                Log.d("DATABASE_STATE", ""+categoryId);
                nextActivityIntent.putExtra("CATEGORY_ID", categoryId);
                nextActivityIntent.putExtra("CATEGORY_NAME", categoryName);
                startActivity(nextActivityIntent);
            }
        };
    }

    /**
     * Empty here; onResume calls it after creating the BillingHelper.
     */
    protected void initAds(){
    }
    
}
