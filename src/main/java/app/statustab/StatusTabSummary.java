/*
 * Caches an A/B test setting: the first getCachedValue call loads it from ABTestManager, and later
 * calls reuse the stored int.
 */
package app.statustab;

import abtest.ABTestManager;

import com.google.gson.annotations.SerializedName;

public class StatusTabSummary {
    // -1 until the value has been loaded
    public static int cachedValue = -1;
    @SerializedName("value")
    public int value;

    public static int getCachedValue() {
        if (cachedValue == -1) {
            loadSummary();
        }
        return cachedValue;
    }

    public static void loadSummary() {
        StatusTabSummary cachedOrDefault = ABTestManager.getCachedOrDefault("status_tab_summary", StatusTabSummary.class);
        // A missing setting stores 0, so the load runs only once, though a stored value of -1
        // would cause a reload on every call.
        cachedValue = cachedOrDefault == null ? 0 : cachedOrDefault.value;
    }
}
