/*
 * Orders download items in place by the files at their paths, under a numeric mode: 1 by
 * case-insensitive name, 2 by size ascending, 3 by modification time newest first, 4 by kind of
 * path. sortFiles hands Collections.sort a lambda that goes through compare to compareByMode.
 * compareByMode builds File objects and dispatches to the helper comparators, and modes 2 to 4
 * break ties by name.
 */
package app.collections;

import android.text.TextUtils;

import java.io.File;
import java.util.Collections;
import java.util.List;

import downloads.DownloadItem;

public class FileSorter {

    public static int compare(int field, DownloadItem first, DownloadItem second) {
        return compareByMode(first, second, field);
    }

    /**
     * Both names are lowercased with the default locale before comparing, and the raw compareTo
     * result is collapsed to -1, 0 or 1.
     */
    public static int compareNames(File first, File second) {
        String firstName = first.getName().toLowerCase();
        String secondName = second.getName().toLowerCase();
        int order = firstName.compareTo(secondName);
        if (order == 0) {
            return 0;
        } else if (order < 0) {
            return -1;
        } else {
            return 1;
        }
    }

    /**
     * The reversed sign puts larger timestamps first: 2000 against 1000 gives -1, so the newer
     * file sorts earlier.
     */
    public static int compareModifiedDesc(long first, long second) {
        long difference = first - second;
        if (difference > 0) {
            return -1;
        } else if (difference == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    public static int compareSize(long first, long second) {
        long difference = first - second;
        if (difference > 0) {
            return 1;
        } else if (difference == 0) {
            return 0;
        } else {
            return -1;
        }

    }

    /**
     * Sorts paths that are neither a file nor a directory first, then files, then directories: a
     * directory against a file gives 1, and a file against a directory gives -1. Two directories,
     * two files or two such other paths give 0.
     */
    public static int compareTypes(File first, File second) {
        int type = 0;

        if (first.isDirectory() && second.isDirectory()) {
            type = 0;
        } else if (first.isDirectory() && second.isFile()) {
            type = 1;
        } else if (first.isFile() && second.isDirectory()
                || !first.isFile() && !first.isDirectory() && (second.isFile() || second.isDirectory())) {
            type = -1;
        } else if (!second.isFile() && !second.isDirectory() && (first.isFile() || first.isDirectory())) {
            type = 1;
        }

        return type;
    }

    public static int compareByMode(DownloadItem first, DownloadItem second, int field) {
        int compareResult = 0;
        try {
            // Null items or empty paths compare equal to everything, and so does any mode other
            // than 1 to 4.
            if (first == null || second == null || TextUtils.isEmpty(first.filePath) || TextUtils.isEmpty(second.filePath)) {
                return compareResult;
            }
            File file1 = new File(first.filePath);
            File file2 = new File(second.filePath);
            if (field == 1) {//按名称排序
                compareResult = FileSorter.compareNames(file1, file2);
            } else if (field == 2) {//按大小排序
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
            // Any Throwable, such as a SecurityException from a File query, is printed, and the
            // result reached so far is returned.
            throwable.printStackTrace();
        }
        return compareResult;
    }

    public static List<DownloadItem> sortFiles(List<DownloadItem> downloadItems, final int field) {

        // Sorts the caller's list in place and returns that same list.
        Collections.sort(downloadItems, (first, second) -> FileSorter.compare(field, first, second));

        return downloadItems;
    }

}
