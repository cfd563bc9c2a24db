/*
 * Collects cached files with their sizes and timestamps, then deletes the oldest ones until a size
 * target is met. CacheCleaner fills it through addFile, calls trimTo, then calls clearEntries.
 * totalSize is the running sum of every added size, reduced as files are deleted.
 */
package cn.galbelor.zuiyouLite.common.instance;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CacheTrimmer {

    public ArrayList<CacheFile> files = new ArrayList<>();

    public long totalSize;

    public void clearEntries() {
        totalSize = 0L;
        files.clear();
    }

    /**
     * Walks the files oldest first, deleting each one and subtracting its size, and stops once the
     * total is at or below the target. For example, with a 150 MB old file, an 80 MB newer file
     * and a 100 MB target, only the 150 MB file is deleted.
     */
    public void trimTo(long targetSize) {
        sortByModifiedTime();
        for (CacheFile cacheFile : files) {
            File file = new File(cacheFile.path);
            file.delete();
            totalSize -= cacheFile.size;
            if (totalSize <= targetSize) {
                break;
            }
        }

    }

    public void addFile(CacheFile file) {
        files.add(file);
        totalSize += file.size;
    }

    public final void sortByModifiedTime() {
        try {
            // Sorts in ascending lastModified order, so the oldest file comes first.
            Comparator comparator = new Comparator<CacheFile>() {
                @Override
                public int compare(CacheFile o1, CacheFile o2) {
                    if (o1.lastModified > o2.lastModified) {
                        return 1;
                    }
                    return o1.lastModified < o2.lastModified ? -1 : 0;
                }
            };
            Collections.sort(files, comparator);
        } catch (Exception ignored) {
        }
    }

    /**
     * An inner class, so instances must be created through a trimmer object.
     */
    public class CacheFile {
        public String path;
        public long size;
        public long lastModified;

        public CacheFile(String path, long size, long lastModified) {
            this.path = path;
            this.size = size;
            this.lastModified = lastModified;
        }

    }

}
