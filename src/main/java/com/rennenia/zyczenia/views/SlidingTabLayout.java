/*
 * Shows one text tab per page of a bound ViewPager, titled by the adapter's page titles, with an
 * indicator bar under the current page. A private page listener passes scrolling and selection to
 * the strip, which redraws the bar sliding between tabs, scrolls the row to keep that tab centred,
 * then forwards each event to the caller's listener. Tapping a tab selects its page. Tabs are
 * built only in setViewPager, so the pager needs its adapter first, and a changed page count needs
 * another setViewPager call.
 */
package com.rennenia.zyczenia.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tabs bound to a ViewPager, with an indicator bar under the selected tab.
 */
public class SlidingTabLayout extends HorizontalScrollView {

	/**
	 * Picks the indicator colour for a tab index; with no colorizer set the bar is white.
	 */
	public interface TabColorizer {
		int getIndicatorColor(int position);
	}

	private static final int INDICATOR_HEIGHT_DP = 3;
	private static final int TAB_PADDING_DP = 16;

	private final TabStrip tabStrip;
	/**
	 * One instance for the whole view, so setViewPager can remove it from the previously bound
	 * pager.
	 */
	private final PageListener pageListener = new PageListener();
	private ViewPager viewPager;
	/**
	 * Gets each event after the strip has been updated; only one can be set, and a new call
	 * replaces the old one.
	 */
	private ViewPager.OnPageChangeListener callerListener;
	private boolean distributeEvenly;

	public SlidingTabLayout(Context context) {
		this(context, null);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setHorizontalScrollBarEnabled(false);
		// Lets the strip stretch to the full width, needed for evenly distributed tabs
		setFillViewport(true);
		tabStrip = new TabStrip(context);
		addView(tabStrip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public void setCustomTabColorizer(TabColorizer colorizer) {
		tabStrip.colorizer = colorizer;
		tabStrip.invalidate();
	}

	/**
	 * Read only while tabs are created, so it must be called before setViewPager to take effect.
	 */
	public void setDistributeEvenly(boolean distributeEvenly) {
		this.distributeEvenly = distributeEvenly;
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		callerListener = listener;
	}

	/**
	 * Unbinds the old pager and clears the tabs first, so calling it again rebuilds the row; null
	 * just unbinds and leaves no tabs.
	 */
	public void setViewPager(ViewPager pager) {
		if (viewPager != null)
			viewPager.removeOnPageChangeListener(pageListener);
		tabStrip.removeAllViews();
		viewPager = pager;
		if (pager == null)
			return;
		pager.addOnPageChangeListener(pageListener);

		PagerAdapter adapter = pager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			CharSequence title = adapter.getPageTitle(i);
			// A page without a title gets a tab with empty text.
			tabStrip.addView(createTab(title == null ? "" : title));
		}
		// Puts the indicator under the pager's current page at once, without waiting for a scroll
		// event.
		tabStrip.setPosition(pager.getCurrentItem(), 0f);
	}

	private TextView createTab(CharSequence title) {
		TextView tab = new TextView(getContext());
		int padding = dp(TAB_PADDING_DP);
		tab.setPadding(padding, padding, padding, padding);
		tab.setGravity(Gravity.CENTER);
		tab.setText(title);
		// Width 0 with weight 1 shares the row equally among tabs; otherwise each tab is as wide
		// as its text.
		tab.setLayoutParams(distributeEvenly
				? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
				: new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tabs are added in page order, so a tab's index in the strip is its page number.
				int index = tabStrip.indexOfChild(v);
				if (viewPager != null && index >= 0)
					viewPager.setCurrentItem(index);
			}
		});
		return tab;
	}

	// Keeps the tab under the indicator roughly centred when the tabs don't fit
	private void scrollToTab(int position, float offset) {
		View tab = tabStrip.getChildAt(position);
		if (tab == null)
			return;
		int x = tab.getLeft() + (int) (offset * tab.getWidth());
		// Shifts so the tab's middle lands at the view's middle: a tab at left 300, width 100,
		// offset 0.5 in a 400 wide view gives x 350 and a scroll of 200.
		scrollTo(x - (getWidth() - tab.getWidth()) / 2, 0);
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// position is the page on the left and positionOffset the fraction from 0 to 1 of the
			// way to the next one.
			tabStrip.setPosition(position, positionOffset);
			scrollToTab(position, positionOffset);
			if (callerListener != null)
				callerListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}

		@Override
		public void onPageSelected(int position) {
			// Selection resets the offset to 0 so the bar sits exactly under the chosen tab.
			tabStrip.setPosition(position, 0f);
			scrollToTab(position, 0f);
			if (callerListener != null)
				callerListener.onPageSelected(position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (callerListener != null)
				callerListener.onPageScrollStateChanged(state);
		}
	}

	/** Holds the tab views and draws the indicator under the current one. */
	static class TabStrip extends LinearLayout {

		private static final int DEFAULT_INDICATOR_COLOR = Color.WHITE;

		private final Paint paint = new Paint();
		private final int indicatorHeight;
		TabColorizer colorizer;
		int position;
		float offset;

		TabStrip(Context context) {
			super(context);
			setOrientation(HORIZONTAL);
			// Three dp in pixels, e.g. 6 px at density 2.
			indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					INDICATOR_HEIGHT_DP, context.getResources().getDisplayMetrics());
		}

		void setPosition(int position, float offset) {
			this.position = position;
			this.offset = offset;
			invalidate();
		}

		@Override
		protected void dispatchDraw(Canvas canvas) {
			super.dispatchDraw(canvas);
			int count = getChildCount();
			if (count == 0)
				return;
			// Clamped so a position beyond the tabs still draws, e.g. position 5 with 2 tabs draws
			// under tab 1.
			int current = Math.max(0, Math.min(position, count - 1));
			View tab = getChildAt(current);
			float left = tab.getLeft();
			float right = tab.getRight();
			// Slide towards the next tab while the pager is between pages
			if (offset > 0f && current < count - 1) {
				View next = getChildAt(current + 1);
				// Linear blend: a left edge of 0 moving to a next tab at 200 with offset 0.25
				// gives 50.
				left += offset * (next.getLeft() - left);
				right += offset * (next.getRight() - right);
			}
			paint.setColor(colorizer != null ? colorizer.getIndicatorColor(current) : DEFAULT_INDICATOR_COLOR);
			// The bar fills the bottom indicatorHeight pixels of the strip.
			canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), paint);
		}
	}
}
