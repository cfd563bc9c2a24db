/*
 * Drives the calendar manager against an in-memory calendar provider and an in-memory task store,
 * then checks the outcome of each listener call and the rows the provider holds. Each provider
 * table is a list where a row's id is its index plus one. A delete nulls the row's slot, so later
 * ids stay valid, and a flag makes deletes throw a permission error. The manager answers on the
 * main looper, so each test polls, idling that looper, until enough outcomes have arrived. The
 * reset in setUp must run before every test, because the tables and the flag are static.
 */
package com.selsavik.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;

import com.selsavik.calendar.models.DataCalendarTaskResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.RemoveListener;
import callback.SaveListener;

/**
 * Calendar reminders from the web bridge: a task is saved as an event with its reminders in the
 * app account's calendar, found by its id, and removed again, or reported as not removed when the
 * calendar refuses the delete; the app's store keeps a second task
 * beside the first; a task without data is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarTaskTest {

    /** The device calendar: one calendar of the app's account; events and reminders kept in memory. */
    public static class CalendarProvider extends ContentProvider {
        /**
         * Static so the instance Robolectric creates and the test read the same rows; the value a
         * row was inserted with is the value stored.
         */
        static final List<ContentValues> events = new ArrayList<>();
        static final List<ContentValues> reminders = new ArrayList<>();
        /** A device where the app may not write the calendar refuses deletes. */
        static boolean deleteRefused;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // An events query ignores the projection and selection and lists every event not yet
            // deleted, with id index + 1 and its title.
            if (uri.getPath().startsWith("/events")) {
                MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Events._ID, CalendarContract.Events.TITLE});
                for (int i = 0; i < events.size(); i++) {
                    if (events.get(i) != null) {
                        cursor.addRow(new Object[]{i + 1, events.get(i).getAsString(CalendarContract.Events.TITLE)});
                    }
                }
                return cursor;
            }
            // Any other path gets a cursor in the caller's own columns. Only a calendars path adds
            // a row, the single calendar with id 3, and a requested column missing from the map
            // becomes null.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().startsWith("/calendars")) {
                Map<String, Object> row = new HashMap<>();
                row.put(CalendarContract.Calendars._ID, 3);
                row.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "Selsavik");
                row.put(CalendarContract.Calendars.ACCOUNT_NAME, "Selsavik");
                row.put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.selsavik");
                row.put(CalendarContract.Calendars.OWNER_ACCOUNT, "me");
                row.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xff336699);
                row.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A path starting with /reminders goes to the reminders table; every other insert goes
            // to the events table.
            List<ContentValues> table = uri.getPath().startsWith("/reminders") ? reminders : events;
            table.add(values);
            // The id is the table size after the add, so the first event gets 1, which matches the
            // query's index + 1 and delete's id - 1.
            return ContentUris.withAppendedId(uri, table.size());
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Throws before the id is looked at, so no event slot changes while deletes are
            // refused.
            if (deleteRefused) {
                throw new SecurityException("Permission Denial: requires android.permission.WRITE_CALENDAR");
            }
            long id = ContentUris.parseId(uri);
            // An id out of range, or one already deleted, removes nothing and reports 0 rows.
            if (id < 1 || id > events.size() || events.get((int) id - 1) == null) {
                return 0;
            }
            // The slot is nulled rather than removed, so the ids of the events after it stay the
            // same.
            events.set((int) id - 1, null);
            return 1;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** The app keeps task results in its preferences; here they stay in memory. */
    static class Store implements CalendarTaskStorage {
        /**
         * Results are keyed by the task id parsed as a long; a saved result replaces an earlier
         * one with the same id.
         */
        final Map<Long, DataCalendarTaskResult> results = new HashMap<>();

        @Override
        public void saveTaskResult(DataCalendarTaskResult data) {
            results.put(Long.parseLong(data.getTaskId()), data);
        }

        @Override
        public DataCalendarTaskResult getTaskResult(long id) {
            return results.get(id);
        }

        @Override
        public void removeTaskResult(long id) {
            results.remove(id);
        }
    }

    /**
     * Each listener call appends one entry, so the tests check results by their order of arrival.
     */
    private final List<String> outcomes = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both calendar permissions are granted, so the manager's permission check passes and the
        // cancelled path does not fire.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        // Creating a new test instance does not reset static state, so the tables and the refusal
        // flag are cleared here.
        CalendarProvider.events.clear();
        CalendarProvider.reminders.clear();
        CalendarProvider.deleteRefused = false;
        // Each test starts with an empty store, so a task id saved by one test is not seen by
        // another.
        CalendarManager.INSTANCE.setCalendarTaskStore(new Store());
    }

    private final SaveListener saveListener = new SaveListener() {
        @Override
        public void onPermissionCancelled() {
            outcomes.add("cancelled");
        }

        @Override
        public void onSuccess() {
            outcomes.add("saved");
        }

        @Override
        public void onFailed(String msg) {
            outcomes.add("failed: " + msg);
        }
    };

    /**
     * Polls at most 200 times at 20 ms, about 4 seconds, running the main looper each time so
     * results posted there arrive. On timeout it returns quietly, and the assertion that follows
     * fails.
     */
    private void awaitOutcomes(int count) throws InterruptedException {
        for (int i = 0; i < 200 && outcomes.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void taskIsSavedWithRemindersFoundAndRemoved() throws Exception {
        // The timestamps are whole seconds, and the two entries under "remender" should become two
        // reminder rows.
        String task = "{\"id\":7,\"title\":\"Live at eight\",\"desc\":\"open the app\",\"startTs\":1767268800,"
                + "\"endTs\":1767272400,\"remender\":[10,30]}";
        CalendarManager.INSTANCE.openCalendarTask(app, task, saveListener);
        awaitOutcomes(1);
        assertEquals("saved", outcomes.get(0));
        assertEquals(1, CalendarProvider.events.size());
        ContentValues event = CalendarProvider.events.get(0);
        assertEquals("Live at eight", event.getAsString(CalendarContract.Events.TITLE));
        // 3 is the id of the one calendar row that the provider returns.
        assertEquals(3L, (long) event.getAsLong(CalendarContract.Events.CALENDAR_ID));
        // 1767268800 seconds × 1000 = 1767268800000 ms, the value the event stores.
        assertEquals(1767268800000L, (long) event.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(2, CalendarProvider.reminders.size());
        assertTrue(CalendarManager.INSTANCE.containsEvent("{\"id\":7}"));

        CalendarManager.INSTANCE.removeCalendarTask(app, "{\"id\":7}", new RemoveListener() {
            @Override
            public void onSuccess() {
                outcomes.add("removed");
            }

            @Override
            public void onFailed(String msg) {
                outcomes.add("failed: " + msg);
            }
        });
        awaitOutcomes(2);
        assertEquals("removed", outcomes.get(1));
        // The provider's delete nulled the first event's slot.
        assertEquals(null, CalendarProvider.events.get(0));
        assertFalse(CalendarManager.INSTANCE.containsEvent("{\"id\":7}"));
    }

    @Test
    public void taskTheCalendarRefusesToDeleteIsReportedAsNotRemoved() throws Exception {
        CalendarManager.INSTANCE.openCalendarTask(app, "{\"id\":7,\"title\":\"Live at eight\",\"startTs\":1767268800,"
                + "\"endTs\":1767272400,\"remender\":[10]}", saveListener);
        awaitOutcomes(1);
        assertEquals("saved", outcomes.get(0));
        // Set only after the save, so the insert succeeds and only the delete throws.
        CalendarProvider.deleteRefused = true;
        CalendarManager.INSTANCE.removeCalendarTask(app, "{\"id\":7}", new RemoveListener() {
            @Override
            public void onSuccess() {
                outcomes.add("removed");
            }

            @Override
            public void onFailed(String msg) {
                outcomes.add("failed: " + msg);
            }
        });
        awaitOutcomes(2);
        // The SecurityException's message reaches onFailed unchanged.
        assertEquals("failed: Permission Denial: requires android.permission.WRITE_CALENDAR", outcomes.get(1));
        // Because the delete failed, the task is still found by its id.
        assertTrue(CalendarManager.INSTANCE.containsEvent("{\"id\":7}"));
    }

    @Test
    public void theAppsStoreKeepsASecondTask() throws Exception {
        // Replaces the in-memory store with the app's own store class, which must keep both ids 8
        // and 9.
        CalendarManager.INSTANCE.setCalendarTaskStore(new cn.galbelor.zuiyouLite.common.CalendarTaskStore());
        CalendarManager.INSTANCE.openCalendarTask(app, "{\"id\":8,\"title\":\"Live at eight\",\"startTs\":1767268800,"
                + "\"endTs\":1767272400,\"remender\":[10]}", saveListener);
        awaitOutcomes(1);
        CalendarManager.INSTANCE.openCalendarTask(app, "{\"id\":9,\"title\":\"Live at nine\",\"startTs\":1767272400,"
                + "\"endTs\":1767276000,\"remender\":[10]}", saveListener);
        awaitOutcomes(2);
        assertEquals(List.of("saved", "saved"), outcomes);
        assertTrue(CalendarManager.INSTANCE.containsEvent("{\"id\":8}"));
        assertTrue(CalendarManager.INSTANCE.containsEvent("{\"id\":9}"));
    }

    @Test
    public void emptyTaskIsRefused() throws Exception {
        // An empty string is refused through onFailed, and the provider never receives an insert.
        CalendarManager.INSTANCE.openCalendarTask(app, "", saveListener);
        awaitOutcomes(1);
        assertEquals("failed: data empty error", outcomes.get(0));
        assertTrue(CalendarProvider.events.isEmpty());
    }
}
