/*
 * Text, type and media URIs passed along for sharing.
 */
package app.share;

import android.net.Uri;

public class ShareMediaInfo {
    public String text;
    public String type;
    public Uri imageUri;
    public Uri thumbUri;
    public Uri videoUri;
    public Uri fileUri;
}
