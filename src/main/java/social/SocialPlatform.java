/*
 * Base class for one third-party platform: SocialManager.init calls init with the Application and
 * forwards every activity result, while callers use isInstalled, isAvailable, login and share.
 * share and reset do nothing unless a subclass overrides them.
 */
package social;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import media.metadata.ShareMedia;

/**
 * 一个第三方平台的抽象，包括登录、分享等功能
 */
public abstract class SocialPlatform {

    public abstract void init(Application application);

    public abstract boolean isAvailable(Context context);

    public abstract boolean isInstalled(Context context);

    public abstract void login(Activity activity, AuthListener authListener);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public void share(String sharePathId, Activity activity, List<ShareMedia> shareMedia, ShareErrorListener listener) {

    }

    public void reset(){

    }
}
