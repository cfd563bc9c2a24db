/*
 * Sends one statistics event per installed app, carrying its name, package name and state.
 */
package app.report;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.api.statistics.StatisticsService;

import app.collections.CollectionUtils;

import java.util.HashMap;
import java.util.List;

import analytics2.StatLogger;

import app.net.domain.ApiUrls;

import app.net.apiconfig.ApiClient;

import app.installed.InstalledApp;

public class AppStatusReporter {
    public StatisticsService statisticsService;

    public AppStatusReporter() {
        // Built once per reporter. reportAppList logs through StatLogger and does not use this
        // service.
        statisticsService = ApiClient.getInstance().createRaw(ApiUrls.toHttps("xapi.service.example"), StatisticsService.class);
    }

    public void reportAppList(List<InstalledApp> list) {
        // Returns without logging anything when the list is empty.
        if (!CollectionUtils.isNotEmpty(list)) {
            return;
        }

        int size = list.size();

        for (int i = 0; i < size; i++) {
            InstalledApp app = list.get(i);

            HashMap<String, Object> statMap = new HashMap<>();
            statMap.put("app_tag", app.name);
            statMap.put("pack_name", app.packageName);
            statMap.put("status", app.state);

            // Each app produces its own "inquire"/"app_list" event with a new map, so a list of n
            // apps yields n events.
            StatLogger.statWithContext(BaseApplication.getAppContext(), "inquire", "app_list", null, statMap);
        }
    }
}
