package app.collections;

import android.text.TextUtils;

import java.io.File;
import java.util.Collections;
import java.util.List;

import downloads.DownloadItem;

/**
 * Comparator helpers that order DownloadItems by the files at their paths.
 */
public class FileSorter {

    public static int compare(int field, DownloadItem obj1, DownloadItem obj2) {
        return compareByMode(obj1, obj2, field);
    }

    /**
     * Case-insensitive, using the default locale's lowercase. The result is clamped to -1, 0 or 1.
     */
    public static int compareNames(File obj1, File obj2) {
        String s1 = obj1.getName().toLowerCase();
        String s2 = obj2.getName().toLowerCase();
        int themesType = s1.compareTo(s2);
        if (themesType == 0) {
            return 0;
        } else if (themesType < 0) {
            return -1;
        } else {
            return 1;
        }
    }

    /**
     * Descending: the larger timestamp sorts first.
     */
    public static int compareModifiedDesc(long obj1, long obj2) {
        long day = obj1 - obj2;
        if (day > 0) {
            return -1;
        } else if (day == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Ascending: the smaller size sorts first.
     */
    public static int compareSize(long obj1, long obj2) {
        long day = obj1 - obj2;
        if (day > 0) {
            return 1;
        } else if (day == 0) {
            return 0;
        } else {
            return -1;
        }

    }

    /**
     * Two directories compare equal. A directory against a file returns 1, which places the
     * directory after the file.
     */
    public static int compareTypes(File obj1, File obj2) {
        int type = 0;

        if (obj1.isDirectory() && obj2.isDirectory()) {
            type = 0;
        } else if (obj1.isDirectory() && obj2.isFile()) {
            type = 1;
        } else if (obj1.isFile() && obj2.isDirectory()
                || !obj1.isFile() && !obj1.isDirectory() && (obj2.isFile() || obj2.isDirectory())) {
            type = -1;
        } else if (!obj2.isFile() && !obj2.isDirectory() && (obj1.isFile() || obj1.isDirectory())) {
            type = 1;
        }

        return type;
    }

    /**
     * field 1 sorts by name, 2 by size, 3 by modified time and 4 by type. Any other value makes
     * every pair equal. Null items or empty paths compare as 0. Ties on size, time or type fall
     * back to name. A thrown error is printed, and the result computed so far is returned.
     */
    public static int compareByMode(DownloadItem obj1, DownloadItem obj2, int field) {
        int compareResult = 0;
        try {
            if (obj1 == null || obj2 == null || TextUtils.isEmpty(obj1.filePath) || TextUtils.isEmpty(obj2.filePath)) {
                return compareResult;
            }
            File file1 = new File(obj1.filePath);
            File file2 = new File(obj2.filePath);
            if (field == 1) {//按名称排序
                compareResult = FileSorter.compareNames(file1, file2);
            } else if (field == 2) {//按大小排序
                // length() returns 0 for a missing file, so it sorts alongside empty files.
                long fileSize1 = file1.length();
                long fileSize2 = file2.length();
                compareResult = compareSize(fileSize1, fileSize2);
                if (compareResult == 0) {
                    compareResult = FileSorter.compareNames(file1, file2);
                }
            } else if (field == 3) {//按时间排序
                long lastModified1 = file1.lastModified();
                long lastModified2 = file2.lastModified();
                compareResult = FileSorter.compareModifiedDesc(lastModified1, lastModified2);
                if (compareResult == 0) {
                    compareResult = FileSorter.compareNames(file1, file2);
                }
            } else if (field == 4) {//按类型排序
                compareResult = compareTypes(file1, file2);
                if (compareResult == 0) {
                    compareResult = FileSorter.compareNames(file1, file2);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return compareResult;
    }

    /**
     * Sorts in place and returns the same list. Collections.sort is stable, so items that compare
     * equal keep their input order.
     */
    public static List<DownloadItem> sortFiles(List<DownloadItem> downloadItems, final int field) {

        Collections.sort(downloadItems, (obj1, obj2) -> FileSorter.compare(field, obj1, obj2));

        return downloadItems;
    }

}
