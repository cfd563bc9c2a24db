/*
 * Loads every cached download item on an RxJava IO thread and passes the list to a callback on the
 * scheduler from AppScheduler. The ViewModel holds no state of its own; each call to
 * getAllDownloadTask starts a new one-shot load. Callers receive either the list or null on error.
 */
package cn.galbelor.zuiyouLite.ui.me.download.Downloading;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import java.util.List;

import app.task.scheduler.AppScheduler;
import status.cache.StatusCacheLoader;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import downloads.DownloadItem;

public class DownloadingDataModel extends ViewModel {

    public static DownloadingDataModel newInstance(FragmentActivity context) {
        // ViewModelProviders.of(activity).get returns the same instance for as long as that
        // activity's ViewModelStore lives.
        return ViewModelProviders.of(context).get(DownloadingDataModel.class);
    }

    public void getAllDownloadTask(final ResultCallback resultCallback) {
        Observable.create((Observable.OnSubscribe<List<DownloadItem>>) subscriber -> {
            subscriber.onStart();
            // Because of subscribeOn(Schedulers.io()) this cache read runs off the main thread.
            List<DownloadItem> newDownloadItems = StatusCacheLoader.getAllCacheItems();
            subscriber.onNext(newDownloadItems);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Subscriber<List<DownloadItem>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Null is the only failure signal, so the callback must handle a null
                        // list.
                        resultCallback.onResult(null);
                    }

                    @Override
                    public void onNext(List<DownloadItem> downloadItems) {
                        // The loader emits once, so the callback runs at most once per call.
                        resultCallback.onResult(downloadItems);
                    }
                });
    }

    public interface ResultCallback {
        void onResult(List<DownloadItem> data);
    }
}
