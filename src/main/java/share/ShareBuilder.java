/*
 * Builds one ACTION_SEND intent aimed at the Twitter app from an optional content uri and an
 * optional text, then starts it. The with* setters fill shared fields and return the builder so
 * calls chain, and send reads them last. withLabel and withUrl write the same text field, so
 * whichever is called later wins. If no activity in that package answers, the same intent goes out
 * through the system chooser.
 */
package share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.net.URL;

/**
 * Shares to Twitter through its app: a picture or video by URI, a text, or a link. Without the
 * app installed the system share sheet opens instead.
 */
public class ShareBuilder {
    private static final String TWITTER_PACKAGE = "com.twitter.android";

    private final Activity activity;
    private Uri uri;
    private String text;

    public ShareBuilder(Activity activity) {
        this.activity = activity;
    }

    public ShareBuilder withUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public ShareBuilder withLabel(String label) {
        this.text = label;
        return this;
    }

    public ShareBuilder withUrl(URL url) {
        this.text = url.toString();
        return this;
    }

    public void send() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (uri != null) {
            intent.setType(activity.getContentResolver().getType(uri) == null ? "image/*" : activity.getContentResolver().getType(uri));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Lets the receiving app read the uri without holding a permission of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        intent.setPackage(TWITTER_PACKAGE);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Clearing the package lets any app that handles the type answer, through the chooser.
            intent.setPackage(null);
            activity.startActivity(Intent.createChooser(intent, null));
        }
    }
}
