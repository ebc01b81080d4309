/*
 * Constants shared between screens: a language preference key and language labels, list-kind codes
 * 10 to 13, category filter codes 100 to 102, and bundle keys. PartsSwitcherActivity reads the
 * list kind under PART_SWITCHER_COLLECTION_ID and the filter under CATEGORY_COLLECTION_ID.
 */
package com.rennenia.zyczenia.settings;

public class AppStates
{
	
	public static final String	APP_LANGUAGE				= "APP_LANGUAGE";
	public static final String	POLISH						= "Polski";
	public static final String	GERMAN						= "Niemiecki";
	public static final String	FRENCH						= "Francuski";
	
	public static final String	ENGLISH						= "Angielski";

	public static final int		CATEGORY_LIST				= 10;
	public static final int		DATA_LIST					= 11;
	public static final int		FOUND_LIST					= 12;
	public static final int		FAVOURITE_LIST				= 13;

	public static final int		CATEGORY_ALL_LIST			= 100;
	public static final int		CATEGORY_READ_LIST			= 101;
	public static final int		CATEGORY_UNREAD_LIST		= 102;

	public static final String	PART_SWITCHER_COLLECTION_ID	= "_COLLECTION";

	public static final String	CATEGORY_COLLECTION_ID		= "CATEGORY_COLLECTION";

}
