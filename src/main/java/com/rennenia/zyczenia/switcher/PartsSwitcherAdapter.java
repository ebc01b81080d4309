/*
 * Builds wish pages for a state pager from values stored beforehand through the setters. Each
 * getItem call copies the current language, data id, list, features map, context and switching
 * flag into a new element, so a value changed later reaches only pages created after the change.
 */
package com.rennenia.zyczenia.switcher;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pages of the wish pager: page i is a PartsSwitcherElement showing partsArray[i], with ARG_OBJECT
 * i + 1. The page count comes only from setCount.
 */
public class PartsSwitcherAdapter extends FragmentStatePagerAdapter {

	/**
	 * Starts at 0, so the pager shows no pages until setCount is called.
	 */
	private int count;
	private boolean allowMultiElementSwitching;
	private Context appContext;
	private int dataId;
	private int languageId;
	private int categoryId;
	private int position;
	private HashMap<String, String> featuresMap;
	private ArrayList<Part> partsArray;

	public PartsSwitcherAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int i) {
		PartsSwitcherElement element = new PartsSwitcherElement();
		Bundle args = new Bundle();
		// One-based page number: position 0 carries 1, position 4 carries 5.
		args.putInt(PartsSwitcherElement.ARG_OBJECT, i + 1);
		args.putInt(PartsSwitcherElement.LANG_ID, languageId);
		args.putInt(PartsSwitcherElement.DATA_ID, dataId);
		element.setArguments(args);
		element.setPartsArray(partsArray);
		element.setFeaturesMap(featuresMap);
		element.setAppContext(appContext);
		element.setAllowMultiElementSwitching(allowMultiElementSwitching);
		return element;
	}

	@Override
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setAllowMultiElementSwitching(boolean allowMultiElementSwitching) {
		this.allowMultiElementSwitching = allowMultiElementSwitching;
	}

	public void setAppContext(Context appContext) {
		this.appContext = appContext;
	}

	public void setDataId(int dataId) {
		this.dataId = dataId;
	}

	public void setLanguageId(int languageId) {
		this.languageId = languageId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setFeaturesMap(HashMap<String, String> featuresMap) {
		this.featuresMap = featuresMap;
	}

	public void setPartsArray(ArrayList<Part> partsArray) {
		this.partsArray = partsArray;
	}
}
