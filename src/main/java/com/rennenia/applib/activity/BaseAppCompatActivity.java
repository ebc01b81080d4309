package com.rennenia.applib.activity;

import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.rennenia.applib.R;
import com.rennenia.applib.sidemenu.ApplibSideMenuAdapter;
import com.rennenia.applib.sidemenu.ApplibSideMenuHeader;
import com.rennenia.applib.sidemenu.ApplibSideMenuItem;

/**
 * Base of the AppCompat activities: the layout sits in a drawer whose side menu has the header of
 * onCreateSideMenuHeader and the settings (1000) and "about us" (1400) items; and the AdMob banner.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

	private DrawerLayout sideMenuDrawer;
	private AdListener bannerListener;

	/**
	 * The three numbers are taken as the subclasses give them; nothing here reads them.
	 */
	protected void onCreate(Bundle savedInstanceState, int arg1, int arg2, int arg3) {
		super.onCreate(savedInstanceState);
	}

	protected abstract ApplibSideMenuHeader onCreateSideMenuHeader();

	@Override
	public void setContentView(int layoutResID) {
		sideMenuDrawer = new DrawerLayout(this);
		sideMenuDrawer.addView(getLayoutInflater().inflate(layoutResID, sideMenuDrawer, false));

		ListView menu = new ListView(this);
		menu.setBackgroundColor(0xFFFFFFFF);
		menu.addHeaderView(createHeaderView(onCreateSideMenuHeader()), null, false);
		SparseArray<ApplibSideMenuItem> items = new SparseArray<ApplibSideMenuItem>();
		items.put(1000, new ApplibSideMenuItem.Builder(this, android.R.drawable.ic_menu_preferences,
				R.string.applib_menu_settings).setHasSeparatorBelow(true).build());
		items.put(1400, new ApplibSideMenuItem.Builder(this, android.R.drawable.ic_menu_info_details,
				R.string.applib_menu_about_us).build());
		menu.setAdapter(new ApplibSideMenuAdapter(this, items) {
			@Override
			public void onItemSideMenuClicked(int itemId) {
				onSideMenuItemClicked(itemId);
			}
		});
		int width = (int) (280 * getResources().getDisplayMetrics().density);
		sideMenuDrawer.addView(menu, new DrawerLayout.LayoutParams(width,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
		super.setContentView(sideMenuDrawer);
	}

	private View createHeaderView(ApplibSideMenuHeader header) {
		TextView view = new TextView(this);
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		view.setPadding(padding, padding, padding, padding);
		view.setGravity(Gravity.CENTER);
		view.setText(header.getItemText());
		view.setTextColor(header.getItemTextColor());
		view.setBackgroundColor(header.getBackgroundColor());
		view.setCompoundDrawablesWithIntrinsicBounds(null, header.getItemIcon(), null, null);
		return view;
	}

	/**
	 * Closes the drawer; subclasses act on the item id after calling this.
	 */
	protected void onSideMenuItemClicked(int id) {
		sideMenuDrawer.closeDrawer(GravityCompat.START);
	}

	public DrawerLayout getSideMenuDrawer() {
		return sideMenuDrawer;
	}

	protected void openSideMenu() {
		sideMenuDrawer.openDrawer(GravityCompat.START);
	}

	protected void setAdMobBannerListener(AdListener listener) {
		bannerListener = listener;
	}

	/**
	 * Call once the layout and the banner listener are set: loads the banner.
	 */
	protected void onPostSetContentView() {
		Ads.loadBanner(this, bannerListener);
	}
}
