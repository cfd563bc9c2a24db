/*
 * Track record with title, album, artist and id, filled either through the constructor id and
 * public fields or through the nested Builder. The static assign helpers set one field on a given
 * instance and return the value, and build uses them to copy every builder field.
 */
package media.metadata;

import androidx.annotation.Nullable;

public class TrackMetadata implements ShareMedia {

    public String title;
    public String album;
    public String artist;
    public String id;

    public TrackMetadata(String id) {
        this.id = id;
    }

    /**
     * Returns the assigned title unchanged; a null instance throws NullPointerException.
     */
    public static String assignTitle(TrackMetadata instance, String title) {
        instance.title = title;
        return title;
    }

    public static String assignArtist(TrackMetadata instance, String artist) {
        instance.artist = artist;
        return artist;
    }

    public static String assignId(TrackMetadata instance, String id) {
        instance.id = id;
        return id;
    }

    public static String assignAlbum(TrackMetadata instance, String album) {
        instance.album = album;
        return album;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public String getId() {
        return id;
    }


    /**
     * Fluent setters return the builder itself; fields never set stay null in the built record.
     */
    public static final class Builder {

        public String title;
        public String album;
        public String artist;
        public String id;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setAlbum(String album) {
            this.album = album;
            return this;
        }

        public Builder setArtist(String artist) {
            this.artist = artist;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public static Builder create() {
            return new Builder();
        }

        public TrackMetadata build() {
            // Starts with a null id, then copies all four builder fields, so the builder's id,
            // even if null, is the one kept.
            TrackMetadata instance = new TrackMetadata(null);
            assignTitle(instance, title);
            assignArtist(instance, artist);
            assignId(instance, id);
            assignAlbum(instance, album);
            return instance;
        }
    }

}
