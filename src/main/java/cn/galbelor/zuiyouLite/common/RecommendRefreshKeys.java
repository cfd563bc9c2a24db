/*
 * Builds a key string by appending a tab name to a fixed literal.
 */
package cn.galbelor.zuiyouLite.common;

import app.resource.StringResources;

import sg.selsavik.R;

public class RecommendRefreshKeys {
    public static final String refreshKeyPrefix = StringResources.getString(R.string.constants_1002);

    public static String buildRefreshKey(String tabName) {
        // For example, "hot" gives "key_refresh_recommend_hot", and a null name gives a key ending
        // in "null".
        return "key_refresh_recommend_" + tabName;
    }
}
