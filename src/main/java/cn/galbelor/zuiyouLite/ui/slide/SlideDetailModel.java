/*
 * ViewModel that keeps the slide's post list in a file per tag under the app files directory.
 * loadPostList reads and parses it on an IO thread and hands the result to PostListCallback on the
 * main thread. onSlideViewEnd stores the last index in shared preferences, writes the filtered
 * visited list to the same file, and then posts a SlideEvent naming the tag. bindTagName should
 * run first so both paths use the same tag.
 */
package cn.galbelor.zuiyouLite.ui.slide;


import livebus.LiveDataBus;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import util.FileUtils;
import app.post.request.PostListApi;
import app.messages.SlideEvent;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostViewHolderFactory;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.json.JsonHelper;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SlideDetailModel extends ViewModel {

    /**
     * Chooses the cache file name and the preference key; the file name falls back to "cache" when
     * empty, while the key concatenates the tag as is.
     */
    private String tagName;

    private PostListApi postListApi = PostListApi.INSTANCE;

    public interface PostListCallback {
        void onEmpty();

        void onLoaded(List<PostDataBean> list, boolean hasMore);
    }

    // Emits the cached post list, or an error when the cache is missing or empty.
    private void readCachedPostList(Subscriber<? super ArrayList<PostDataBean>> subscriber) {
        String json;
        try {
            json = FileUtils.readFile(getCacheFile(), FileUtils.DEFAULT_CHARSET);
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
            return;
        }
        List<PostDataBean> list = JsonHelper.parseList(json, PostDataBean.class);
        if (list != null && !list.isEmpty()) {
            subscriber.onNext(new ArrayList<>(list));
        } else {
            subscriber.onError(new Throwable());
        }
    }

    /**
     * For example tag "funny" gives filesDir/recommend_funny, and a null tag gives
     * filesDir/recommend_cache.
     */
    private File getCacheFile() {
        File filesDir = BaseApplication.getAppContext().getFilesDir();
        StringBuilder sb = new StringBuilder();
        sb.append("recommend_");
        sb.append(TextUtils.isEmpty(this.tagName) ? "cache" : this.tagName);
        return new File(filesDir, sb.toString());
    }

    /**
     * A non-empty list reaches onLoaded with hasMore always true; an empty result or any error
     * calls onEmpty.
     */
    private void loadRecommendPostList(@NonNull PostListCallback postListCallback) {
        Observable.<ArrayList<PostDataBean>>create(subscriber -> readCachedPostList(subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (list != null && !list.isEmpty()) {
                        postListCallback.onLoaded(list, true);
                    } else {
                        postListCallback.onEmpty();
                    }
                }, throwable -> postListCallback.onEmpty());
    }

    public void bindTagName(String tagName) {
        this.tagName = tagName;
    }

    public void loadPostList(@NonNull PostListCallback postListCallback) {
        loadRecommendPostList(postListCallback);
    }

    // Saves the last position and the valid posts of the slide list, then notifies the tag channel.
    public void onSlideViewEnd(List<PostDataBean> postList, int presentIndex) {
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                Boolean result = Boolean.TRUE;
                AppStorage.getCommonPrefs().edit().putInt("recommend_" + SlideDetailModel.this.tagName, presentIndex).apply();
                if (postList != null && postList.size() != 0) {
                    // Works on a copy so the caller's list can change while filtering runs off the
                    // main thread.
                    List<PostDataBean> snapshot = new ArrayList<>(postList);
                    List<PostDataBean> validPosts = new ArrayList<>();
                    for (int i = 0; i < snapshot.size(); i++) {
                        PostDataBean postDataBean = snapshot.get(i);
                        // Only posts of a supported view type that are plain posts and allow
                        // caching are written.
                        if (PostViewHolderFactory.isSupportedPostType(postDataBean) && postDataBean.isPost() && postDataBean.canCache()) {
                            validPosts.add(postDataBean);
                        }
                    }
                    try {
                        FileUtils.writeFile(JsonHelper.toJsonString(validPosts), SlideDetailModel.this.getCacheFile(), FileUtils.DEFAULT_CHARSET);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Emitting in finally means a failed write still leads to the SlideEvent
                        // below.
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                    return;
                }
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                // observeOn(mainThread) makes this run on the main thread, where observers of the
                // tag channel learn the slide ended.
                LiveDataBus.get().channel(SlideEvent.EVENT_HAS_SLIDE).setValue(new SlideEvent(SlideDetailModel.this.tagName));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors are ignored.
            }
        });
    }
}
