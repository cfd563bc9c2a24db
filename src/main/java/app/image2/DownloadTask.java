/*
 * Fresco data subscriber that saves a fetched encoded image to a file named from its URI. The file
 * goes under the tmp cache directory, or under the app cache directory as a fallback. Subclasses
 * get onProgress while loading, then onSuccess with the file or onError with the cause. The
 * finished flag stops progress reports once a success or a failure has been handled.
 */
package app.image2;

import android.net.Uri;
import android.system.ErrnoException;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.common.instance.CacheCleaner;

import com.facebook.common.memory.PooledByteBuffer;

import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;

import util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.facebook.common.references.CloseableReference;

import com.facebook.common.memory.PooledByteBufferInputStream;

import util.AccountUtils;

abstract public class DownloadTask extends BaseDataSubscriber<CloseableReference<PooledByteBuffer>> {

    /**
     * Volatile so that a write from a result handler is seen by progress callbacks running on
     * other threads.
     */
    public volatile boolean finished;

    public Uri uri;

    public File file;

    public String cacheDir = AppStorage.getCacheDirs().getTmpDir();

    public DownloadTask(Uri uri) {
        this.uri = uri;
    }

    @Override
    public void onProgressUpdate(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        if (!finished) {
            // Fresco progress runs from 0 to 1, so 0.375 becomes 37.
            onProgress((int) (dataSource.getProgress() * 100));
        }
    }

    @Override
    public void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        finished = true;
        if (dataSource == null) {
            onError(new RuntimeException("onFailureImpl"));
        } else {
            // Keeps the data source's failure as the cause when a data source is present.
            onError(new RuntimeException("onFailureImpl", dataSource.getFailureCause()));
        }
    }

    @WorkerThread
    abstract public void onSuccess(File file);

    @WorkerThread
    abstract public void onError(Throwable cause);

    @WorkerThread
    abstract public void onProgress(int progress);

    @Override
    public void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        // Intermediate results are ignored; only the final result is written.
        if (!dataSource.isFinished() || !dataSource.hasResult()) {
            return;
        }
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        CloseableReference<PooledByteBuffer> ref = null;
        try {
            // An empty or null tmp path falls back to the app cache directory before the checks
            // below.
            if (TextUtils.isEmpty(cacheDir)) {
                cacheDir = BaseApplication.getAppContext().getCacheDir().getAbsolutePath();
            }
            // Without external storage (no tmp dir), or when the directory can't be made, the
            // app's cache directory is used.
            File cacheDir = this.cacheDir == null ? null : new File(this.cacheDir);
            if (cacheDir != null && !cacheDir.exists()) {
                FileUtils.makeDirs(cacheDir);
            }
            if (cacheDir == null || !cacheDir.isDirectory()) {
                cacheDir = BaseApplication.getAppContext().getCacheDir();
            }
            ref = dataSource.getResult();
            inputStream = new PooledByteBufferInputStream(ref.get());
            // Any existing file with this name is removed below and then rewritten.
            file = new File(cacheDir, AccountUtils.toFileName(uri.toString()));
            try {
                //文件存在则删除，否则创建新文件
                if (file.exists()) {
                    // After deletion the path is free again; the FileOutputStream below creates
                    // the file.
                    FileUtils.deleteFile(file);
                } else {
                    file.createNewFile();
                }
            } catch (IOException e) {
                //创建文件失败下使用缓存目录
                file = new File(BaseApplication.getAppContext().getCacheDir(), AccountUtils.toFileName(uri.toString()));
                file.createNewFile();
            }
            outputStream = new FileOutputStream(file);
            // The byte count is not needed here; a read or write failure throws into the catch
            // below.
            IoUtils.copyToInt(inputStream, outputStream);
            // Marked finished before onSuccess, so progress updates arriving during or after the
            // callback are dropped.
            finished = true;
            onSuccess(file);
        } catch (Exception e) {
            e.printStackTrace();
            e.printStackTrace();
            onError(e);
            // Errno failures, whether direct or wrapped, also start an async trim of the cache.
            if (e instanceof ErrnoException || e.getCause() instanceof ErrnoException) {
                CacheCleaner.startTrimAsync();
            }
        } finally {
            // 无论成功与否 关闭流
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(outputStream);
            // Releases the pooled buffer reference taken from the data source; closeSafely accepts
            // null, which covers failures before getResult.
            CloseableReference.closeSafely(ref);
        }
    }
}
