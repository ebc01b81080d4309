package com.rennenia.zyczenia.dbmapping;

/**
 * One row of CONST_VENUES, VAR_VENUES or OTHER_VENUES: the occasion of a category and its date.
 * Months are numbered 1 to 12, as MONTH_ID in the database.
 */
public class Venue {

	private int venueId;
	private int categoryId;
	private int venueDay;
	private int venueMonthID;
	private int venueYear;
	private String venueName;

	public void setVenueId(int venueId) {
		this.venueId = venueId;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public int getVenueDay() {
		return venueDay;
	}

	public void setVenueDay(int venueDay) {
		this.venueDay = venueDay;
	}

	public int getVenueMonthID() {
		return venueMonthID;
	}

	public void setVenueMonthID(int venueMonthID) {
		this.venueMonthID = venueMonthID;
	}

	public void setVenueYear(int venueYear) {
		this.venueYear = venueYear;
	}

	public String getVenueName() {
		return venueName;
	}

	public void setVenueName(String venueName) {
		this.venueName = venueName;
	}
}
