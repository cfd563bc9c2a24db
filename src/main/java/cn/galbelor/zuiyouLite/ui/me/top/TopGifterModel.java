/*
 * Keeps one cursor, offset, across requests to a single endpoint for a fixed member id. load
 * records from and resets offset; loadMore reuses both. Each response, handled on the main thread,
 * stores the server's offset for the next call, then passes on the list, the more flag and whether
 * this was a refresh. An error leaves offset unchanged, so a retry asks for the same page.
 * Overlapping calls send the same offset, because it changes only when a response arrives.
 */
package cn.galbelor.zuiyouLite.ui.me.top;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import java.util.List;

import app.net.apiconfig.ApiClient;
import cn.galbelor.live.net.data.TopGifter;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import util.ParamsBuilder;

/**
 * Pages a member's top gifters (most coins given first) from the server: load starts again from
 * the top, loadMore goes on from where the last page ended.
 */
public class TopGifterModel {

    public interface TopGifterModelCallback {
        void onLoadSuccess(List<TopGifter> data, boolean hasMore, boolean refresh);

        void onLoadError(Throwable e);
    }

    /** One page of the list; offset is where the next page starts. */
    public static class TopGifterListJson {
        @SerializedName("list")
        public List<TopGifter> list;
        @SerializedName("more")
        public int more;
        @SerializedName("offset")
        public int offset;
    }

    public interface TopGifterService {
        @POST("/account/top_gifters_list")
        Observable<TopGifterListJson> loadTopGifters(@Body JSONObject body);
    }

    private final long mid;
    private String from;
    /**
     * Starts at 0 and is overwritten only by a successful response.
     */
    private int offset;

    public TopGifterModel(long mid) {
        this.mid = mid;
    }

    public void load(TopGifterModelCallback callback, String from) {
        this.from = from;
        // Reset before the request, so a reload asks for the first page even after several
        // loadMore calls.
        offset = 0;
        request(callback, true);
    }

    public void loadMore(TopGifterModelCallback callback) {
        // Called before any load, this sends offset 0 with a null from.
        request(callback, false);
    }

    private void request(TopGifterModelCallback callback, boolean refresh) {
        ApiClient.create(TopGifterService.class)
                .loadTopGifters(new ParamsBuilder().putLong("mid", mid).putInt("offset", offset).putString("from", from).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    offset = json.offset;
                    // Only more == 1 means more pages exist; 0 or any other value is treated as
                    // the end.
                    callback.onLoadSuccess(json.list, json.more == 1, refresh);
                }, callback::onLoadError);
    }
}
