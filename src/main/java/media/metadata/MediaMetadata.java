/*
 * Mutable ShareMedia record for a media item: the URI comes from the constructor, while artist,
 * album, artwork URI and description are set later through setters or the public fields.
 */
package media.metadata;

import android.net.Uri;

import androidx.annotation.Nullable;

public class MediaMetadata implements ShareMedia {

    public String artist;
    public Uri artwork;
    public Uri uri;
    public String album;
    public String description;

    public MediaMetadata(Uri uri) {
        this.uri = uri;
    }

    public void setAlbum(String albumTitle) {
        this.album = albumTitle;
    }

    public void setArtwork(Uri artworkUri) {
        this.artwork = artworkUri;
    }

    public String getAlbum() {
        return album;
    }

    /**
     * Null until setArtwork is called; getDescription likewise returns null before setDescription.
     */
    @Nullable
    public Uri getArtwork() {
        return artwork;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public Uri getUri() {
        return uri;
    }

    public String getArtist() {
        return artist;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
