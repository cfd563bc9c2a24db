/*
 * Shares media to Instagram Stories. doShare takes the first item of the list: images and videos
 * go as a URI through Instagram's add-to-story action, while text and track items go through plain
 * send intents. shareMediaToStory grants Instagram read access to the URI, then starts the story
 * activity only if one resolves, and otherwise reports an error. A null or empty list, a null URI
 * or an unknown item type ends in a listener error rather than an exception, as long as a listener
 * is given.
 */
package app.instagram;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.solvevio.auth.SocialException;
import com.solvevio.auth.instagram.R;

import java.util.List;

import media.metadata.LabelInfo;
import media.metadata.MediaMetadata;
import media.metadata.ResourceMetadata;
import media.metadata.ShareMedia;
import media.metadata.TrackMetadata;
import social.ShareErrorListener;
import social.SystemShareHandler;

public class InstagramStoryShare extends SystemShareHandler {

    @Override
    public String getPackageName() {
        return "com.instagram.android";
    }

    @Override
    public void doShare(String scene, Activity activity, List<ShareMedia> media, ShareErrorListener listener) {
        // Null or empty input leaves data null, which fails every instanceof test and falls
        // through to the error branch.
        ShareMedia data = null;
        if (media != null && media.size() > 0) {
            data = media.get(0);
        }

        if (data instanceof MediaMetadata) {
            shareMediaToStory("image/*", scene, activity, ((MediaMetadata) data).getUri(), listener);
        } else if (data instanceof ResourceMetadata) {
            shareMediaToStory("video/*", scene, activity, ((ResourceMetadata) data).getUri(), listener);
        } else if (data instanceof LabelInfo) {
            shareText(scene, activity, (LabelInfo) data, listener);
        } else if (data instanceof TrackMetadata) {
            shareMiniProgram(scene, activity, (TrackMetadata) data, listener);
        } else if (listener != null) {
            listener.onShareError(scene, new SocialException(scene + " Media tidak disupport"));
        }
    }

    @Override
    public void shareMiniProgram(String scene, Activity activity, TrackMetadata data, ShareErrorListener listener) {
        try {
            StringBuilder sb = new StringBuilder();
            // Builds "title: id", or only the id when the title is empty, and sends it through a
            // chooser limited to the Instagram package.
            if (!TextUtils.isEmpty(data.getTitle())) {
                sb.append(data.getTitle()).append(": ");
            }
            sb.append(data.getId());

            String message = sb.toString();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, message);

            if (!TextUtils.isEmpty(getPackageName())) {
                intent.setPackage(getPackageName());
            }
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_to)));
        } catch (Exception e) {
            listener.onShareError(scene, new SocialException(e));
        }
    }

    private void shareMediaToStory(String type, String scene, Activity activity, Uri uri, final ShareErrorListener listener) {
        if (uri != null) {
            // Create a new Intent with the Instagram Story action
            Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
            // The flag passes read access on the URI to whichever activity handles this intent.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Set the URI and MIME type of the media
            intent.setDataAndTypeAndNormalize(uri, type);
            // Grant the Instagram app read access to the media
            activity.grantUriPermission("com.instagram.android", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Resolving first means startActivityForResult is only reached when some installed
            // activity handles the story action.
            ResolveInfo resolveInfo = activity.getPackageManager().resolveActivity(intent, 0);
            // Start the Instagram app
            if (resolveInfo != null) {
                // The result comes back to this activity with request code 0.
                activity.startActivityForResult(intent, 0);
            } else {
                if (listener != null)
                    listener.onShareError(scene, new SocialException(scene + " Media tidak disupport"));
            }
        } else {
            if (listener != null)
                listener.onShareError(scene, new SocialException(scene + " Media tidak disupport"));
        }
    }
}
