/*
 * Plugs Line into the social platform layer for sharing only. Login always reports an error,
 * availability depends on whether the Line package is installed, and shares are handed to a
 * LineShare instance.
 */
package social2;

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

public class LineAuth extends SocialPlatform {
    public LineShare lineShare = new LineShare();

    @Override
    public void init(Application app) {

    }

    @Override
    public void login(Activity activity, AuthListener listener) {
        // The listener receives the error right away, tagged with the platform string as written
        // here; no login screen opens.
        listener.onError("whatsapp", new SocialException("Do not support Line login"));
    }

    @Override
    public boolean isAvailable(Context context) {
        // The package name is the same one LineShare reports.
        return SocialManager.getInstance().isPackageInstalled(context.getApplicationContext(), "jp.naver.line.android");
    }

    @Override
    public boolean isInstalled(Context context) {
        // Installed and available mean the same here.
        return isAvailable(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void share(String scene, Activity activity, List<ShareMedia> shareMedias, ShareErrorListener listener) {
        lineShare.share(scene, activity, shareMedias, listener);
    }
}
