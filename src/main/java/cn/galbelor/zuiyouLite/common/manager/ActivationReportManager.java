/*
 * Writes the install time on the first call to mayReport and, on later calls, sends one analytics
 * event on the first, third and seventh day after that time. Each day has its own flag in the
 * common preferences, so each event is sent at most once. A separate "terminated" flag stops all
 * further checks. That flag is set after the day-7 event, when more than seven days have passed,
 * or when the day count is negative.
 */
package cn.galbelor.zuiyouLite.common.manager;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;

import app.collections.TimeFormatter;

import app.analytics2.EventTracker;

public enum ActivationReportManager {

    INSTANCE;

    /**
     * Cache of the persisted terminated flag. mayReport reloads it from preferences on every call,
     * so this copy is never the source of truth.
     */
    private boolean mMissionCompleted;

    ActivationReportManager() {

    }

    public final void markMissionTerminated() {
        AppStorage.getCommonPrefs().edit().putBoolean("prefence_activation_report_mission_terminated", true).apply();
        mMissionCompleted = true;
    }

    public void  mayReport() {
        mMissionCompleted = AppStorage.getCommonPrefs().getBoolean("prefence_activation_report_mission_terminated", false);
        if (mMissionCompleted) {
            return;
        }

        // Zero means no install time has been stored yet. That case goes to the else branch, which
        // stores one and sends nothing.
        long installDate = AppStorage.getCommonPrefs().getLong("prefence_install_date", 0L);
        if (installDate != 0L) {
            long diff = TimeFormatter.daysSince(installDate);
            // A negative count, for example after the device clock is moved back, ends the
            // mission. None of the branches below match a negative value, so nothing is sent
            // either.
            if (diff < 0L) {
                markMissionTerminated();
            }

            // With the install time stored two days ago, diff is 2, no branch matches, and nothing
            // happens until a call made on day 3.
            if (diff == 1L) {
                if (AppStorage.getCommonPrefs().getBoolean("prefence_activation_day1_reported", false)) {
                    return;
                }
                AppStorage.getCommonPrefs().edit().putBoolean("prefence_activation_day1_reported", true).apply();
                EventTracker.trackFirstLaunch();
            } else if (diff == 3L) {
                if (AppStorage.getCommonPrefs().getBoolean("prefence_activation_day3_reported", false)) {
                    return;
                }
                AppStorage.getCommonPrefs().edit().putBoolean("prefence_activation_day3_reported", true).apply();
                EventTracker.trackSecondLaunch();
            } else if (diff == 7L) {
                if (AppStorage.getCommonPrefs().getBoolean("prefence_activation_day7_reported", false)) {
                    return;
                }
                AppStorage.getCommonPrefs().edit().putBoolean("prefence_activation_day7_reported", true).apply();
                EventTracker.trackStartup();
                // Day 7 is the last milestone, so sending its event also ends the mission.
                markMissionTerminated();
            } else if (diff > 7L) {
                markMissionTerminated();
            }
        } else {
            // Day counting starts at the first mayReport call, not at the real install.
            AppStorage.getCommonPrefs().edit().putLong("prefence_install_date", System.currentTimeMillis()).apply();
        }
    }

}
