/*
 * Social-platform adapter for the Twitter app. Availability depends on whether the app's package
 * is installed, and login always reports an error through the listener. Sharing is delegated to a
 * TwitterShareHandler that is created together with the platform.
 */
package social.twitter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.solvevio.auth.SocialException;

import java.util.List;

import media.metadata.ShareMedia;
import social.AuthListener;
import social.SocialManager;
import social.SocialPlatform;
import social.ShareErrorListener;

public class TwitterPlatform extends SocialPlatform {
    public TwitterShareHandler shareHandler;

    public TwitterPlatform() {
        this.shareHandler = new TwitterShareHandler();
    }

    @Override
    public void init(Application app) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean isAvailable(Context context) {
        // Uses the application context for the package check; isInstalled returns this same
        // result.
        return SocialManager.getInstance().isPackageInstalled(context.getApplicationContext(), "com.twitter.android");
    }

    @Override
    public boolean isInstalled(Context context) {
        return isAvailable(context);
    }

    @Override
    public void login(Activity page, final AuthListener l) {
        // The listener is told synchronously and no login is attempted.
        l.onError("twitter",
                new SocialException("Do not support the twitter login"));
    }

    @Override
    public void share(String id, Activity page, List<ShareMedia> shares, ShareErrorListener listener) {
        shareHandler.share(id, page, shares, listener);
    }
}
