/*
 * Wraps the room's user actions: publishing comments, paid bullets and speaker messages, sending
 * gifts, reporting, and toggling mute or room-manager status. Network calls go through ApiClient's
 * RxJava API. The comment paths run on the io scheduler and report back on the main thread through
 * CommentResultCallback, while the gift, report and status methods return Observables the caller
 * must subscribe to. tryPublishComment is the comment entry point: it records the first talk of
 * the day in shared preferences, then dispatches on the send type to a local send or to one of two
 * sendDanmaku requests.
 */
package cn.galbelor.live.ui.view_model;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.lifecycle.ViewModel;

import cn.galbelor.live.controller.long_connection.LiveRoomLongConnection;
import cn.galbelor.live.controller.long_connection.actions.GiftAction;
import cn.galbelor.live.net.data.EmptyResponse;
import cn.galbelor.live.net.data.Gift;

import com.alibaba.fastjson.JSONObject;

import common.live.core.bridge.ApiClient;
import app.live.core.net.ResultCallback;
import lib.core.live.model.ReportItem;
import app.module.live.ui.event.EventUpgrade;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Func1;

public class UserRoomActionViewModel extends ViewModel {
    public static final String TAG = "UserRoomActionViewModel";

    /**
     * Preference key holding the epoch millis of the first comment sent on the current day.
     */
    private static final String KEY_FIRST_TALK_TIMEMILLIS = "first_talk_timemillis_on_day";
    /**
     * Read once from the config when the class is initialised, so later config changes are not
     * reflected here.
     */
    public static final List<ReportItem> kReportItems = ApiClient.getConfig().getReportItems();

    private void sendFeeBullet(long sid, String content, int bulletId, int send_loudSpeaker_type, final CommentResultCallback callback) {
        // The request differs from sendSpeaker's only in the third argument, 0 here versus 1, and
        // in passing the bullet id rather than a coin amount as the string argument.
        ApiClient.getApi()
                .sendDanmaku(sid, content, 0, String.valueOf(bulletId), send_loudSpeaker_type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<JSONObject>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the callback gets the localized error message and a coin value of -1.
                callback.onResult(e.getLocalizedMessage(), -1);
            }

            @Override
            public void onResult(JSONObject result) {
                // The server's coin field goes to the callback, and only after success is the
                // comment announced to the long connection; the flag is true here and false in the
                // other two paths.
                long coin = result.getLongValue("coin");
                callback.onResult(null, coin);
                LiveRoomLongConnection.getInstance().onUserCommentPublished(true, content);
            }
        });
    }

    private void sendNormalComment(String content, final CommentResultCallback callback) {
        // Goes over the long connection with no server reply, so the callback reports success at
        // once with -1 for coin.
        LiveRoomLongConnection.getInstance().onUserCommentPublished(false, content);
        LiveRoomLongConnection.getInstance().sendBulletMessage(content);

        callback.onResult(null,-1);
    }

    private void sendSpeaker(long sid, String content, int coin, int send_loudSpeaker_type, final CommentResultCallback callback) {
        ApiClient.getApi()
                .sendDanmaku(sid, content, 1, String.valueOf(coin), send_loudSpeaker_type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<JSONObject>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.onResult(e.getLocalizedMessage(), -1);
            }

            @Override
            public void onResult(JSONObject result) {
                long coin = result.getLongValue("coin");
                callback.onResult(null, coin);
                LiveRoomLongConnection.getInstance().onUserCommentPublished(false, content);
            }
        });
    }

    public Observable<Void> report(long sid, long sourceId, int copyright, int reason, String reason_txt, String content) {
        // Maps each emitted item to null, so subscribers learn only of completion or error.
        return ApiClient.getApi().report(sid, sourceId, copyright, reason, reason_txt, content).map(new Func1<Void, Void>() {
            @Override
            public Void call(Void aVoid) {
                return null;
            }
        });
    }

    //user room action function
    public Observable<com.alibaba.fastjson.JSONObject> sendGift(
            final long sid, final Gift gift, final int orginGiftCount,
            final int continuCount, final String continuId, final long uniqueId, final String barr_rank_info) {

        com.alibaba.fastjson.JSONObject post = new com.alibaba.fastjson.JSONObject();
        post.put("sid", sid);
        post.put("gift_id", gift.id);
        post.put("count", orginGiftCount);
        post.put("uniqueId", uniqueId);
        post.put("coin", gift.getFinalCoin());
        post.put("coin_type", gift.getCoinType());
        // Gift kind 3 is sent with is_lucky 1; any other kind sends 0.
        post.put("is_lucky", gift.kind == 3 ? 1 : 0);
        // The combo fields are sent only when a combo id is given; without one, the count alone
        // describes the send.
        if (continuId != null) {
            post.put("continuous_count", continuCount);
            post.put("continuous_id", continuId);
        }
        post.put("from", barr_rank_info);
        if (gift.isBag) { // 背包礼物
            post.put("pay_type", 1);
        }
        // Because observeOn comes before doOnNext, the side effect runs on the main thread. It
        // builds a GiftAction from the response only to check for a level-up message and post
        // EventUpgrade, and the response reaches subscribers unchanged.
        return ApiClient.getApi().sendGifts(post).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).doOnNext(new Action1<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void call(JSONObject jsonObject) {
                GiftAction giftAction = new GiftAction(sid, jsonObject);
                giftAction.count = orginGiftCount;
                giftAction.continueCount = continuCount;
                if (continuId != null) {
                    giftAction.mergeKey = continuId;
                }

                if (!TextUtils.isEmpty(giftAction.userLevelUpMsg)) {
                    EventBus.getDefault().post(new EventUpgrade(giftAction.userLevel, giftAction.userLevelUpMsg));
                }
            }
        });
    }

    public Observable<EmptyResponse> setPeakStatus(long sid, long userId, boolean isSet) {
        return ApiClient.getApi().setSpeakStatus(sid, userId, isSet);
    }

    public Observable<EmptyResponse> setRoomManagerStatus(long sid, long userId, boolean isSet) {
        return ApiClient.getApi().setRoomManager(sid, userId, isSet);
    }

    /**
     * errorMsg is null on success; coin is -1 whenever no balance came back.
     */
    public interface CommentResultCallback {
        void onResult(String errorMsg, long coin);
    }

    /**
     * @param send_loudSpeaker_type 发送信息类型
     */
    public void tryPublishComment(long sid, int send_loudSpeaker_type, String content,
                                  long msgPrice, int coin, int exchangeId,CommentResultCallback callback) {
        // When execCommand returns true, the content is consumed: nothing is sent and the
        // first-talk time is not touched.
        if (execCommand(sid, content)) return;

        // 首次发言
        SharedPreferences shared = common.live.core.bridge.ApiClient.getConfig().getPreferences();
        // The default 0 is never today, so the first comment ever stores a time; after that the
        // time is rewritten only on the first comment of each later day.
        if (!DateUtils.isToday(shared.getLong(KEY_FIRST_TALK_TIMEMILLIS, 0))) {
            shared.edit().putLong(KEY_FIRST_TALK_TIMEMILLIS, System.currentTimeMillis()).apply();
        }
        switch (send_loudSpeaker_type) {
            case 0:
                sendNormalComment(content, callback);
                break;
            case 1:
                // Here coin becomes the bullet id and exchangeId becomes the type value passed to
                // the API.
                sendFeeBullet(sid, content, coin, exchangeId, callback);
                break;
            case 2:
                sendSpeaker(sid, content, coin, exchangeId, callback);
                // Any other send type matches no case, so no request is made and the callback is
                // never called.
                break;
        }
    }

    private boolean execCommand(long sid, String content) {
        return false;
    }
}
