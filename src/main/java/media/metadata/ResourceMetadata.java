/*
 * Mutable ShareMedia record with the same fields as MediaMetadata, built from one URI passed to
 * the constructor, with album, artist, description and a second URI set later.
 */
package media.metadata;

import android.net.Uri;

public class ResourceMetadata implements ShareMedia {

    public String artist;
    public Uri artwork;
    public Uri uri;
    public String album;
    public String description;

    public ResourceMetadata(Uri artwork) {
        this.artwork = artwork;
    }

    public void setAlbum(String albumTitle) {
        this.album = albumTitle;
    }

    public void setArtwork(Uri artworkUri) {
        this.uri = artworkUri;
    }

    public String getAlbum() {
        return album;
    }

    public Uri getArtwork() {
        return uri;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public Uri getUri() {
        return artwork;
    }

    public String getArtist() {
        return artist;
    }

    /**
     * Null until setDescription is called.
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
