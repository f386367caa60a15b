package com.adsdk.config;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import java.util.TimeZone;

/**
 * Calendar events with a reminder, written through CalendarContract (needs the calendar
 * permissions).
 */
public final class CalendarReminder {

    static final String ACCOUNT = "magnifier";

    /**
     * Adds the event to the first calendar, making a local calendar when there is none, with a
     * reminder {@code remind} minutes before the start.
     */
    public static void addEvent(Context ctx, String title, String desc, Long start, Long end, int remind) {
        ContentResolver cr = ctx.getContentResolver();
        long calendarId = firstCalendar(cr);
        if (calendarId < 0) {
            calendarId = addCalendar(cr);
        }
        if (calendarId < 0) {
            LogUtil.d("calendar: none and none could be made");
            return;
        }
        ContentValues event = new ContentValues();
        event.put(Events.CALENDAR_ID, calendarId);
        event.put(Events.TITLE, title);
        event.put(Events.DESCRIPTION, desc);
        event.put(Events.DTSTART, start);
        event.put(Events.DTEND, end);
        event.put(Events.HAS_ALARM, 1);
        event.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = cr.insert(Events.CONTENT_URI, event);
        if (eventUri == null) {
            return;
        }
        ContentValues reminder = new ContentValues();
        reminder.put(Reminders.EVENT_ID, ContentUris.parseId(eventUri));
        reminder.put(Reminders.MINUTES, remind);
        reminder.put(Reminders.METHOD, Reminders.METHOD_ALERT);
        cr.insert(Reminders.CONTENT_URI, reminder);
    }

    /** The id of the first calendar, or -1. */
    private static long firstCalendar(ContentResolver cr) {
        try (Cursor c = cr.query(Calendars.CONTENT_URI, new String[]{Calendars._ID}, null, null, null)) {
            return c != null && c.moveToFirst() ? c.getLong(0) : -1;
        }
    }

    /** Makes a local calendar (as its sync adapter, the way local accounts are made); its id or -1. */
    private static long addCalendar(ContentResolver cr) {
        ContentValues v = new ContentValues();
        v.put(Calendars.NAME, ACCOUNT);
        v.put(Calendars.ACCOUNT_NAME, ACCOUNT);
        v.put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        v.put(Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT);
        v.put(Calendars.VISIBLE, 1);
        v.put(Calendars.CALENDAR_COLOR, Color.BLUE);
        v.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
        v.put(Calendars.SYNC_EVENTS, 1);
        v.put(Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        v.put(Calendars.OWNER_ACCOUNT, ACCOUNT);
        Uri uri = Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, ACCOUNT)
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri made = cr.insert(uri, v);
        return made == null ? -1 : ContentUris.parseId(made);
    }
}
