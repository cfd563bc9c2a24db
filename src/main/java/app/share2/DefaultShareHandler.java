/*
 * Social-platform entry that reports itself as always available and installed, rejects login
 * through the listener's onError, and passes every share request unchanged to its
 * GenericShareHandler field.
 */
package app.share2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import media.metadata.ShareMedia;

import com.solvevio.auth.SocialException;

import java.util.List;

import social.AuthListener;
import social.ShareErrorListener;
import social.SocialPlatform;

public class DefaultShareHandler extends SocialPlatform {

  /**
   * One handler instance serves every share made through this platform object.
   */
  public GenericShareHandler handler = new GenericShareHandler();

  @Override
  public void init(Application application) {
  }

  @Override
  public boolean isAvailable(Context context) {
    return true;
  }

  @Override
  public boolean isInstalled(Context context) {
    // Delegates to isAvailable, so it reports true as well.
    return isAvailable(context);
  }

  @Override
  public void login(Activity context, AuthListener handler) {
    handler.onError("default", new SocialException("Do not support the Default login"));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
  }

  @Override
  public void share(String type, Activity activity, List<ShareMedia> mediaList,
      final ShareErrorListener handler) {
    this.handler.share(type, activity, mediaList, handler);
  }
}
