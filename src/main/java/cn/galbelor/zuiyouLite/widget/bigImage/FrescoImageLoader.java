/*
 * Fetches images for the big-image viewer through Fresco and reports each stage to a LoadCallback
 * on the Android main thread. load first posts the start notice and closes any earlier fetch with
 * the same task id. It then asks the image pipeline for the encoded bytes of the Uri and
 * subscribes a DownloadTask on the app's IO executor; that task's error, progress and success
 * hooks are each re-posted to the main thread. Running fetches live in a concurrent map keyed by
 * task id, so both cancel and a repeated load close the previous data source.
 */
package cn.galbelor.zuiyouLite.widget.bigImage;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;

import rx.functions.Action0;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import app.image2.DownloadTask;
import analytics.log.ErrorLogger;
import sg.selsavik.R;
import util.ColorUtils;
import com.facebook.drawee.drawable.ScalingUtils.ScaleType;
import rx.android.schedulers.AndroidSchedulers;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;

public class FrescoImageLoader implements ImageLoader {

    /**
     * One open data source per task id; put silently replaces an existing entry, so cancelTask
     * must close the old source before a new one is stored.
     */
    public final ConcurrentHashMap<Long, DataSource<CloseableReference<PooledByteBuffer>>> loadTasks = new ConcurrentHashMap<>();
    public final Context context;

    public FrescoImageLoader(Context context) {
        this.context = context;
    }

    public static FrescoImageLoader create(Context context) {
        return new FrescoImageLoader(context);
    }

    @Override
    public void cancel(int taskID) {
        // The int id widens to long, so it matches the key load stored for the same number.
        cancelTask(taskID);
    }

    @Override
    public View createThumbnail(BigImageView parent, Uri source, int scaleType) {
        // Inflated with attachToRoot false, so the view takes the parent's layout params but the
        // caller decides where to add it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_fresco_thumbnail, parent, false);
        SimpleDraweeView draweeView = (SimpleDraweeView) view;
        AbstractDraweeController controller = Fresco
                .newDraweeControllerBuilder().setUri(source).build();

        // Values 1 and 2 both select CENTER_INSIDE; any other value leaves the scale type set in
        // the layout.
        switch (scaleType) {
            case 1:
                draweeView.getHierarchy().setActualImageScaleType(ScaleType.CENTER_INSIDE);
                break;
            case 2:
                draweeView.getHierarchy().setActualImageScaleType(ScaleType.CENTER_INSIDE);
                break;
            default:
                break;
        }

        draweeView.setController(controller);

        draweeView.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model));
        return draweeView;
    }

    @Override
    public void load(long taskID, Uri source, final LoadCallback callback) {
        //收函数通知任务开始
        ImageRequest request = ImageRequest.fromUri(source);
        // The start notice runs on the main thread as onStart followed by onProgress(0), and is
        // queued before the fetch begins.
        AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                callback.onStart();
                callback.onProgress(0);
            }
        });

        //取消老的任务
        cancelTask(taskID);
        //执行任务
        DataSource<CloseableReference<PooledByteBuffer>> task = Fresco
                .getImagePipeline()
                .fetchEncodedImage(request, true);
        task.subscribe(new DownloadTask(source) {
            @Override
            public void onError(Throwable t) {
                // Logged on the IO executor thread, before the error is handed to the main thread.
                ErrorLogger.log(t);

                AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                    @Override
                    public void call() {
                        callback.onError(t);
                    }
                });
            }

            @Override
            public void onProgress(final int progress) {
                AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                    @Override
                    public void call() {
                        callback.onProgress(progress);
                    }
                });
            }

            @Override
            public void onSuccess(final File cacheFile) {
                // All three success calls run in one main-thread task in this order, so onFinish
                // always comes after onCacheFile; the error path calls only onError.
                AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                    @Override
                    public void call() {
                        callback.onSuccess(cacheFile);
                        callback.onCacheFile(cacheFile);
                        callback.onFinish();
                    }
                });
            }
        }, AppStorage.getExecutor().ioExecutor());

        // Stored after subscribing, so a later load or cancel with this id closes this source.
        trackTask(taskID, task);

    }

    public final void cancelTask(long taskID) {
        // An unknown id gives null and is skipped; closing the removed source cancels that fetch.
        DataSource<CloseableReference<PooledByteBuffer>> remove = loadTasks.remove(taskID);
        if (remove != null) {
            remove.close();
        }
    }

    public final void trackTask(long taskID, DataSource<CloseableReference<PooledByteBuffer>> task) {
        loadTasks.put(taskID, task);
    }
}
