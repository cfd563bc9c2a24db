/*
 * Shares media to Instagram through Android send intents. doShare picks a handler by the runtime
 * type of the first media item: images, videos and text go to inherited handlers, and track items
 * go to shareMiniProgram. shareMiniProgram turns the track's title and id into plain text and
 * sends it through a chooser limited to the Instagram package. Any other item type is reported to
 * the listener as an error tagged with the scene.
 */
package app.instagram;

import android.app.Activity;
import android.content.Intent;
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

public class InstagramIntentShare extends SystemShareHandler {

    @Override
    public String getPackageName() {
        return "com.instagram.android";
    }

    @Override
    public void doShare(String scene, Activity activity, List<ShareMedia> media, ShareErrorListener listener) {
        // Only the first item is shared. This method does not check for a null or empty list, so
        // either one throws here.
        ShareMedia data = media.get(0);
        if (data instanceof MediaMetadata) {
            shareImage(scene, activity, (MediaMetadata) data, listener);
        } else if (data instanceof ResourceMetadata) {
            shareVideo(scene, activity, (ResourceMetadata) data, listener);
        } else if (data instanceof LabelInfo) {
            shareText(scene, activity, (LabelInfo) data, listener);
        } else if (data instanceof TrackMetadata) {
            shareMiniProgram(scene, activity, (TrackMetadata) data, listener);
        } else {
            listener.onShareError(scene, new SocialException(scene + " Media tidak disupport"));
        }
    }

    @Override
    public void shareMiniProgram(String scene, Activity activity, TrackMetadata data, ShareErrorListener listener) {
        try {
            StringBuilder sb = new StringBuilder();
            // A title of "Song" and id "42" give "Song: 42"; without a title the text is just the
            // id.
            if (!TextUtils.isEmpty(data.getTitle())) {
                sb.append(data.getTitle()).append(": ");
            }
            sb.append(data.getId());

            String message = sb.toString();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, message);

            // getPackageName here always returns a non-empty name, so the intent is always
            // restricted to the Instagram package before the chooser is built.
            if (!TextUtils.isEmpty(getPackageName())) {
                intent.setPackage(getPackageName());
            }
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_to)));
        } catch (Exception e) {
            listener.onShareError(scene, new SocialException(e));
        }
    }
}
