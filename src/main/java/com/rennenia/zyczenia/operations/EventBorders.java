/*
 * Plain mutable holder for an event's identifier, its start and end as separate month and day
 * numbers, and a flag for a single-day event; nothing here checks ranges or that the end falls
 * after the start.
 */
package com.rennenia.zyczenia.operations;

public class EventBorders
{
	/**
	 * Kept separately from the four date fields, so setting it does not copy the start into the
	 * end; callers keep the two consistent themselves.
	 */
	private boolean	oneDayEvent;

	private int				eventStartMonth;

	private int				eventStartDay;

	private int				eventEndMonth;

	private int				eventEndDay;

	private String			eventId;

	public boolean isOneDayEvent()
	{
		return oneDayEvent;
	}

	public void setOneDayEvent(boolean oneDayEvent)
	{
		this.oneDayEvent = oneDayEvent;
	}

	public int getEventStartMonth()
	{
		return eventStartMonth;
	}

	public void setEventStartMonth(int eventStartMonth)
	{
		this.eventStartMonth = eventStartMonth;
	}

	public int getEventStartDay()
	{
		return eventStartDay;
	}

	public void setEventStartDay(int eventStartDay)
	{
		this.eventStartDay = eventStartDay;
	}

	public int getEventEndMonth()
	{
		return eventEndMonth;
	}

	public void setEventEndMonth(int eventEndMonth)
	{
		this.eventEndMonth = eventEndMonth;
	}

	public int getEventEndDay()
	{
		return eventEndDay;
	}

	public void setEventEndDay(int eventEndDay)
	{
		this.eventEndDay = eventEndDay;
	}

	public String getEventId()
	{
		return eventId;
	}

	public void setEventId(String eventId)
	{
		this.eventId = eventId;
	}

}
