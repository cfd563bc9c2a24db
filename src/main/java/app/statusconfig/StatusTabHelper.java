/*
 * Reads status-tab settings from the app config held by ConfigDataManager. Each method that reads
 * the config checks appConfig and its config for null and falls back to null, false or 0. The
 * subarea lookups all go through getVisibleSubareas, so a subarea dropped there is also hidden
 * from getDisplayedSubareas, isDefaultDisplayFull and findSubarea.
 */
package app.statusconfig;

import androidx.annotation.Nullable;

import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.status.api.config.StatusQualityConfig;
import cn.galbelor.zuiyouLite.status.api.config.StatusTabSubarea;
import cn.galbelor.zuiyouLite.status.api.config.StatusWatermark;
import cn.galbelor.zuiyouLite.status.api.config.SubareaChild;

import net.syrovel.NetworkMonitor;

import java.util.ArrayList;
import java.util.List;

public class StatusTabHelper {

    /**
     * Builds a new list on each call and keeps order, dropping null entries and those whose
     * subareaIsEmpty() is true. It returns null when the config or the list is missing or empty,
     * but an empty list when every entry was dropped.
     */
    @Nullable
    public static List<StatusTabSubarea> getVisibleSubareas() {
        List<StatusTabSubarea> subareaList = null;
        if (ConfigDataManager.getInstance().appConfig != null && ConfigDataManager.getInstance().appConfig.config != null) {
            List<StatusTabSubarea> allSubareas = ConfigDataManager.getInstance().appConfig.config.statusTabSubareaList;
            if (allSubareas != null && !allSubareas.isEmpty()) {
                subareaList = new ArrayList<>(allSubareas.size());
                for (StatusTabSubarea subarea : allSubareas) {
                    if (subarea != null && !subarea.subareaIsEmpty()) {
                        subareaList.add(subarea);
                    }
                }
            }
        }
        return subareaList;
    }

    /**
     * Caps the visible list at defaultDisplayCount. Example: with 5 visible and a count of 3 you
     * get the first 3 as a subList view; with 2 visible you get both; a count of 0 gives an empty
     * list. It returns null when nothing is visible.
     */
    @Nullable
    public static List<StatusTabSubarea> getDisplayedSubareas() {
        if (ConfigDataManager.getInstance().appConfig != null && ConfigDataManager.getInstance().appConfig.config != null) {
            List<StatusTabSubarea> rawSubareas = getVisibleSubareas();
            if (rawSubareas != null && !rawSubareas.isEmpty()) {
                int displayCount = ConfigDataManager.getInstance().appConfig.config.defaultDisplayCount;
                return rawSubareas.size() > displayCount ? rawSubareas.subList(0, displayCount) : rawSubareas;
            }
            return null;
        }
        return null;
    }

    /**
     * True only when the visible count equals defaultDisplayCount exactly. Example: 4 visible with
     * a count of 4 gives true, but 5 visible gives false. An empty visible list with a count of 0
     * also gives true.
     */
    public static boolean isDefaultDisplayFull() {
        List<StatusTabSubarea> visibleSubareaList = getVisibleSubareas();
        if (visibleSubareaList == null) {
            return false;
        }
        boolean isFull = false;
        if (ConfigDataManager.getInstance().appConfig != null && ConfigDataManager.getInstance().appConfig.config != null) {
            int displayCount = ConfigDataManager.getInstance().appConfig.config.defaultDisplayCount;
            isFull = visibleSubareaList.size() == displayCount;
        }
        return isFull;
    }

    /**
     * Two nulls count as the same, one null never matches, and otherwise only the ids are
     * compared.
     */
    public static boolean isSameSubarea(StatusTabSubarea first, StatusTabSubarea second) {
        if (first == null && second == null) {
            return true;
        } else {
            return first != null && second != null && first.id == second.id;
        }
    }

    /**
     * Linear search by id among visible subareas only; it returns the first match or null.
     */
    public static StatusTabSubarea findSubarea(long subareaId) {
        List<StatusTabSubarea> subareaList = getVisibleSubareas();
        if (subareaList != null && !subareaList.isEmpty()) {
            for (StatusTabSubarea subarea : subareaList) {
                if (subarea != null && subarea.id == subareaId) {
                    return subarea;
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * When no id matches it falls back to the first child, so a non-null result does not mean the
     * id was found. It returns null when the subarea is null or has no children, or when the first
     * child is itself null.
     */
    public static SubareaChild findChild(StatusTabSubarea subarea, long childSubareaId) {
        if (subarea != null) {
            List<SubareaChild> childList = subarea.childList;
            if (childList != null && !childList.isEmpty()) {
                for (SubareaChild child : subarea.childList) {
                    if (child != null && child.id == childSubareaId) {
                        return child;
                    }
                }

                return subarea.childList.get(0);
            }
        }

        return null;
    }

    /**
     * Picks the quality for the current network: wifi first, then a mobile connection (g4),
     * otherwise other. It returns 0 when the config or its quality section is missing. Because
     * wifi is checked first, it wins when both connections report true.
     */
    public static int getImageQuality() {
        if (ConfigDataManager.getInstance().appConfig != null && ConfigDataManager.getInstance().appConfig.config != null) {
            StatusQualityConfig config = ConfigDataManager.getInstance().appConfig.config.statusImageQuality;
            if (config == null) {
                return 0;
            } else if (NetworkMonitor.isWifi()) {
                return config.wifi;
            } else {
                return NetworkMonitor.isMobileConnected() ? config.g4 : config.other;
            }
        } else {
            return 0;
        }
    }

    /**
     * Returns the configured groups, or null when no config is loaded.
     */
    public static StatusTabGroups getEditSourceTagList() {
        return ConfigDataManager.getInstance().appConfig != null && ConfigDataManager.getInstance().appConfig.config != null ? ConfigDataManager.getInstance().appConfig.config.editSourceTagList : null;
    }

    /**
     * Returns the configured watermark, or null when no config is loaded.
     */
    public static StatusWatermark getWatermark() {
        return ConfigDataManager.getInstance().appConfig != null && ConfigDataManager.getInstance().appConfig.config != null ? ConfigDataManager.getInstance().appConfig.config.statusWatermark : null;
    }
}
