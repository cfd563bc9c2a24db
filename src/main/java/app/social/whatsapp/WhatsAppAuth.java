/*
 * Adapts one messaging platform to the SocialPlatform interface. Availability and installation
 * both reduce to whether the com.whatsapp package is installed. login launches a fixed external
 * activity for result and keeps the listener. onActivityResult later matches
 * WHATS_APP_REQUEST_CODE and turns the result code into a success with an empty JSON object or
 * into an error. Sharing is passed straight to the held WhatsAppShare instance.
 */
package app.social.whatsapp;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solvevio.auth.SocialException;

import java.util.List;

import org.json.JSONObject;

import analytics.log.XlogLogger;
import media.metadata.ShareMedia;
import social.AuthListener;
import social.SocialManager;
import social.SocialPlatform;
import social.ShareErrorListener;

public class WhatsAppAuth extends SocialPlatform {

    public WhatsAppShare share = new WhatsAppShare();
    /**
     * Set only after the login activity has started and cleared once its result is handled, so
     * each login reports through it at most once.
     */
    public AuthListener callback = null;
    private static final int WHATS_APP_REQUEST_CODE = 896701;
    private static final String WHATS_APP_ERROR_MESSAGE = "whatsapp_err_msg";

    @Override
    public void init(Application application) {
    }

    @Override
    public boolean isAvailable(Context context) {
        return SocialManager.getInstance().isPackageInstalled(context.getApplicationContext(), "com.whatsapp");
    }

    @Override
    public boolean isInstalled(Context context) {
        return isAvailable(context);
    }

    @Override
    public void login(Activity activity, AuthListener callback) {
        try {
            ComponentName name = new ComponentName("sg.selsavik",
                    "cn.galbelor.zuiyouLite.feature.account.login.whatsapp.WhatAppAlphaActivity");
            Intent intent = new Intent();
            intent.setComponent(name);
            activity.startActivityForResult(intent, WHATS_APP_REQUEST_CODE);
            // Stored after startActivityForResult, so a launch that throws leaves any earlier
            // callback in place; the catch reports through the argument instead.
            this.callback = callback;
        } catch (Throwable e) {
            callback.onError("whatsapp", new SocialException("Open WhatAppAlphaActivity failed!"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (WHATS_APP_REQUEST_CODE == requestCode) {
            XlogLogger.logDebug("WhatApp","---------onActivityResult------recive--code:" + resultCode);
            if (resultCode == Activity.RESULT_OK) {
                if (callback != null) {
                    callback.onSuccess("whatsapp", new JSONObject());
                }
            } else {
                // This default is kept when data is null or its whatsapp_err_msg extra is empty.
                String errMsg = "Whats app login failed";
                if(data != null){
                    if(!TextUtils.isEmpty(data.getStringExtra(WHATS_APP_ERROR_MESSAGE)))
                        errMsg = data.getStringExtra(WHATS_APP_ERROR_MESSAGE);
                }
                if (callback != null) {
                    callback.onError("whatsapp", new SocialException(errMsg));
                }
            }
            callback = null;
        }
    }

    @Override
    public void share(String platform, Activity activity, List<ShareMedia> mediaList, ShareErrorListener errorListener) {
        share.share(platform, activity, mediaList, errorListener);
    }
}
