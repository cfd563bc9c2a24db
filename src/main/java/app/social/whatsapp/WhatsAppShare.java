/*
 * Shares media into the com.whatsapp app through the system share sheet. doShare looks only at the
 * first list item and picks a handler by its runtime type; any other type is reported to the error
 * listener. Each handler builds an ACTION_SEND intent restricted to getPackageName and wraps it in
 * a chooser titled by a share_to string. Exceptions are reported through the listener instead of
 * being thrown.
 */
package app.social.whatsapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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

public class WhatsAppShare extends SystemShareHandler {

    @Override
    public String getPackageName() {
        return "com.whatsapp";
    }

    /**
     * An empty mediaList makes get(0) throw IndexOutOfBoundsException, which is not caught here
     * and reaches the caller; the error listener is used only for an unsupported type.
     */
    @Override
    public void doShare(String platform, Activity activity, List<ShareMedia> mediaList, ShareErrorListener errorListener) {

        // only the first item is shared
        ShareMedia shareMedia = mediaList.get(0);

        // The checks run in this order, so an object matching more than one of these types goes to
        // the first handler that matches.
        if (shareMedia instanceof MediaMetadata) {
            shareImage(platform, activity, (MediaMetadata) shareMedia, errorListener);
        } else if (shareMedia instanceof ResourceMetadata) {
            shareVideo(platform, activity, (ResourceMetadata) shareMedia, errorListener);
        } else if (shareMedia instanceof LabelInfo) {
            shareText(platform, activity, (LabelInfo) shareMedia, errorListener);
        } else if (shareMedia instanceof TrackMetadata) {
            shareMiniProgram(platform, activity, (TrackMetadata) shareMedia, errorListener);
        } else {
            errorListener.onShareError(platform, new SocialException(platform + " Media tidak disupport"));
        }
    }

    @Override
    public void shareImage(String platform, Activity activity, MediaMetadata mediaMetadata, ShareErrorListener errorListener) {
        try {
            // Caption parts are added only when non-empty: the artist and a newline, the
            // description and a blank line, the album and a newline, then the artwork's toString.
            // With artist "A", no description and album "B", the text is "A\nB\n".
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(mediaMetadata.getArtist())) {
                stringBuilder.append(mediaMetadata.getArtist() + "\n");
            }
            if (!TextUtils.isEmpty(mediaMetadata.getDescription())) {
                stringBuilder.append(mediaMetadata.getDescription() + "\n\n");
            }
            if (!TextUtils.isEmpty(mediaMetadata.getAlbum())) {
                stringBuilder.append(mediaMetadata.getAlbum() + "\n");
            }
            if (mediaMetadata.getArtwork() != null) {
                stringBuilder.append(mediaMetadata.getArtwork().toString());
            }
            String text = stringBuilder.toString();
            Uri imageUri = mediaMetadata.getUri();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

            if (!TextUtils.isEmpty(getPackageName())) {
                shareIntent.setPackage(getPackageName());
            }
            // An all-empty caption leaves EXTRA_TEXT unset, so only the image stream is sent.
            if (!TextUtils.isEmpty(text)) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            }

            activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share_to)));
        } catch (Exception e) {
            errorListener.onShareError(platform, new SocialException(e));
        }
    }

    @Override
    public void shareVideo(String platform, Activity activity, ResourceMetadata shareMedia, ShareErrorListener errorListener) {
        try {
            Uri videoUri = shareMedia.getUri();
            // The caption is built from the same fields, in the same order, as the image caption.
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(shareMedia.getArtist())) {
                stringBuilder.append(shareMedia.getArtist() + "\n");
            }
            if (!TextUtils.isEmpty(shareMedia.getDescription())) {
                stringBuilder.append(shareMedia.getDescription() + "\n\n");
            }
            if (!TextUtils.isEmpty(shareMedia.getAlbum())) {
                stringBuilder.append(shareMedia.getAlbum() + "\n");
            }
            if (shareMedia.getArtwork() != null) {
                stringBuilder.append(shareMedia.getArtwork().toString());
            }
            String text = stringBuilder.toString();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);

            if (!TextUtils.isEmpty(text)) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            }

            if (!TextUtils.isEmpty(getPackageName())) {
                shareIntent.setPackage(getPackageName());
            }
            activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share_to)));
        } catch (Exception e) {
            errorListener.onShareError(platform, new SocialException(e));
        }
    }

    /**
     * Runs the inherited shareMiniProgram first and then also sends its own plain-text intent, so
     * both happen on every call.
     */
    @Override
    public void shareMiniProgram(String platform, Activity activity, TrackMetadata trackMetadata, ShareErrorListener errorListener) {
        super.shareMiniProgram(platform, activity, trackMetadata, errorListener);

        try {
            // The text is the title and a newline when a title is present, followed by the id;
            // with no title it is the id alone.
            StringBuilder content = new StringBuilder();
            if (!TextUtils.isEmpty(trackMetadata.getTitle())) {
                content.append(trackMetadata.getTitle());
                content.append("\n");
            }
            content.append(trackMetadata.getId());

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");

            shareIntent.putExtra(Intent.EXTRA_TEXT, content.toString());

            if (!TextUtils.isEmpty(getPackageName())) {
                shareIntent.setPackage(getPackageName());
            }
            // The chooser title here comes from the com.solvevio.auth.whatsapp R class, not the
            // imported core R class that shareImage and shareVideo use.
            activity.startActivity(Intent.createChooser(shareIntent,
                    activity.getString(com.solvevio.auth.whatsapp.R.string.share_to)));
        } catch (Exception e) {
            errorListener.onShareError(platform, new SocialException(e));
        }
    }
}
