/*
 * Keeps the three most recent search strings, newest first, as a JSON array string in the common
 * shared preferences under "pref_search_history". The single enum INSTANCE serves all callers, and
 * every method reads or writes that one preference entry.
 */
package cn.galbelor.zuiyouLite.ui.follow.search.manager;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;

import app.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.json.JsonHelper;

public enum SearchHistoryManager {
    INSTANCE;

    public void clearHistory() {
        AppStorage.getCommonPrefs().edit().remove("pref_search_history").apply();
    }

    /**
     * Returns null, not an empty list, when nothing is stored or the JSONArray cannot be built
     * from the stored text, so callers must check for null.
     */
    @Nullable
    public List<String> getHistory() {
        List<String> historyList = null;
        SharedPreferences prefs = AppStorage.getCommonPrefs();
        String historyJson = prefs.getString("pref_search_history", null);
        if (!TextUtils.isEmpty(historyJson)) {
            try {
                JSONArray array = new JSONArray(historyJson);
                historyList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    historyList.add(array.getString(i));
                }
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
        return historyList;
    }

    public void recordHistory(String history) {
        List<String> historyList = getHistory();
        // Replaces a null or empty result from getHistory with a new list before it is edited.
        if (CollectionUtils.isEmpty(historyList)) {
            historyList = new ArrayList<String>();
        }

        historyList.remove(history);//如果已经存在相同历史记录，则删除之前记录

        // Trimming to two before the insert keeps the total at three: [a, b, c] plus d becomes [a,
        // b] and then [d, a, b], while re-recording b in [a, b, c] leaves [a, c] untrimmed and
        // gives [b, a, c].
        if (historyList.size() >= 3) {
            //只保留最近3条历史记录
            historyList.subList(2, historyList.size()).clear();
        }

        historyList.add(0, history);
        AppStorage.getCommonPrefs().edit().putString("pref_search_history", JsonHelper.toJsonString(historyList)).apply();
    }
}
