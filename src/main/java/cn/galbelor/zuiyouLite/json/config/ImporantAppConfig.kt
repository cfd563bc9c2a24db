/*
 * Gson-mapped app config that holds the home page tab list, which stays null when the key is
 * absent.
 */
package cn.galbelor.zuiyouLite.json.config

import com.google.gson.annotations.SerializedName

/**
 * @Description app internal config
 */
class ImporantAppConfig {
    @SerializedName("new_homepage_tabs")
    var listHomePageTabs : ArrayList<AppConfigJson.homePageTab> ?= null
}
