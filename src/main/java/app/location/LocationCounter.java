/*
 * Marks in the default shared preferences that a location event has happened, storing a counter
 * under location_counter2 that stops growing at 1.
 */
package app.location;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cn.galbelor.base.BaseApplication;

public class LocationCounter {

    public static void incrementLocationCounter() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getAppContext());
        int times = sp.getInt("location_counter2", 0);
        if (times < 1) {
            sp.edit().putInt("location_counter2", times + 1).apply();
        }
    }

}
