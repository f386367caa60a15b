package com.adsdk.config;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarReminderTest {

    /** A calendar provider that records inserts and lists the calendars inserted. */
    public static class FakeCalendarProvider extends ContentProvider {
        public final List<Uri> uris = new ArrayList<>();
        public final List<ContentValues> values = new ArrayList<>();

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            uris.add(uri);
            values.add(v);
            return ContentUris.withAppendedId(uri, uris.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
            for (int i = 0; i < uris.size(); i++) {
                if (uris.get(i).getPath().equals(uri.getPath())) {
                    c.addRow(new Object[]{i + 1});
                }
            }
            return c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void makesALocalCalendarOnceThenWritesEventsWithTheirReminders() {
        FakeCalendarProvider provider = Robolectric.buildContentProvider(FakeCalendarProvider.class)
                .create(CalendarContract.AUTHORITY).get();

        CalendarReminder.addEvent(RuntimeEnvironment.getApplication(), "sign", "every day", 1000L, 2000L, 5);

        assertEquals(3, provider.uris.size());
        Uri calendarUri = provider.uris.get(0);
        assertEquals(CalendarContract.Calendars.CONTENT_URI.getPath(), calendarUri.getPath());
        assertEquals("true", calendarUri.getQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER));
        assertEquals(CalendarContract.ACCOUNT_TYPE_LOCAL,
                provider.values.get(0).getAsString(CalendarContract.Calendars.ACCOUNT_TYPE));
        assertEvent(provider, 1, 1, "sign", "every day", 1000L, 2000L);
        assertEquals(CalendarContract.Reminders.CONTENT_URI, provider.uris.get(2));
        assertEquals(2L, (long) provider.values.get(2).getAsLong(CalendarContract.Reminders.EVENT_ID));
        assertEquals(5, (int) provider.values.get(2).getAsInteger(CalendarContract.Reminders.MINUTES));

        // the calendar is there now: no second one
        CalendarReminder.addEvent(RuntimeEnvironment.getApplication(), "again", "it's 19:00", 3000L, 4000L, 0);

        assertEquals(5, provider.uris.size());
        assertEvent(provider, 3, 1, "again", "it's 19:00", 3000L, 4000L);
    }

    private static void assertEvent(FakeCalendarProvider p, int i, long calendarId, String title, String desc, long start, long end) {
        ContentValues v = p.values.get(i);
        assertEquals(CalendarContract.Events.CONTENT_URI, p.uris.get(i));
        assertEquals(calendarId, (long) v.getAsLong(CalendarContract.Events.CALENDAR_ID));
        assertEquals(title, v.getAsString(CalendarContract.Events.TITLE));
        assertEquals(desc, v.getAsString(CalendarContract.Events.DESCRIPTION));
        assertEquals(start, (long) v.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(end, (long) v.getAsLong(CalendarContract.Events.DTEND));
    }
}
