/*
 * Sizes views relative to the screen. getDisplaySize stores the display's pixel width and height
 * in fields and returns them. fitView reads the stored width, so getDisplaySize must run first on
 * the same instance, or the width is 0 and scaled sizes come out as 0.
 */
package com.rennenia.zyczenia.operations;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class Lib
{
	private int	screenWidth;
	private int	screenHeight;

	public int[] getDisplaySize(Activity activity, int width, int height)
	{
		DisplayMetrics displaymetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenWidth = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;
		Log.d("SLEEP_SHEEP", "width: " + screenWidth);
		Log.d("SLEEP_SHEEP", "height: " + screenHeight);
		return new int[] { screenWidth, screenHeight };
	}

	/**
	 * Reads only the drawable's bounds (inJustDecodeBounds skips pixel decoding), then scales to
	 * ptg of screen width. Example: screen 1080, ptg 0.5, image 400x300 gives aspect 1.35 and
	 * 540x405; since 400 <= 540 the natural 400x300 is applied unless customPTG. heightOnly uses
	 * the full screen width; widthOnly keeps the natural height. Returns the computed width, not
	 * the applied one.
	 */
	public int fitView(Resources res, View view, double ptg, int id, boolean heightOnly, boolean customPTG, boolean widthOnly)
	{
		ViewGroup.LayoutParams params = view.getLayoutParams();
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, id, opt);
		int width = opt.outWidth;
		int height = opt.outHeight;

		double aspect = screenWidth * ptg / width;

		if (widthOnly == false)
			height = (int) (height * aspect);
		if (heightOnly == false)
			width = (int) (screenWidth * ptg);
		else
			width = screenWidth;

		if (opt.outWidth <= width && customPTG == false)
		{
			params.height = opt.outHeight;
			params.width = opt.outWidth;
			view.setLayoutParams(params);
		}
		else
		{
			params.height = height;
			params.width = width;
			view.setLayoutParams(params);
		}
		return width;
	}

	/**
	 * Pass -1 to leave a side unchanged; the view must carry RelativeLayout.LayoutParams or the
	 * cast throws.
	 */
	public void addMargins(View view, int left, int top, int right, int bottom)
	{
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		if(bottom!=-1)
		lp.bottomMargin = bottom;
		if(top!=-1)
		lp.topMargin = top;
		if(left!=-1)
		lp.leftMargin = left;
		if(right!=-1)
		lp.rightMargin = right;
		view.setLayoutParams(lp);
	}

}
