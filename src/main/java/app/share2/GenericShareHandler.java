/*
 * Builds Android share intents for the media item at the head of a list. doShare dispatches on the
 * first item's runtime class to the image, video, text or mini-program path; items of any other
 * class are ignored without calling the listener. The mini-program path sends the title and id as
 * plain text through the system chooser and reports failures to the listener.
 */
package app.share2;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import media.metadata.LabelInfo;
import media.metadata.MediaMetadata;
import media.metadata.ResourceMetadata;
import media.metadata.ShareMedia;
import media.metadata.TrackMetadata;

import com.solvevio.auth.SocialException;
import com.solvevio.auth.core.R;

import java.util.List;

import social.ShareErrorListener;
import social.SystemShareHandler;

public class GenericShareHandler extends SystemShareHandler {

  @Override
  public void doShare(String type, Activity activity, List<ShareMedia> mediaList,
      ShareErrorListener handler) {
    // Only the first item is consulted; later items in the list are ignored.
    ShareMedia media = mediaList.get(0);
    if (media instanceof MediaMetadata) {
      shareImage(type, activity, (MediaMetadata) media, handler);
    } else if (media instanceof ResourceMetadata) {
      shareVideo(type, activity, (ResourceMetadata) media, handler);
    } else if (media instanceof LabelInfo) {
      shareText(type, activity, (LabelInfo) media, handler);
    } else if (media instanceof TrackMetadata) {
      shareMiniProgram(type, activity, (TrackMetadata) media, handler);
    }
  }

  @Override
  public String getPackageName() {
    // Returning null means shareMiniProgram sets no target package, so the chooser may offer any
    // app accepting plain text.
    return null;
  }

  @Override
  public void shareMiniProgram(String type, Activity activity, TrackMetadata metadata,
      ShareErrorListener l) {
    super.shareMiniProgram(type, activity, metadata, l);

    try {
      String title = metadata.getTitle();
      String id = metadata.getId();
      StringBuilder messageSb = new StringBuilder();
      // Example: title "Song" and id "42" give "Song:\n42"; with an empty title the text is just
      // the id.
      if (!TextUtils.isEmpty(title)) {
        messageSb.append(title);
        messageSb.append(":\n");
      }
      messageSb.append(id);
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("text/plain");
      intent.putExtra(Intent.EXTRA_TEXT, messageSb.toString());
      String installedPkgName = getPackageName();
      if (!TextUtils.isEmpty(installedPkgName)) {
        intent.setPackage(installedPkgName);
      }

      activity
          .startActivity(Intent.createChooser(intent, activity.getString(R.string.share_to)));
    } catch (Exception ex) {
      l.onShareError(type, new SocialException(ex));
    }
  }
}
