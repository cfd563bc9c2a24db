/*
 * Gathers every file below the given directories and deletes them oldest first until the total
 * size is at most keepBytes, then optionally prunes empty sub-directories. Either setter may
 * supply the finish Runnable; both write the same field, so the last call wins.
 */
package cache;

import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Empties the given cache directories in the background, oldest files first, until at most
 * keepBytes are left (0 empties them); with removeDirs the emptied sub-directories go too. The
 * finish listener runs on the main thread.
 */
public class CacheCleanTask extends AsyncTask<Void, Void, Void> {
    private final List<String> paths;
    private final long keepBytes;
    private final boolean removeDirs;
    private Runnable onFinish;

    public CacheCleanTask(List<String> paths, long keepBytes, boolean removeDirs) {
        this.paths = paths == null ? new ArrayList<>() : paths;
        this.keepBytes = keepBytes;
        this.removeDirs = removeDirs;
    }

    public void setOnComplete(Runnable onFinish) {
        this.onFinish = onFinish;
    }

    public void setOnFinishListener(Runnable onFinish) {
        this.onFinish = onFinish;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            if (path == null) {
                continue;
            }
            collect(new File(path), files);
        }
        // Sorting by modification time ascending makes the loop below delete oldest first.
        // Example: sizes 40, 30 and 50 (oldest to newest) total 120 with keepBytes 60; deleting 40
        // leaves 80, deleting 30 leaves 50, and the loop stops.
        files.sort(Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (File f : files) {
            if (total <= keepBytes) {
                break;
            }
            long size = f.length();
            // A file that fails to delete keeps its size in the total, so the loop moves on to the
            // next file.
            if (f.delete()) {
                total -= size;
            }
        }
        // Directories are pruned only when everything was meant to go; with a positive keepBytes
        // they are left alone.
        if (removeDirs && keepBytes <= 0) {
            for (String path : paths) {
                if (path == null) {
                    continue;
                }
                removeEmptyDirs(new File(path), false);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        if (onFinish != null) {
            onFinish.run();
        }
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else {
                out.add(child);
            }
        }
    }

    /**
     * Children are handled before their parent, so a directory emptied by the recursion can itself
     * go. The top directory is passed self false and is kept, and File.delete fails on a directory
     * that still holds entries.
     */
    private static void removeEmptyDirs(File dir, boolean self) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : Arrays.asList(children)) {
                if (child.isDirectory()) {
                    removeEmptyDirs(child, true);
                }
            }
        }
        if (self) {
            dir.delete();
        }
    }
}
