/*
 * Exposes Instagram as a social platform that supports sharing but not login. Availability is a
 * check for the installed package. share routes the "ins_story" scene, in any letter case, to the
 * story handler and every other scene to the intent handler.
 */
package app.instagram;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.solvevio.auth.SocialException;

import java.util.List;

import media.metadata.ShareMedia;
import social.AuthListener;
import social.SocialManager;
import social.ShareErrorListener;
import social.SocialPlatform;

public class InstagramPlatform extends SocialPlatform {

    /**
     * Both handlers are created once in the constructor and reused by every share call.
     */
    public InstagramIntentShare intentShare;
    public InstagramStoryShare storyShare;

    public InstagramPlatform() {
        intentShare = new InstagramIntentShare();
        storyShare = new InstagramStoryShare();
    }

    @Override
    public void init(final Application app) {

    }

    @Override
    public void login(Activity activity, AuthListener listener) {
        // Login always fails at once through the listener, tagged with the "instagram" platform
        // name.
        listener.onError("instagram", new SocialException("Do not support the Instagram login"));
    }

    @Override
    public boolean isInstalled(Context context) {
        return isAvailable(context);
    }

    @Override
    public boolean isAvailable(Context context) {
        return SocialManager.getInstance().isPackageInstalled(context, "com.instagram.android");
    }

    @Override
    public void share(String scene, Activity activity, List<ShareMedia> data, ShareErrorListener listener) {
        if ("ins_story".equalsIgnoreCase(scene)) {
            storyShare.share(scene, activity, data, listener);
        } else {
            intentShare.share(scene, activity, data, listener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
