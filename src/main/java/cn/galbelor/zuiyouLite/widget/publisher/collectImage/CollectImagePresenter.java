/*
 * Loads, caches and deletes the current user's collected images. loadImageList fetches a page from
 * the API; on a refresh it puts the page in the shared CollectImageSession and in the file cache.
 * loadFromCache feeds the same callback from the cached file. A delete removes the image from the
 * session at once and then calls cancelFavorite; on error a timer retries twice, and only a failed
 * second retry reports onDeleteFailed. Running requests and retry timers are kept per image id in
 * PostRequestHolder entries, so a new delete or a success can cancel them.
 */
package cn.galbelor.zuiyouLite.widget.publisher.collectImage;

import app.json.JsonHelper;
import app.media3.PostRequestHolder;
import app.task.scheduler.AppScheduler;

import cn.galbelor.zuiyouLite.feature.account.Account;


import io.reactivex.schedulers.Schedulers;

import app.collections.CollectionUtils;

import userdata.ImageListJson;
import userdata.UserApiClient;

import rx.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;


import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class CollectImagePresenter {
    /**
     * File cache shared by all methods. The static getCache helper reads it from the anonymous
     * subscribers.
     */
    public CollectImageCache cache = new CollectImageCache();
    /**
     * Delay in seconds before the first delete retry. The second retry follows 2 seconds later, as
     * set in scheduleRetry.
     */
    public static int retryTimeout = 60;

    public UserApiClient api = new UserApiClient();//网络请求
    /**
     * Replaced on each loadImageList call.
     */
    public Subscription requestSubscription;//网络请求订阅句柄
    /**
     * Reused single-element id list. Each delete request clears it and adds its one id before
     * calling cancelFavorite.
     */
    public List<Long> newsIds;

    /**
     * Keyed by image id. Each holder carries the API request Subscription and the retry timer
     * Disposable for that id.
     */
    private final Map<Long, PostRequestHolder> subscriptionMap = new HashMap<>();

    /**
     * Per-id request holders. The map is also held strongly by this presenter, so the
     * SoftReference is not reclaimed and running requests stay tracked.
     */
    public final SoftReference<Map<Long, PostRequestHolder>> subscriptions = new SoftReference<>(subscriptionMap);

    /**
     * more is passed on from ImageListJson.more. onFailure(true) means no usable data came back,
     * and onFailure(false) means an error was signalled.
     */
    public interface LoadCallback {
        void onSuccess(ImageListJson imgList, int more);

        void onFailure(boolean isNoContent);
    }

    public interface DeleteCallback {
        void onDeleteSuccess();

        void onDeleteFailed();
    }

    /**
     * Error consumer for the retry timer. It discards every error, including exceptions thrown by
     * retryDelete.
     */
    public static void ignoreError(Throwable throwable) throws Exception {
    }

    /**
     * Starts the delete and records its Subscription under the id, so a later delete or a success
     * for that id can cancel it.
     */
    public void deleteImage(DeleteCallback deleteCallback, long id) {
        Subscription deleteSubscription = requestDelete(deleteCallback, id);
        addSubscription(id, deleteSubscription);
    }

    //删除图片网络请求
    public Subscription requestDelete(final DeleteCallback deleteCallback, final long id) {
        // Cancels any running request and any pending retry timer for this id first, so an earlier
        // attempt for the same image cannot still fire.
        removeSubscription(id);//删除之前任务监听
        // The image leaves the in-memory list before the server replies, and the failure paths
        // below do not put it back.
        CollectImageSession.getInstance().removeImage(id);
        if (newsIds == null) {
            newsIds = new ArrayList<>();
        }
        newsIds.clear();
        newsIds.add(id);

        // Subscribes to the API Observable on the RxJava 1 io scheduler and delivers results on
        // AppScheduler's scheduler.
        return api.cancelFavorite(newsIds)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Subscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        if (deleteCallback != null) {
                            deleteCallback.onDeleteSuccess();
                            // The cache file is deleted rather than edited, so cache reads find
                            // nothing until a refresh writes the file again.
                            getCache(CollectImagePresenter.this).deleteCache(Account.INSTANCE.getUserId());
                            // Removing the holder also disposes any retry timer stored for this
                            // id.
                            cancelSubscription(CollectImagePresenter.this, id);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (deleteCallback != null) {
                            // The first failure does not call the callback; scheduleRetry takes
                            // over, and the callback hears back only from a retry.
                            scheduleRetry(deleteCallback, id);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Timer entry point. i is the retry number that scheduleRetry emits (1 or 2). The new request
     * replaces the stored request in the holder, while the timer Disposable stays.
     */
    public final void retryDelete(final DeleteCallback deleteCallback, final long id, Long i) throws Exception {
        Subscription subscription = requestDeleteWithRetry(deleteCallback, id, i);
        addSubscription(id, subscription);
    }

    //加载网络列表数据
    public void loadImageList(final LoadCallback loadCallback, int offset, boolean isRefresh) {
        // Asks for 19 items on a refresh and 20 otherwise, starting at offset.
        requestSubscription = api.fetchFavorites(offset, isRefresh ? 19 : 20)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Subscriber<ImageListJson>() {
                    @Override
                    public void onNext(ImageListJson imageListJson) {
                        if (imageListJson != null) { // success
                            // Only a refresh replaces the session list and rewrites the cache;
                            // later pages go only to the callback.
                            if (isRefresh) {
                                CollectImageSession.getInstance().setData(imageListJson);
                                saveToCache(imageListJson, Account.INSTANCE.getUserId());
                            }
                            if (loadCallback != null) {
                                loadCallback.onSuccess(imageListJson, imageListJson.more);
                            }
                        } else {
                            // A null body counts as no content and is reported as onFailure(true).
                            if (loadCallback != null) {
                                loadCallback.onFailure(true);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadCallback != null) {
                            loadCallback.onFailure(false);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Reads the cached JSON for the given user id on the io scheduler and hands it to the callback
     * like a network page. A usable result also becomes the session list.
     */
    public void loadFromCache(final LoadCallback loadCallback, final long id) {
        Observable.create(new Observable.OnSubscribe<ImageListJson>() {
            @Override
            public void call(Subscriber<? super ImageListJson> subscriber) {
                ImageListJson data = JsonHelper.parseObject(getCache(CollectImagePresenter.this).readCache(id), ImageListJson.class);
                subscriber.onNext(data);
                subscriber.onCompleted();
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Subscriber<ImageListJson>() {
                    @Override
                    public void onNext(ImageListJson imageListJson) {
                        if (loadCallback != null) {
                            // Data with a null imgList is treated like missing data and reported
                            // as onFailure(true).
                            if (imageListJson != null && imageListJson.imgList != null) {
                                CollectImageSession.getInstance().setData(imageListJson);

                                loadCallback.onSuccess(imageListJson, imageListJson.more);

                            } else {
                                loadCallback.onFailure(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadCallback != null) {
                            loadCallback.onFailure(false);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                });
    }

    /**
     * Returns false when cache is null, so a missing cache object never reports a missing cache
     * file.
     */
    public boolean isCacheMissing(long id) {
        return cache != null && !cache.hasCache(id);
    }

    /**
     * Stores a retry timer for uid, either creating the holder or replacing its Disposable. A null
     * or already disposed timer is ignored. The method is synchronized on the presenter, like
     * addSubscription and removeSubscription.
     */
    public synchronized void addDisposable(long uid, Disposable disposable) {
        if (subscriptions == null || disposable == null || disposable.isDisposed()) return;
        Map<Long, PostRequestHolder> mapSoftReference = subscriptions.get();
        if (mapSoftReference != null) {
            PostRequestHolder postRequestHolder = mapSoftReference.get(uid);
            if (postRequestHolder == null) {
                postRequestHolder = new PostRequestHolder(uid, disposable);
            } else {
                postRequestHolder.setDisposable(disposable);
            }

            mapSoftReference.put(uid, postRequestHolder);

        }
    }

    /**
     * Works like addDisposable but for the request Subscription. One that is already unsubscribed
     * is not stored, for instance a request that finished before this call.
     */
    public synchronized void addSubscription(long postId, Subscription subscription) {
        if (subscriptions == null || subscription == null || subscription.isUnsubscribed())
            return;
        Map<Long, PostRequestHolder> mapSoftReference = subscriptions.get();
        if (mapSoftReference != null) {
            PostRequestHolder postRequestHolder = mapSoftReference.get(postId);
            if (postRequestHolder == null)
                postRequestHolder = new PostRequestHolder(postId, subscription);
            else postRequestHolder.setRequest(subscription);

            mapSoftReference.put(postId, postRequestHolder);
        }

    }

    /**
     * Unsubscribes the request, disposes the timer, then drops the entry. An unknown id or an
     * empty map changes nothing.
     */
    public final synchronized void removeSubscription(long postId) {
        if (subscriptions != null) {
            Map<Long, PostRequestHolder> mapSoftReference = subscriptions.get();
            if (CollectionUtils.isMapNotEmpty(mapSoftReference)) {
                if (mapSoftReference.get(postId) != null) {
                    Subscription subscription = mapSoftReference.get(postId).getRequest();
                    if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
                    Disposable disposable = mapSoftReference.get(postId).getDisposable();
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                    mapSoftReference.remove(postId);
                }
            }
        }
    }

    //删除图片网络请求
    public final Subscription requestDeleteWithRetry(final DeleteCallback deleteCallback, final long id, final Long retryCount) {
        if (newsIds == null) {
            newsIds = new ArrayList<>();
        }
        newsIds.clear();
        newsIds.add(id);

        // Used only by retries, so a failure here neither updates the session nor schedules
        // another retry.
        return api.cancelFavorite(newsIds)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Subscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        if (deleteCallback != null) {
                            deleteCallback.onDeleteSuccess();
                            getCache(CollectImagePresenter.this).deleteCache(Account.INSTANCE.getUserId());
                            cancelSubscription(CollectImagePresenter.this, id);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // retryCount is the timer value, unboxed for this comparison. A failure
                        // after retry 1 is silent, and the failure after retry 2 calls
                        // onDeleteFailed.
                        if (deleteCallback != null && retryCount == 2) {
                            deleteCallback.onDeleteFailed();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    public void saveToCache(ImageListJson beans, long uid) {
        // Writes only non-empty lists, so an empty refresh leaves the previous cache file in
        // place.
        if (cache != null && beans != null && beans.imgList != null && beans.imgList.size() != 0) {
            cache.saveCache(JsonHelper.toJsonString(beans), uid);
        }
    }

    public void scheduleRetry(DeleteCallback deleteCallback, long id) {
        // intervalRange(1, 2, 60, 2, SECONDS) emits 1 after 60 seconds and 2 after 62, and each
        // value starts a retry on the main thread. If retry 1 succeeds, its subscriber removes the
        // holder and disposes this timer, so retry 2 never runs.
        Disposable poll = io.reactivex.Observable.intervalRange(1, 2, retryTimeout, 2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    retryDelete(deleteCallback, id, i);
                }, CollectImagePresenter::ignoreError);
        // Stored under the same id as the failed request, so a new delete for the id, or a
        // success, cancels it.
        addDisposable(id, poll);
    }

    /**
     * Static accessor used from the anonymous subscribers.
     */
    public static CollectImageCache getCache(CollectImagePresenter collectImagePresenter)
    {
        return collectImagePresenter.cache;
    }

    /**
     * Static helper used from the anonymous subscribers to drop the id's holder.
     */
    public static void cancelSubscription(CollectImagePresenter collectImagePresenter, long id)
    {
        collectImagePresenter.removeSubscription(id);
    }

}
