/*
 * Keeps two small history files in the app cache directory, one of visited posts and one of search
 * keywords, each newest first and capped at MAX_CACHE_SIZE entries, and pages through post search
 * results from SearchRepository. The save methods read, edit and rewrite their file on the I/O
 * executor, and the load methods read and parse on Schedulers.io and deliver on AppScheduler's
 * scheduler. loadSearchResult records the keyword that appendSearchResult reuses, and responses
 * update the nextCB cursor, so a first load must come before any append.
 */
package cn.galbelor.zuiyouLite.ui.follow.search.post;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.json.post.PostUtil;
import cn.galbelor.zuiyouLite.json.search.SearchHistoryJson;
import cn.galbelor.zuiyouLite.json.search.SearchPostHistoryKeyJson;
import cn.galbelor.zuiyouLite.json.search.SearchPostJson;

import app.search.SearchRepository;

import analytics.log.ErrorLogger;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;

import app.json.JsonHelper;

import util.FileUtils;

import app.data.callback.PostContent;

import rx.Observable;
import rx.Subscriber;

import app.task.scheduler.AppScheduler;

import rx.schedulers.Schedulers;

import rx.functions.Action1;

import util.FileUtils;

public class SearchPostModel extends ViewModel {

    private static final String DEFAULT_NEXT_CB = "";
    /**
     * One limit shared by both history files: each save drops the eleventh entry and any after it.
     */
    private static final int MAX_CACHE_SIZE = 10;
    /**
     * One repository per model instance, used by both search calls.
     */
    private SearchRepository searchApi = new SearchRepository();
    /**
     * Cursor sent by appendSearchResult; it holds the nextCb of the latest response that updated
     * it.
     */
    private String nextCB = DEFAULT_NEXT_CB;
    /**
     * Set only by loadSearchResult, and appendSearchResult sends it unchanged, so it is null until
     * a first load.
     */
    private String key;

    public interface SearchKeyCallback {
    }

    public interface SearchResultCallback {
    }

    /**
     * Once the file is deleted, a later loadSearchHistory ends in its error branch instead of
     * emitting results; a failed delete is only printed.
     */
    public void clearSearchResult() {
        File file = getSearchPostCacheFile();
        if (file.exists()) {
            try {
                FileUtils.deleteFile(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as clearSearchResult, but for the keyword file.
     */
    public void clearSearchKeyResult() {
        File file = getSearchPostKeyCacheFile();
        if (file.exists()) {
            try {
                FileUtils.deleteFile(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Emits either one parsed keyword record or an error, never onCompleted; a read failure leaves
     * jsonString null and so ends as the "no history" error.
     */
    public void loadSearchKeyHistory(@NonNull SearchKeyCallback callback) {
        Observable.create(new Observable.OnSubscribe<SearchPostHistoryKeyJson>() {
            @Override
            public void call(Subscriber<? super SearchPostHistoryKeyJson> subscriber2) {
                File file = getSearchPostKeyCacheFile();
                if (!file.exists()) {
                    subscriber2.onError(new Throwable("File not exit"));
                    return;
                }
                String jsonString = null;
                try {
                    jsonString = FileUtils.readText(file, FileUtils.DEFAULT_ENCODING);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                if (TextUtils.isEmpty(jsonString)) {
                    subscriber2.onError(new Throwable("no history"));
                    return;
                }

                SearchPostHistoryKeyJson keyJson = JsonHelper.parseObject(jsonString, SearchPostHistoryKeyJson.class);
                // A record that parses but holds no entries also counts as an error, so the
                // success branch only ever sees non-empty history.
                if (keyJson == null || keyJson.jsonArray == null || keyJson.jsonArray.length() == 0) {
                    subscriber2.onError(new Throwable("history"));
                    return;
                }
                subscriber2.onNext(keyJson);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AppScheduler.getScheduler()).subscribe(new Action1<SearchPostHistoryKeyJson>() {
            @Override
            public void call(SearchPostHistoryKeyJson searchPostHistoryKeyJson) {
                List<String> keyList = searchPostHistoryKeyJson.postSearckKeyList();
                // callback 接口没有可调用的方法，直接抛出 NullPointerException
                throw null;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ErrorLogger.d(throwable.getMessage());
                // callback 接口没有可调用的方法，直接抛出 NullPointerException
                throw null;
            }
        });
    }

    /**
     * Mirrors loadSearchKeyHistory for the post file: a missing file, empty text or an empty
     * jsonArray each end in an error, and only a non-empty record is emitted.
     */
    public void loadSearchHistory(@NonNull SearchResultCallback callback) {
        Observable.create(new Observable.OnSubscribe<SearchHistoryJson>() {
            @Override
            public void call(Subscriber<? super SearchHistoryJson> subscriber2) {
                SearchHistoryJson result = null;
                File file = getSearchPostCacheFile();
                if (!file.exists()) {
                    subscriber2.onError(new Throwable("file not fount"));
                    return;
                }
                String jsonString = null;
                try {
                    jsonString = FileUtils.readText(file, FileUtils.DEFAULT_ENCODING);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                if (TextUtils.isEmpty(jsonString)) {
                    subscriber2.onError(new Throwable("search history empty"));
                    return;
                }
                result = JsonHelper.parseObject(jsonString, SearchHistoryJson.class);
                if (result == null || result.jsonArray == null || result.jsonArray.length() == 0) {
                    subscriber2.onError(new Throwable("search history empty"));
                    return;
                }
                subscriber2.onNext(result);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AppScheduler.getScheduler()).subscribe(new Action1<SearchHistoryJson>() {
            @Override
            public void call(SearchHistoryJson searchHistoryJson) {
                List<PostContent> historyList = searchHistoryJson.postVisitableList();
                // callback 接口没有可调用的方法，直接抛出 NullPointerException
                throw null;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ErrorLogger.d(throwable.getMessage());
                // callback 接口没有可调用的方法，直接抛出 NullPointerException
                throw null;
            }
        });
    }

    public void saveSearchKeyResult(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        // The read, edit and write run on the I/O executor, so the caller returns before the file
        // changes.
        AppStorage.getExecutor().ioExecutor().execute(new Runnable() {
            @Override
            public void run() {
                File file = getSearchPostKeyCacheFile();
                // A missing file is created empty; an empty or unparsable file then falls through
                // to a fresh record below.
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                SearchPostHistoryKeyJson cacheJson = null;
                try {
                    String json = FileUtils.readText(file, FileUtils.DEFAULT_ENCODING);
                    if (!TextUtils.isEmpty(json)) {
                        cacheJson = JsonHelper.parseObject(json, SearchPostHistoryKeyJson.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Falling back to a new record with a new JSONArray lets a first save, or a file
                // that failed to parse, start an empty history.
                if (cacheJson == null) {
                    cacheJson = new SearchPostHistoryKeyJson();
                }

                if (cacheJson.jsonArray == null) {
                    cacheJson.jsonArray = new JSONArray();
                }

                List<String> keyList = cacheJson.postSearckKeyList();
                if (!keyList.isEmpty()) {
                    // Matching ignores case and removes only the first hit, and the break ends the
                    // for-each right after the removal, before its iterator moves on over the
                    // changed list; with "cat" stored, saving "Cat" drops the old entry and puts
                    // "Cat" first.
                    for (String entity : keyList) {
                        if (!TextUtils.isEmpty(entity) && entity.equalsIgnoreCase(keyword)) {
                            keyList.remove(entity);
                            break;
                        }
                    }

                    keyList.add(0, keyword);
                } else {
                    keyList.add(0, keyword);
                }

                // Removing index 10 again and again drops the oldest entries: ten stored keys plus
                // a new one give eleven, and one removal leaves ten.
                while (keyList.size() > MAX_CACHE_SIZE) {
                    keyList.remove(MAX_CACHE_SIZE);
                }

                // jsonArray is replaced by an array rebuilt from keyList, so the file written
                // below holds the edited and trimmed order.
                JSONArray array = new JSONArray();
                for (String entity : keyList) {
                    array.put(entity);
                }

                cacheJson.jsonArray = array;

                String dataJson = JsonHelper.toJsonString(cacheJson);
                try {
                    FileUtils.writeText(dataJson, file, FileUtils.DEFAULT_ENCODING);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow as saveSearchKeyResult, but for visited posts, which are matched by getId()
     * instead of by text; a null post is ignored.
     */
    public void saveSearchResult(PostDataBean historyEntity) {
        if (null == historyEntity) {
            return;
        }

        AppStorage.getExecutor().ioExecutor().execute(new Runnable() {
            @Override
            public void run() {
                File file = getSearchPostCacheFile();
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                SearchHistoryJson cacheJson = null;
                try {
                    String json = FileUtils.readText(file, FileUtils.DEFAULT_ENCODING);
                    if (!TextUtils.isEmpty(json)) {
                        cacheJson = JsonHelper.parseObject(json, SearchHistoryJson.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (cacheJson == null) {
                    cacheJson = new SearchHistoryJson();
                }

                if (cacheJson.jsonArray == null) {
                    cacheJson.jsonArray = new JSONArray();
                }

                List<PostContent> historyData = cacheJson.postVisitableList();
                if (!historyData.isEmpty()) {
                    for (PostContent entity : historyData) {
                        // Only PostDataBean entries are compared, and the break ends the loop
                        // right after the removal so its iterator does not go on over the changed
                        // list.
                        if (entity instanceof PostDataBean && historyEntity.getId() == ((PostDataBean) entity).getId()) {
                            historyData.remove(entity);
                            break;
                        }
                    }

                    historyData.add(0, historyEntity);
                } else {
                    historyData.add(0, historyEntity);
                }

                while (historyData.size() > MAX_CACHE_SIZE) {
                    historyData.remove(MAX_CACHE_SIZE);
                }

                // PostUtil rebuilds the JSON array from the edited list, so the written file keeps
                // the new order and the cap.
                cacheJson.jsonArray = PostUtil.turnPostListToJsonArray(historyData);
                String dataJson = JsonHelper.toJsonString(cacheJson);
                try {
                    FileUtils.writeText(dataJson, file, FileUtils.DEFAULT_ENCODING);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Stores key for appendSearchResult and requests with an empty cursor argument rather than
     * nextCB.
     */
    public void loadSearchResult(String key, @NonNull SearchResultCallback callback) {
        this.key = key;
        searchApi.loadPostSearch(key, "").subscribeOn(Schedulers.io()).observeOn(AppScheduler.getScheduler()).subscribe(new Action1<SearchPostJson>() {
            @Override
            public void call(SearchPostJson searchPostJson) {
                if (null != searchPostJson && null != searchPostJson.jsonArray && searchPostJson.jsonArray.length() != 0) {
                    // nextCB moves only when the response holds posts; an empty or null response
                    // keeps the cursor from before.
                    nextCB = searchPostJson.nextCb;
                    List<PostContent> postInfoBeans = searchPostJson.postVisitableList();
                    // callback 接口没有可调用的方法，直接抛出 NullPointerException
                    throw null;
                } else {
                    throw null;
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ErrorLogger.d(throwable.getMessage());
                throw null;
            }
        });
    }

    public void appendSearchResult(@NonNull SearchResultCallback callback) {

        // Reuses key and nextCB from earlier calls, so loadSearchResult must have run first.
        searchApi.loadPostSearch(key, nextCB).subscribeOn(Schedulers.io()).observeOn(AppScheduler.getScheduler()).subscribe(new Action1<SearchPostJson>() {
            @Override
            public void call(SearchPostJson searchPostJson) {
                if (searchPostJson == null || searchPostJson.jsonArray == null) {
                    throw null;
                }

                // Unlike loadSearchResult, a jsonArray that is present but empty still updates
                // nextCB here.
                nextCB = searchPostJson.nextCb;
                List<PostContent> postInfoBeans = searchPostJson.postVisitableList();
                // callback 接口没有可调用的方法，直接抛出 NullPointerException
                throw null;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ErrorLogger.d(throwable.getMessage());
                throw null;
            }
        });
    }

    /**
     * Builds a File for a fixed name in the cache path on each call; nothing is created here, so
     * callers check exists().
     */
    private File getSearchPostCacheFile() {
        return new File(AppStorage.getCacheDirs().getCachePath(), "search_post.dat");
    }

    /**
     * Keyword counterpart of getSearchPostCacheFile, with its own fixed file name.
     */
    private File getSearchPostKeyCacheFile() {
        return new File(AppStorage.getCacheDirs().getCachePath(), "search_post_key.dat");
    }
}
