/*
 * Shares content through the Twitter app by choosing a method from the runtime type of the first
 * media item and sending it with a ShareBuilder. Image and video shares need the external-storage
 * write permission and send a Uri. Text sends a label, and TrackMetadata sends its id parsed as a
 * URL. Failures inside these share methods, including exceptions while building or sending, go to
 * the listener with the caller's id rather than being thrown.
 */
package social.twitter;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import media.metadata.LabelInfo;
import media.metadata.MediaMetadata;
import media.metadata.ResourceMetadata;
import media.metadata.ShareMedia;
import media.metadata.TrackMetadata;

import com.solvevio.auth.SocialException;

import java.net.URL;
import java.util.List;

import share.ShareBuilder;
import social.ShareErrorListener;
import social.SystemShareHandler;

public class TwitterShareHandler extends SystemShareHandler {

    @Override
    public String getPackageName() {
        return "com.twitter.android";
    }

    @Override
    public void doShare(String id, Activity page, List<ShareMedia> shares, ShareErrorListener listener) {
        // Only the first item is used and later items are ignored. The order of the instanceof
        // checks decides which branch handles an object that matches several classes.
        ShareMedia shareMedia = shares.get(0);
        if (shareMedia instanceof MediaMetadata) {
            shareImage(id,page, (MediaMetadata) shareMedia, listener);
        } else if (shareMedia instanceof ResourceMetadata) {
            shareVideo(id,page, (ResourceMetadata) shareMedia, listener);
        } else if (shareMedia instanceof LabelInfo) {
            shareText(id,page, (LabelInfo) shareMedia, listener);
        } else if (shareMedia instanceof TrackMetadata) {
            shareMiniProgram(id, page, (TrackMetadata) shareMedia, listener);
        } else {
            // Unsupported media types are reported to the listener with the id instead of
            // throwing.
            listener.onShareError(id, new SocialException(id + " Media tidak disupport"));
        }
    }

    @Override
    public void shareImage(String id, Activity page, MediaMetadata shareMedia, ShareErrorListener listener) {
        //分享uri，必须有Manifest.permission.WRITE_EXTERNAL_STORAGE权限
        try {
            // Without the permission nothing is sent, and the listener receives an error that
            // names the permission.
            if (ContextCompat.checkSelfPermission(page, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                new ShareBuilder(page).withUri(shareMedia.getUri()).send();
            }else {
                listener.onShareError(id, new SocialException("Please check the Manifest.permission.WRITE_EXTERNAL_STORAGE permission"));
            }
        } catch (Exception e) {
            listener.onShareError(id, new SocialException(e));
        }
    }

    @Override
    public void shareText(String id, Activity page, LabelInfo shareMedia, ShareErrorListener listener) {
        try {
            new ShareBuilder(page).withLabel(shareMedia.getLabel()).send();
        } catch (Exception e) {
            listener.onShareError(id, new SocialException(e));
        }
    }

    @Override
    public void shareVideo(String id, Activity page, ResourceMetadata shareMedia, ShareErrorListener listener) {
        try {
            if (ContextCompat.checkSelfPermission(page, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Uri uri = shareMedia.getUri();
                new ShareBuilder(page).withUri(uri).send();
            }else {
                listener.onShareError(id, new SocialException("Please check the Manifest.permission.WRITE_EXTERNAL_STORAGE permission"));
            }
        } catch (Exception e) {
            listener.onShareError(id, new SocialException(e));
        }
    }

    @Override
    public void shareMiniProgram(String id, Activity page, TrackMetadata shareMedia, ShareErrorListener listener) {
        // The superclass handling runs first, and then the id is sent as a URL.
        super.shareMiniProgram(id, page, shareMedia, listener);
        try {
            // A malformed id makes the URL constructor throw MalformedURLException, which is
            // reported to the listener.
            new ShareBuilder(page).withUrl(new URL(shareMedia.getId())).send();
        } catch (Exception e) {
            listener.onShareError(id, new SocialException(e));
        }
    }
}
