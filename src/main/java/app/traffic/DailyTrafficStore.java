/*
 * Keeps one JSON object of traffic counters per calendar day and stores it as a year-month-day
 * .json file under an app "traffic" directory. getDailyJson computes the next local midnight. When
 * that moment has passed, it saves the old day's object to the old file, clears every map
 * registered through loadCounts, and then loads or creates the new day's object. loadCounts seeds
 * a caller's map from one section of that object and registers the map. edit() returns a
 * TrafficEditor whose putCounts copies maps into the cached object and whose apply rewrites the
 * whole day's file.
 */
package app.traffic;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import util.FileUtils;
import app.storage.StorageDirs;
import org.json.JSONObject;

public final class DailyTrafficStore {

    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Resolved once by getDirectory and then reused.
     */
    public File directory;
    /**
     * Points at the file for the day whose object is in cache; getDailyJson only moves it to the
     * new day after the old cache has been written here.
     */
    public File todayFile;
    public JSONObject cache;
    /**
     * Starts at 0, so the first getDailyJson call always counts as overdue and sets up the current
     * day.
     */
    public long expiryMillis;

    public static transient DailyTrafficStore INSTANCE = new DailyTrafficStore();
    /**
     * Identity-based, so two maps with equal contents are both kept and both cleared at the day
     * change.
     */
    public static transient Set<ConcurrentHashMap> openMaps = Collections.newSetFromMap(new IdentityHashMap<>());

    /**
     * Static bridges used by the anonymous editor in edit().
     */
    public static JSONObject getJsonObject(DailyTrafficStore store) {
        return store.getDailyJson();
    }

    public static void writeJson(DailyTrafficStore store, String json) {
        store.writeToFile(json);
    }

    public static DailyTrafficStore getInstance() {
        return INSTANCE;
    }


    // Switches to the current day's file once the previous day has passed.
    @NonNull
    public final synchronized JSONObject getDailyJson() {
        // Only compares against the stored midnight, so the calendar work below runs once per day
        // plus the first call.
        long now = System.currentTimeMillis();
        boolean overdue = now > expiryMillis;
        if (!overdue && INSTANCE != null) {
            if (cache == null) {
                cache = new JSONObject();
            }
            return cache;
        }
        // The calendar uses the default time zone, so midnight is local midnight; the locale
        // argument does not change the zone.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long todayBegin = calendar.getTimeInMillis();
        // For example, a call at 15:30 sets todayBegin to 00:00 that day and expiryMillis to 00:00
        // the next day.
        expiryMillis = todayBegin + TimeUnit.DAYS.toMillis(1);
        if (overdue) {
            try {
                if (cache != null && cache.length() > 0) {
                    // todayFile still names the previous day here, so the old counters go to the
                    // old day's file before the switch.
                    writeToFile(cache.toString());
                }
                // Maps seeded through loadCounts are emptied so their totals restart for the new
                // day; any failure in this block is swallowed.
                for (ConcurrentHashMap w : openMaps) {
                    w.clear();
                }
            } catch (Throwable e) {
            }
            cache = null;
        }

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Month and day are zero-padded to two digits; for example, month 3 and day 7 produce
        // "-03-07".
        String fileName = year + "-" + (month < 10 ? "0" + month : month) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth) + ".json";
        this.todayFile = new File(getDirectory(), fileName);
        if (todayFile.exists()) {
            try {
                String text = FileUtils.readText(todayFile, UTF8.name());
                if (!TextUtils.isEmpty(text)) {
                    cache = new JSONObject(text);
                } else {
                    cache = new JSONObject();
                }
            } catch (Throwable tr) {
                // A file that fails to parse is only logged; the check below then replaces it with
                // an empty object.
                tr.printStackTrace();
            }
        }
        if (cache == null) {
            cache = new JSONObject();
        }
        return cache;
    }


    public TrafficEditor edit() {

        // Each call goes through getDailyJson, so a day change between putCounts and apply lands
        // the data in the new day's object.
        return new TrafficEditor() {
            @Override
            public TrafficEditor putCounts(String key, ConcurrentHashMap<String, Long> value) {
                // Null or empty maps are skipped, so an earlier value under that key stays in the
                // object.
                if (value != null && !value.isEmpty()) {
                    try {
                        // Copies the map's entries at this moment into a new JSONObject; later
                        // changes to the map are not reflected until putCounts runs again.
                        JSONObject json = new JSONObject(value);
                        DailyTrafficStore.getJsonObject(DailyTrafficStore.this).put(key, json);
                    } catch (Throwable tr) {
                        tr.printStackTrace();
                    }
                }
                return this;
            }

            @Override
            public void apply() {
                try {
                    // Serialises the whole day's object, including sections not touched by this
                    // editor; any error is ignored.
                    String jsonString = DailyTrafficStore.getJsonObject(DailyTrafficStore.this).toString();
                    DailyTrafficStore.writeJson(DailyTrafficStore.this, jsonString);
                } catch (Throwable tr) {
                }

            }
        };
    }

    public void loadCounts(String key, ConcurrentHashMap<String, Long> map) {
        // Registers the map before reading, so this getDailyJson call or a later one can clear it
        // at a day change.
        openMaps.add(map);
        JSONObject parent = getDailyJson();
        JSONObject sub = parent.optJSONObject(key);
        if (sub != null) {
            Iterator<String> keys = sub.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                // Missing, non-numeric or non-positive values are not copied, and values already
                // in the map for the same keys are overwritten.
                long v = sub.optLong(k, 0);
                if (v > 0) {
                    map.put(k, v);
                }
            }
        }
    }


    /**
     * Replaces the day's file with the JSON text encoded as UTF-8; every failure is swallowed, so
     * callers cannot tell whether the write happened.
     */
    public final void writeToFile(String json) {
        try {
            if (todayFile.exists() && todayFile.length() > 0) {
                FileUtils.deleteFile(todayFile);
            }
            try (FileOutputStream output = new FileOutputStream(todayFile);
                 FileChannel channel = output.getChannel()) {
                channel.write(ByteBuffer.wrap(json.getBytes(UTF8)));
            }
        } catch (Throwable e) {

        }

    }

    /**
     * Looks up the directory on the first call and creates it if needed.
     */
    public File getDirectory() {
        if (directory == null) {
            File dir = StorageDirs.getInstance().getAppFile("traffic");
            StorageDirs.getInstance().ensureDirectory(dir);
            directory = dir;
        }
        return directory;
    }


}
