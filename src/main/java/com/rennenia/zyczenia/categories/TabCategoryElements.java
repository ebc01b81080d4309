/*
 * Shows wish categories as fragments in a ViewPager with a sliding tab strip under a toolbar, and
 * swaps in a search-results adapter while the persistent search box is open. The fields
 * searchVisible, onSearch and searchClickTime are shared by the menu click, the search callbacks
 * and onBackPressed. Together they decide when the pager switches adapters and when a close event
 * from the search box is ignored. Background music is paused and resumed with the activity
 * lifecycle, controlled by a "music" preference. A fallback AdSpace appears only when the banner
 * ad fails to load.
 */
package com.rennenia.zyczenia.categories;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.rennenia.adsdk.AdSpace;
import com.rennenia.adsdk.internal.AdSpaceListener;
import com.rennenia.applib.activity.BaseAppCompatActivity;
import com.rennenia.applib.sidemenu.ApplibSideMenuHeader;
import com.rennenia.zyczenia.MusicPlayer;
import com.rennenia.zyczenia.R;
import com.rennenia.zyczenia.adapters.FindFragmentPagerAdapter;
import com.rennenia.zyczenia.adapters.FragmentPagerAdapter;
import com.rennenia.zyczenia.gui.dialog.SettingsActivity;
import com.rennenia.zyczenia.views.SlidingTabLayout;
import com.google.android.gms.ads.AdListener;
import com.quinny898.library.persistentsearch.SearchBox;
import com.quinny898.library.persistentsearch.SearchResult;

public class TabCategoryElements extends BaseAppCompatActivity {

    /**
     * The single pager whose adapter is swapped between fragmentAdapter (categories) and
     * findFragmentAdapter (search results); after every swap slidingTabLayout must be re-bound
     * with setViewPager so its tabs match the new adapter.
     */
    private ViewPager viewPager;
    private FragmentPagerAdapter fragmentAdapter;

    private ActionBarDrawerToggle drawerToggle;
    private Toolbar toolbar;
    private SlidingTabLayout slidingTabLayout;

    private SearchBox searchBox;
    /**
     * Set when a term is submitted; the next accepted onSearchClosed only clears it, so the
     * results stay on screen instead of reverting to the categories.
     */
    private boolean onSearch;
    /**
     * True while findFragmentAdapter is attached; every swap path checks it so the adapter is
     * replaced only when the state actually changes.
     */
    private boolean searchVisible;
    /**
     * Time in milliseconds of the last search menu click, compared in onSearchClosed to ignore a
     * close arriving right after opening.
     */
    private long searchClickTime;
    private String searchString;

    private FindFragmentPagerAdapter findFragmentAdapter;

    private AdSpace space;

    /**
     * Set by onBackPressed so the onPause that follows leaving the activity does not stop the
     * music; that onPause resets it.
     */
    private boolean shouldntPauseMusic;
    Dialog aboutUsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, 1031, 0, 0);

        setContentView(R.layout.fragment_tabs_activity);

        // initSearch only registers listeners, which touch viewPager and the adapters when they
        // fire, after initWidgets has created them; initOfflineAds must run here because onResume
        // calls space.onResumeAd.
        initSearch();
        initWidgets();
        initOfflineAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.toolbar, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Log.d("Życzeniaa", "Search menu clicked");
                // Records the open time for the 2000 ms guard in onSearchClosed, reveals the box,
                // and switches to the results pager with tabs hidden if it is not already shown.
                searchClickTime = System.currentTimeMillis();
                searchBox.revealFromMenuItem(R.id.action_search, TabCategoryElements.this);
                if (!searchVisible){
                    searchVisible = true;
                    viewPager.setAdapter(findFragmentAdapter);
                    slidingTabLayout.setViewPager(viewPager);
                    slidingTabLayout.setVisibility(View.GONE);
                }

                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The drawer toggle gets first chance at the home/hamburger item; returning true stops
        // further handling.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initSearch(){

        searchBox = (SearchBox) findViewById(R.id.searchbox);
        searchBox.setLogoText(getString(R.string.app_name));
        // The hamburger drawn inside the search box opens the same side menu as the toolbar
        // toggle.
        searchBox.setMenuListener(new SearchBox.MenuListener() {

            @Override
            public void onMenuClick() {
                // Hamburger has been clicked
                openSideMenu();
            }
        });
        searchBox.setSearchListener(new SearchBox.SearchListener() {

            @Override
            public void onSearchOpened() {
                Log.d("Życzeniaa", "onSearchOpened");
            }

            @Override
            public void onSearchClosed() {

                Log.d("Życzeniaa", "onSearchClosed");
                // Ignore a close that comes right after the search was opened from the menu
                if(System.currentTimeMillis() - searchClickTime > 2000) {

                    Log.d("Życzeniaa", "should close");

                    // After a submitted search the first close only clears onSearch and keeps the
                    // results; a later close restores the category pager, clears the box and hides
                    // it.
                    if (!onSearch) {
                        if(searchVisible){
                            searchVisible = false;
                            viewPager.setAdapter(fragmentAdapter);
                            slidingTabLayout.setVisibility(View.VISIBLE);
                            slidingTabLayout.setViewPager(viewPager);
                        }
                        searchBox.clearSearchable();
                        searchBox.hideCircularly(TabCategoryElements.this);
                    } else {
                        onSearch = false;
                    }
                } else {
                    Log.d("Życzeniaa", "shouldnt close");
                    // The library has already started closing the box, so it is revealed again to
                    // keep search open.
                    searchBox.revealFromMenuItem(R.id.action_search, TabCategoryElements.this);
                }

            }

            @Override
            public void onSearchTermChanged(String s) {
                // React to the search term changing
                Log.d("Życzeniaa", "onSearchTermChanged");
                searchString = s;
            }

            @Override
            public void onSearch(String searchTerm) {

                Log.d("Życzeniaa", "onSearch");
                onSearch = true;
                // Stored in a static field so FindItemPagerFragment can read the term, then the
                // search runs on the adapter's current fragment.
                FindItemPagerFragment.searchedText = searchTerm;
                findFragmentAdapter.getFragment().search(searchTerm);
            }

            @Override
            public void onResultClick(SearchResult result) {
                //React to a search result being clicked
                Log.d("Życzeniaa", "onResultClick");
                Toast.makeText(TabCategoryElements.this, result.toString()+" Result", Toast.LENGTH_LONG).show();

                // A result click can come while the category pager is attached; unlike the menu
                // path, the tabs are not hidden here.
                if(!searchVisible){
                    searchVisible = true;
                    viewPager.setAdapter(findFragmentAdapter);
                    slidingTabLayout.setViewPager(viewPager);
                }
                findFragmentAdapter.getFragment().search(result.toString());
            }

            @Override
            public void onSearchCleared() {
                Log.d("Życzeniaa", "onSearchCleared");
                Toast.makeText(TabCategoryElements.this, "Search cleared", Toast.LENGTH_LONG).show();
                // Restores the category adapter, shows the tab strip again and re-binds it so the
                // tabs are rebuilt from the category pages.
                if(searchVisible){
                    searchVisible = false;
                    viewPager.setAdapter(fragmentAdapter);
                    slidingTabLayout.setVisibility(View.VISIBLE);
                    slidingTabLayout.setViewPager(viewPager);
                }
            }

        });

    }

    @Override
    protected ApplibSideMenuHeader onCreateSideMenuHeader() {
        // Side menu header built from the app logo and name, coloured with the primary theme
        // colours.
        return new ApplibSideMenuHeader.Builder(this, R.drawable.logo, R.string.app_name)
                .setBackgroundColor(getResources().getColor(R.color.ColorPrimary))
                .setTextColor(getResources().getColor(R.color.ColorPrimaryText))
                .build();
    }

    @Override
    protected void onSideMenuItemClicked(int id) {
        // The base class handles the click first; id 1000 opens settings, 1400 opens about-us, and
        // other ids get only the base handling.
        super.onSideMenuItemClicked(id);
        switch(id){
            case 1000:
                showSettingsDialog();
                break;
            case 1400:
                onAboutUsClicked();
                break;
        }
    }

    private void onAboutUsClicked(){
        showAboutUs();
    }


    public void showAboutUs() {
        // Uses a full-screen, no-title theme with a transparent window background, so only the
        // dialog layout is drawn.
        aboutUsDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        aboutUsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // requestWindowFeature must be called before setContentView, otherwise Android throws.
        aboutUsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        aboutUsDialog.setContentView(R.layout.dialog_about_us);

        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            // Builds the version line as the label, versionName, "." and the integer resource; for
            // example, versionName "1.2" with the integer 5 gives "<label> 1.2.5".
            String ver = getString(R.string.applib_version_nr)+" "+pInfo.versionName+"."+this.getResources().getInteger(R.integer.applib_version);
            TextView version = (TextView) aboutUsDialog.findViewById(R.id.about_us_ver);
            version.setText(ver);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        aboutUsDialog.findViewById(R.id.about_us_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only a dialog that exists and is still showing.
                if (aboutUsDialog != null && aboutUsDialog.isShowing()) {
                    aboutUsDialog.dismiss();
                }
            }
        });

        aboutUsDialog.findViewById(R.id.about_us_main_mail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The mail body starts with two blank lines for the user's message, then a
                // separator and diagnostic lines; Build.VERSION.RELEASE is the Android OS version,
                // and the app version is appended to the app line only when the package lookup
                // succeeds.
                String dash = "--------------------------------------------------";
                String app = "App: " + getString(R.string.app_name);
                String ver = "Version: " + Build.VERSION.RELEASE;
                String mod = "Model: " + Build.MODEL;
                try {
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    app += " v." + pInfo.versionName;
                } catch (Exception e) {
                }

                // An ACTION_SEND intent shown through a chooser, so the user picks the mail app;
                // the recipient, subject and body are prefilled.
                Intent emailSend = new Intent(android.content.Intent.ACTION_SEND);
                emailSend.setType("text/html");
                emailSend.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@vendor.example"});
                emailSend.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                emailSend.putExtra(android.content.Intent.EXTRA_TEXT, "\n\n" + dash + "\n" + app + "\n" + ver + "\n" + mod);
                startActivity(Intent.createChooser(emailSend, getString(R.string.send_to_exa)));
            }
        });

        // Cancelable, so back or a touch outside also closes it, besides the close button.
        aboutUsDialog.setCancelable(true);
        aboutUsDialog.show();

    }

    private void showSettingsDialog(){
        // Settings open as a separate activity rather than as a dialog.
        Intent settingsIntent = new Intent(this, SettingsActivity.class);
        startActivity(settingsIntent);
    }

    private void initWidgets(){

        //Init toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar becomes the support action bar so the inflated menu and the drawer toggle
        // attach to it.
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        //Init drawer toggle
        drawerToggle = new ActionBarDrawerToggle(
                this,
                getSideMenuDrawer(),
                toolbar,
                R.string.open_drawer,
                R.string.close_drawer);

        // Links the toggle to the side menu drawer from the base class; syncState aligns the
        // hamburger icon with the drawer's current open state.
        getSideMenuDrawer().setDrawerListener(drawerToggle);
        drawerToggle.syncState();

        //Init view pager
        viewPager = (ViewPager) findViewById(R.id.main_pager);
        // Both adapters are created once on the same fragment manager; only the one set on the
        // pager is displayed.
        fragmentAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), this);
        findFragmentAdapter = new FindFragmentPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(fragmentAdapter);

        //Init sliding tab
        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.toolbar_tabs);
        // Tabs share the width evenly, and the indicator has the same colour for every position.
        slidingTabLayout.setDistributeEvenly(true);
        slidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.TabsScrollColor);
            }
        });
        // These listeners only log; the touch listener returns false so the tab strip still
        // handles the touch normally.
        slidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("Cardiograph", "onPageScrolled");
            }

            @Override
            public void onPageSelected(int position) {
                Log.d("Cardiograph", "onPageSelected");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("Cardiograph", "onPageScrollStateChanged");
            }
        });
        slidingTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Cardiograph", "Clicked");
            }
        });
        slidingTabLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d("Cardiograph", "Touched");
                return false;
            }
        });

        // Bound after the category adapter is set, so the initial tabs come from the category
        // pages.
        slidingTabLayout.setViewPager(viewPager);

    }

    @Override
    protected void onResume() {
        MusicPlayer musicPlayer = MusicPlayer.getInstance(this);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Music resumes only when isChristmasTime is true, the "music" preference is on (default
        // false), and it is not already playing; this happens before super.onResume.
        if(musicPlayer.isChristmasTime() && preferences.getBoolean("music", false) && !musicPlayer.isPlayingMusic())
            musicPlayer.resumeMusic();
        super.onResume();
        space.onResumeAd();

    }

    @Override
    protected void onPause() {
        MusicPlayer musicPlayer = MusicPlayer.getInstance(this);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Under the same two conditions the music pauses, except for the single pause right after
        // a back press, which is skipped and clears the flag.
        if(musicPlayer.isChristmasTime()&& preferences.getBoolean("music", false)){
            if(!shouldntPauseMusic)
                musicPlayer.pauseMusic();
            else
                shouldntPauseMusic = false;
        }

        super.onPause();
        space.onPauseAd();
    }

    @Override
    public void onBackPressed() {
        // Back while search is shown closes the box and restores the category pager instead of
        // leaving the activity.
        if(searchVisible) {
            Log.d("Życzeniaa", "onBack search visible");

            searchBox.hideCircularly(TabCategoryElements.this);
            searchVisible = false;
            viewPager.setAdapter(fragmentAdapter);
            slidingTabLayout.setVisibility(View.VISIBLE);
            slidingTabLayout.setViewPager(viewPager);
        } else {
            Log.d("Życzeniaa", "onBack search not visible");
            // Keeps the music playing through the coming onPause and returns result code 6 to the
            // caller before finishing.
            shouldntPauseMusic = true;
            setResult(6);
            super.onBackPressed();
        }
    }

    private void initOfflineAds() {
        space = (AdSpace) findViewById(R.id.ad_space);
        // When the banner fails to load, the AdSpace fallback is shown; when it loads, the
        // fallback is hidden, so at most one of them is visible.
        setAdMobBannerListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                space.showAd();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                space.hideAd();
            }
        });
        space.setAdSpaceListener(new AdSpaceListener() {


            // AdSpace callbacks are moved onto the UI thread with runOnUiThread; the ad_image_exa
            // view is hidden once an ad displays and shown when one fails, with a null check in
            // case the id is absent from the layout.
            @Override
            public void onAdDisplayed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        View v = findViewById(R.id.ad_image_exa);
                        if (v != null)
                            v.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onAdFailedToLoad() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        View v = findViewById(R.id.ad_image_exa);
                        if (v != null)
                            v.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        onPostSetContentView();
    }

}
