package com.rennenia.zyczenia.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.rennenia.zyczenia.categories.FindItemPagerFragment;

/**
 * Single page with the search results. Shares the ViewPager and the fragment manager with
 * FragmentPagerAdapter, so its item ids must not collide with that adapter's 0 and 1.
 */
public class FindFragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	private static final long ID_OFFSET = 100;

	private final FragmentManager fragmentManager;

	private FindItemPagerFragment fragment;

	public FindFragmentPagerAdapter(FragmentManager fm, Context context) {
		super(fm);
		fragmentManager = fm;
	}

	@Override
	public Fragment getItem(int position) {
		return new FindItemPagerFragment();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The fragment manager may return an existing fragment instead of calling getItem
		Object item = super.instantiateItem(container, position);
		fragment = (FindItemPagerFragment) item;
		return item;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removed, not detached: a detached page would come back with the previous search's
		// result pages attached, and the next search would not rebuild them.
		fragmentManager.beginTransaction().remove((Fragment) object).commitNowAllowingStateLoss();
	}

	@Override
	public long getItemId(int position) {
		return ID_OFFSET + position;
	}

	@Override
	public int getCount() {
		return 1;
	}

	/** The fragment currently shown by the pager, or null before it was instantiated. */
	public FindItemPagerFragment getFragment() {
		return fragment;
	}
}
