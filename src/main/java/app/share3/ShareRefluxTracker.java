/*
 * Reports share reflux from clipboard text. The text must hold a source, a signature and an action
 * joined by "?===", and the signature is checked against a salted MD5 of the source. The clipboard
 * is cleared once the check passes. Only the "share_active" action sends a share-activate request
 * carrying the source.
 */
package app.share3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.api.share.ShareService;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.log.ErrorLogger;

import app.net.apiconfig.ApiClient;

import rx.functions.Func0;

import rx.schedulers.Schedulers;

import ren.yale.android.cachewebviewlib.utils.MD5Utils;

import rx.Observable;
import rx.Subscriber;

public final class ShareRefluxTracker {

    public static String tag     = "ShareRefluxAnalytic";
    public static ShareRefluxTracker instance;

    public ShareRefluxTracker() {
        super();
    }

    public static String getTag() {
        return tag;
    }

    public static ShareRefluxTracker getInstance() {
        if (instance == null) {
            synchronized (ShareRefluxTracker.class) {
                if (instance == null) {
                    instance = new ShareRefluxTracker();
                }
            }
        }

        return instance;
    }

    /**
     * Expects at least two elements; hashes the first with a fixed salt and compares the result to
     * the second, ignoring case.
     */
    public final boolean verifySignature(String[] splits) {
        String sign = MD5Utils.getMD5(splits[0] + "SIGNATURE_SALT_PLACEHOLDER");
        return sign.equalsIgnoreCase(splits[1]);
    }

    public final void clearClipboard() {
        final Context context = BaseApplication.getAppContext();
        ClipboardManager cbm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, "");
        cbm.setPrimaryClip(clipData);
    }

    public void reportFromClipboard(final String text) {
        // defer builds the work when it is subscribed, so the checks, the clipboard write and the
        // request all run on the I/O scheduler.
        Observable.defer(new Func0<Observable<JSONObject>>() {
            @Override
            public Observable<JSONObject> call() {
                JSONObject json = new JSONObject();
                // Empty or null text emits an empty object and makes no request.
                if (TextUtils.isEmpty(text)) {
                    return Observable.just(json);
                }

                String[] splits = Objects.requireNonNull(text).split("\\?===");
                // Anything other than exactly three parts, or a failed signature, is logged and
                // left on the clipboard. Example: "abc?===SIG?===share_active" splits into abc,
                // SIG and share_active.
                if (splits.length != 3 || !verifySignature(splits)) {
                    ErrorLogger.e(getTag(), "Invalid clipboard text");
                    return Observable.just(json);
                }

                clearClipboard();

                // A valid text with any other action is still cleared but not reported.
                if (!splits[2].equals("share_active")) {
                    return Observable.just(json);
                }

                try {
                    json.put("share_source", splits[0]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ShareService shareService = ApiClient.create(ShareService.class);
                return shareService.shareActivate(json);
            }

        }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                ErrorLogger.i( "分享回流数据上报成功!!");
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onCompleted() {
            }
        });
    }

}
