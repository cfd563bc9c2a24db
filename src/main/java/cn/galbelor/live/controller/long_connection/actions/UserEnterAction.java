/*
 * Represents a user-entry event from the live long connection. When the user carries an activity
 * effect, it downloads that effect's head animation file and, if present, its footer file before
 * reporting readiness. Instances are filled from JSON by parseData or locally by buildForSelf, and
 * both take effectOfActivity from the user's effect. prepare keeps the listener weakly and starts
 * the head download. onLiveFileDownloadFinished writes each file path onto the shared effect
 * object, chains the footer download, then notifies the listener.
 */
package cn.galbelor.live.controller.long_connection.actions;

import android.text.TextUtils;

import cn.galbelor.live.net.data.EffectOfActivity;
import cn.galbelor.live.net.data.LiveUserSimpleInfo;

import com.alibaba.fastjson.JSONObject;

import java.lang.ref.WeakReference;

import common.live.core.bridge.ApiClient;
import common.live.core.bridge.AppBridge;

public class UserEnterAction extends UserAction implements AppBridge.DownloadListener {

    public interface PrepareFinishListener {

        void onActionPrepareFinished(UserEnterAction action, boolean success);
    }

    public String from;
    public int effectType;
    public EffectOfActivity effectOfActivity;
    private WeakReference<PrepareFinishListener> prepareFinishListenerWeakReference;
    public static final int kEffectTypeActivity = 0;
    public UserEnterAction(long actionId) {
        super(actionId);
        // -1 matches no type constant here, and kEffectTypeActivity is 0, so a new action starts
        // with no effect type.
        this.effectType = -1;
    }

    public void buildForSelf(LiveUserSimpleInfo user, String from) {
        this.from = from;
        // Sets the action code directly instead of parsing it; 801 is not the 813 that isLeave
        // checks, so a self-built action never counts as a leave.
        this.action = 801;
        this.user = user;
        this.effectOfActivity = user.effect;
    }

    @Override
    public void parseData(JSONObject jsonObject) {
        super.parseData(jsonObject);

        this.from = jsonObject.getString("from");
        // Needs super.parseData to have set user, or this throws NullPointerException; effect
        // stays null when the user has none.
        this.effectOfActivity = this.user.effect;
    }

    public boolean needPrepare() {
        return this.effectOfActivity != null;
    }

    public boolean hasDynamicEffect() {
        return this.effectOfActivity != null;
    }

    public boolean isLeave() {
        return this.action == 813;
    }

    public static UserEnterAction fromJson(JSONObject jsonObject, long id) {

        UserEnterAction action = new UserEnterAction(id);
        action.parseJson(jsonObject);
        return action;
    }

    public void prepare(PrepareFinishListener listener) {
        // Held weakly so a pending download does not keep the listener alive; if the listener has
        // been collected, results are dropped silently.
        this.prepareFinishListenerWeakReference = new WeakReference<PrepareFinishListener>(listener);
        // With no effect or an empty head URI, nothing is downloaded and the listener is never
        // called.
        if ((this.effectOfActivity != null) && !TextUtils.isEmpty(this.effectOfActivity.headApngUri)) {
            // The URI doubles as the download key, which comes back as urlKey and lets the
            // callback tell head from footer.
            ApiClient.getInstance().download(this.effectOfActivity.headApngUri, this.effectOfActivity.headApngUri, this);
        }
    }

    @Override
    public void onLiveFileDownloadFinished(boolean ok, String urlKey, String filePath) {
        if (ok) {
            if (this.effectOfActivity != null) {
                // The head file is fetched first; the footer file, if any, follows it.
                if (this.effectOfActivity.headApngUri.equalsIgnoreCase(urlKey)) {
                    this.effectOfActivity.headApngPath = filePath;
                    if (this.effectOfActivity.footerApngUri != null) {
                        ApiClient.getInstance().download(this.effectOfActivity.footerApngUri, this.effectOfActivity.footerApngUri, this);
                        return;
                    }
                } else if (this.effectOfActivity.footerApngUri.equalsIgnoreCase(urlKey)) {
                    this.effectOfActivity.footerApngPath = filePath;
                }
                if (null != this.prepareFinishListenerWeakReference && null != this.prepareFinishListenerWeakReference.get()) {
                    this.prepareFinishListenerWeakReference.get().onActionPrepareFinished(this, true);
                }
            }
        } else {
            // A failed download, head or footer, reports false; after a footer failure
            // headApngPath is already set.
            if (null != this.prepareFinishListenerWeakReference && null != this.prepareFinishListenerWeakReference.get()) {
                this.prepareFinishListenerWeakReference.get().onActionPrepareFinished(this, false);
            }
        }

    }
}
