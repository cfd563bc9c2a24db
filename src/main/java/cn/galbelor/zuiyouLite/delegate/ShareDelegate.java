/*
 * Builds one SocialConfig from the application with nine platform names, then passes it to the
 * SocialManager singleton in a single init call.
 */
package cn.galbelor.zuiyouLite.delegate;

import android.app.Application;

import app.instagram.InstagramPlatform;
import app.share2.DefaultShareHandler;
import app.share2.SmsShareHandler;
import app.social.whatsapp.WhatsAppAuth;

import social.SocialConfig;
import social.SocialManager;
import social.twitter.TwitterPlatform;
import social2.LineAuth;

/**
 * Registers the share and sign-in platforms under the names the app asks SocialManager for.
 */
public final class ShareDelegate {
    private ShareDelegate() {
    }

    public static void initShare(Application application, boolean isMainProcess) {
        // One InstagramPlatform object serves all three Instagram names (media, link, story), so
        // any state it holds is shared between them.
        InstagramPlatform instagram = new InstagramPlatform();
        // isMainProcess is not checked here, so every process that calls this method registers the
        // platforms.
        SocialManager.getInstance().init(new SocialConfig(application)
                .addPlatform("whatsapp", new WhatsAppAuth())
                .addPlatform("line", new LineAuth())
                .addPlatform("twitter", new TwitterPlatform())
                .addPlatform("ins_media", instagram)
                .addPlatform("ins_link", instagram)
                .addPlatform("ins_story", instagram)
                .addPlatform("sms", new SmsShareHandler())
                .addPlatform("default", new DefaultShareHandler())
                .build());
    }
}
