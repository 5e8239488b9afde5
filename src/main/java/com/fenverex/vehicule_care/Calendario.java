/*
 * Describes one calendar event for a revision notice and finds a device calendar to hold it. The
 * three-argument constructor fills the other fields with fixed text, a one-hour length and a fixed
 * time zone, with no recurrence rule. It marks the event as not yet stored, using id -1 and a null
 * URI. setEventID and setEventURI are the only way to record those values once the event exists.
 * BuscarCalendarioID works on its own through the Android calendar provider and needs no instance.
 */
package com.fenverex.vehicule_care;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

public class Calendario {
	private int     event_calendarID;
	private String event_title;
    private long startMillis;
    private String event_location;
    private long endMillis;
    private String time_zone;
    private String event_description;
    private String event_rules;
    private int eventID;
    private Uri eventURI;

 
    public Calendario() {
    }

    public Calendario(int event_calendarID, long startMillis, String event_title) {
    	this.event_calendarID = event_calendarID;
        this.startMillis = startMillis;
        this.event_title = event_title;
        this.event_description="Aviso de revision";
        this.event_location="Sitio especializado";
        // 3600000 ms is one hour, so a start of 1,000 ms gives an end of 3,601,000 ms.
        this.endMillis=startMillis+3600000;
        this.time_zone="America/Bogota";
        this.event_rules = null;
        this.eventID=-1;
        this.eventURI=null;
        
    }
 
    public int getEventID() {
		return eventID;
	}
    public Uri getEventURI() {
		return eventURI;
	}
	public String getEvent_title() {
		return event_title;
	}

	public String getEvent_location() {
		return event_location;
	}

	public long getStartMillis() {
		return startMillis;
	}

	public long getEndMillis() {
		return endMillis;
	}

	public String getTime_zone() {
		return time_zone;
	}

	public String getEvent_description() {
		return event_description;
	}

	public String getEvent_rules() {
		return event_rules;
	}

	public int getEvent_calendarID() {
		return event_calendarID;
	}

	public void setEventURI(Uri eventURI) {
		this.eventURI = eventURI;
	}

	public void setEventID(int eventID) {
		this.eventID = eventID;
	}

	/**
	 * Id of the first calendar on the device that takes new events, or porDefecto when none can be
	 * read (no calendar, or no permission to read them).
	 */
	public static int BuscarCalendarioID(ContentResolver cr, int porDefecto) {
		int calID = porDefecto;
		try {
			// Only calendars where the user has at least contributor access are requested, since
			// lower levels cannot take new events; with no sort order given, the provider's first
			// row is used.
			Cursor c = cr.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID},
					CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ?",
					new String[]{String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)}, null);
			if (c != null) {
				if (c.moveToFirst()) {
					calID = c.getInt(0);
				}
				// The cursor is closed once it has been read, whether or not it had a row.
				c.close();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return calID;
	}
    
}
