/*
 * Shares a track's title and id as an SMS draft, building a SENDTO intent with an smsto: address
 * and the text in the sms_body extra, then opening it through a chooser. It reports itself as
 * always available and installed, rejects login through the listener, and reports any media other
 * than TrackMetadata to the share listener.
 */
package app.share2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import media.metadata.ShareMedia;
import media.metadata.TrackMetadata;

import com.solvevio.auth.SocialException;
import com.solvevio.auth.core.R;

import java.util.List;

import social.AuthListener;
import social.ShareErrorListener;
import social.SocialManager;
import social.SocialPlatform;

public class SmsShareHandler extends SocialPlatform {
  @Override
  public void init(Application application) {

  }

  @Override
  public boolean isAvailable(Context context) {
    return true;
  }

  @Override
  public boolean isInstalled(Context context) {
    return true;
  }

  @Override
  public void login(Activity context, AuthListener handler) {
    if (handler != null) {
      handler.onError("whatsapp", new SocialException("Do not support sms"));
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

  }

  @Override
  public void share(String type, Activity activity, List<ShareMedia> mediaList,
      ShareErrorListener handler) {
    ShareMedia media = null;
    // A null or empty list leaves media null, which fails the instanceof test below and reaches
    // the error branch.
    if (mediaList != null && mediaList.size() > 0) {
      media = mediaList.get(0);
    }

    if (media instanceof TrackMetadata) { // 短信类型的
      TrackMetadata mi = (TrackMetadata) media;

      // 发短信的Intent
      Intent sendIntent =
          new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));

      // 组装短信内容
      StringBuilder messageSb = new StringBuilder();
      String title = mi.getTitle();
      String id = mi.getId();
      // Example: title "Song" and id "42" give "Song\n42"; either part is left out when empty.
      if (!TextUtils.isEmpty(title)) {
        messageSb.append(title);
        messageSb.append("\n");
      }
      if (!TextUtils.isEmpty(id)) {
        messageSb.append(id);
      }

      sendIntent.putExtra("sms_body", messageSb.toString());

      // The messaging package is targeted only when installed; otherwise the chooser can list any
      // app handling smsto.
      if (SocialManager.getInstance().isPackageInstalled(activity.getApplicationContext(),
          "com.android.mms")) {
        sendIntent.setPackage("com.android.mms");
      }

      activity
          .startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share_to)));
    } else {
      if (handler != null) {
        handler.onShareError(type, new SocialException(type + " Media tidak disupport"));
      }
    }
  }
}
