/*
 * Decides when the template cache directory needs pruning and removes entries more than seven days
 * old. The earliest lastModified time among the remaining entries is kept in shared preferences.
 * shouldClean compares that time with a cutoff seven days back. cleanDirectory with shouldCheck
 * true deletes old entries and stores the new earliest time. getCutoffTime changes the instance's
 * shared Calendar on every call.
 */
package template;

import android.content.SharedPreferences;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;


import util.FileUtils;

public class TemplateCleaner {

    /*清理法则
    1、记录缓存目录文件中最早创建时间，通过对比两个时间是否相差7天来决定是否清理缓存。
    2、每次清理缓存时，如果缓存目录文件还剩文件，需要更新这个最早创建时间记录。
    3、File的记录最早创建时间参照file.lastModified()获取
    */
    private static final String Record_EarlyCreateTime = "template_record_early_create_tps";
    public final Calendar calendar = Calendar.getInstance();

    public static final class InstanceHolder {
        public static final TemplateCleaner INSTANCE = new TemplateCleaner();

        public static TemplateCleaner getInstance() {
            return INSTANCE;
        }
    }

    public static TemplateCleaner getInstance() {
        return InstanceHolder.getInstance();
    }

    //没有记录时只记录最早创建时间并返回false；最早创建时间早于7天前时返回true
    public boolean shouldClean(File parentPath) {
        long earlyCreateTime = AppStorage.getCommonPrefs().getLong(Record_EarlyCreateTime, 0L);
        // shouldCheck false makes cleanDirectory only measure and store the earliest time, so
        // nothing is deleted on this first call.
        if (earlyCreateTime == 0) {
            cleanDirectory(parentPath, false);
            return false;
        }
        if (getCutoffTime(System.currentTimeMillis()) > earlyCreateTime) {
            return true;
        }
        return false;
    }

    /**
     * Subtracts seven calendar days rather than 7×24 hours, so across a daylight-saving change the
     * gap may differ from 168 hours.
     */
    public final long getCutoffTime(long timeMillis) {
        Date date = new Date(timeMillis);
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        return calendar.getTime().getTime();
    }

    public void cleanDirectory(File parentFile, boolean shouldCheck) {
        if (parentFile == null || !parentFile.exists() || !parentFile.isDirectory() || parentFile.listFiles().length <= 0) {
            return;
        }
        long earlyCreateTime = 0;
        File[] files = parentFile.listFiles();
        for (File f : files) {
            long lastModified = f.lastModified();
            // An entry is deleted only when shouldCheck is true and its lastModified is before the
            // cutoff. The cutoff is recomputed from the current time for each entry.
            if (shouldCheck && getCutoffTime(System.currentTimeMillis()) > lastModified) {
                if (f.isFile()) {
                    FileUtils.delete(f);
                }
                if (f.isDirectory()) {
                    try {
                        FileUtils.deleteDirectory(f);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // 0 doubles as "unset", so the minimum starts from the first remaining entry.
            if (f.exists() && (earlyCreateTime == 0 || earlyCreateTime > lastModified)) {
                earlyCreateTime = lastModified;
            }
        }
        // The record is updated only when entries remain; if everything was deleted, the earlier
        // stored time is left in place.
        if (parentFile.listFiles().length > 0) {
            saveEarlyCreateTime(earlyCreateTime);
        }
    }

    /**
     * commit writes synchronously on the calling thread.
     */
    public static void saveEarlyCreateTime(long time) {
        SharedPreferences.Editor editor = AppStorage.getCommonPrefs().edit();
        editor.putLong(Record_EarlyCreateTime, time);
        editor.commit();
    }
}
