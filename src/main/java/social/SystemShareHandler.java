/*
 * Shares through the Android system share sheet. share checks the media list and the Activity,
 * reports problems to the listener, and then hands off to the subclass's doShare. The helper
 * methods each build an ACTION_SEND Intent for one media type. When getPackageName is non-empty
 * they limit the Intent to that package, and they show a chooser titled with the share_to string.
 */
package social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.solvevio.auth.SocialException;
import com.solvevio.auth.core.R;

import java.util.List;

import media.metadata.LabelInfo;
import media.metadata.MediaMetadata;
import media.metadata.ResourceMetadata;
import media.metadata.ShareMedia;
import media.metadata.TrackMetadata;

public abstract class SystemShareHandler {

    /**
     * Null or empty media and a null or finishing Activity are reported through the listener only
     * when it is non-null; any exception thrown by doShare is caught and only printed, so it never
     * reaches the listener.
     */
    public void share(String platform, Activity activity, List<ShareMedia> shareMedias, ShareErrorListener listener) {
        try {
            if (shareMedias == null || shareMedias.isEmpty()) {
                if (listener != null) {
                    listener.onShareError(platform, new SocialException("No share medias!"));
                }
                return;
            }
            if (activity == null || activity.isFinishing()) {
                if (listener != null) {
                    listener.onShareError(platform, new SocialException("Can't get the Activity"));
                }
                return;
            }
            doShare(platform, activity, shareMedias, listener);
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Package that the share Intents are limited to; returning null or an empty string leaves
     * every matching app in the chooser.
     */
    public abstract String getPackageName();
    public abstract void doShare(String platform, Activity activity, List<ShareMedia> shareMedias, ShareErrorListener listener);

    /**
     * Failures are reported to the listener, such as a null metadata object or startActivity
     * throwing. The listener is called here without a null check, unlike in share.
     */
    public void shareImage(String platform, Activity activity, MediaMetadata mediaMetadata, ShareErrorListener listener) {
        try {
            Uri uri = mediaMetadata.getUri();
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            if(!TextUtils.isEmpty(getPackageName())){
                share.setPackage(getPackageName());
            }
            activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_to)));
        } catch (Exception e) {
            listener.onShareError(platform, new SocialException(e));
        }
    }

    public void shareVideo(String platform, Activity activity, ResourceMetadata resourceMetadata, ShareErrorListener listener) {
        try {
            Uri uri = resourceMetadata.getUri();
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("video/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            if(!TextUtils.isEmpty(getPackageName())){
                share.setPackage(getPackageName());
            }
            activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_to)));
        } catch (Exception e) {
            listener.onShareError(platform, new SocialException(e));
        }
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void shareMiniProgram(String platform, Activity activity, TrackMetadata trackMetadata, ShareErrorListener listener) {

    }

    /**
     * Sends the label string as EXTRA_TEXT instead of a stream, so no Uri or file access is
     * involved.
     */
    public void shareText(String platform, Activity activity, LabelInfo labelInfo, ShareErrorListener listener) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, labelInfo.getLabel());
            if(!TextUtils.isEmpty(getPackageName())){
                share.setPackage(getPackageName());
            }
            activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_to)));
        } catch (Exception e) {
            listener.onShareError(platform, new SocialException(e));
        }
    }

}
