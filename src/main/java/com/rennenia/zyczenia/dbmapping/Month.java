package com.rennenia.zyczenia.dbmapping;

/**
 * One MONTHS row: the month's number (1 to 12), name and number of days.
 */
public class Month {

	private int monthId;
	private int monthDays;
	private String monthName;

	public void setMonthId(int monthId) {
		this.monthId = monthId;
	}

	public int getMonthDays() {
		return monthDays;
	}

	public void setMonthDays(int monthDays) {
		this.monthDays = monthDays;
	}

	public void setMonthName(String monthName) {
		this.monthName = monthName;
	}
}
