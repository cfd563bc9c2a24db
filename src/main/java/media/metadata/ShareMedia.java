package media.metadata;

/**
 * Something a platform can share: a picture (MediaMetadata), a video (ResourceMetadata), a text
 * (LabelInfo) or a link card (TrackMetadata).
 */
public interface ShareMedia {
}
