/*
 * Builds each kind of timeline item from a source Uri or a model plus timing values. It stores the
 * Uri in string form and returns the item typed as Item. Video, text and createMedia items always
 * start with clipOffset 0, while sound, sticker and createMediaWithRange items take clipOffset
 * from the caller.
 */
package timeline;

import android.net.Uri;

import app.text.model.TextModel;
import media.SourceHolder;
import video.MediaInfo;

public class ItemFactory {

    /**
     * Both uri and wav must be non-null, because toString is called on each; the string form of
     * wav becomes wavPath.
     */
    public static Item createSound(Uri uri,Uri wav, int duration, int offset, int clipOffset) {
        SoundItem soundItem = new SoundItem();
        soundItem.sourceUri = uri.toString();
        soundItem.wavPath = wav.toString();
        soundItem.duration = duration;
        soundItem.offset = offset;
        soundItem.clipOffset = clipOffset;
        return soundItem;
    }

    public static Item createVideo(Uri uri, String path, int index, SourceHolder sourceHolder, int duration, int offset) {
        VideoItem videoItem = new VideoItem();
        videoItem.sourceUri = uri.toString();
        videoItem.path = path;
        videoItem.duration = duration;
        videoItem.offset = offset;
        videoItem.index = index;
        videoItem.clipOffset =0;
        videoItem.sourceInfo = sourceHolder;
        return videoItem;
    }

    public static Item createSticker(Uri uri, int duration, int offset, boolean dynamic, MediaInfo metaInfo, int clipOffset) {
        StickerItem stickerItem = new StickerItem();
        stickerItem.sourceUri = uri.toString();
        stickerItem.duration = duration;
        stickerItem.offset = offset;
        stickerItem.clipOffset =clipOffset;
        stickerItem.dynamicSticker = dynamic;
        stickerItem.metaInfo = metaInfo;
        return stickerItem;
    }

    public static Item createText(TextModel textModel, int duration, int offset) {
        TextItem textItem = new TextItem();
        textItem.textInfo = textModel;
        textItem.duration = duration;
        textItem.offset = offset;
        textItem.clipOffset =0;
        return textItem;
    }

    /**
     * Covers the whole source: duration is metaInfo.durationMs cast to int, and clipOffset is 0,
     * so metaInfo must be non-null.
     */
    public static Item createMedia(Uri uri, int index, MediaInfo metaInfo, int offset) {
        MediaItem mediaItem = new MediaItem();
        mediaItem.sourceUri = uri.toString();
        mediaItem.duration = (int)metaInfo.durationMs;
        mediaItem.offset = offset;
        mediaItem.index = index;
        mediaItem.metaInfo = metaInfo;
        mediaItem.clipOffset =0;
        return mediaItem;
    }
    
    /**
     * Same as createMedia, except that the caller supplies duration and the clip offset
     * (cliOffset); metaInfo is stored but not used to compute the duration.
     */
    public static Item createMediaWithRange(Uri uri, int index, MediaInfo metaInfo, int offset,int duration,int cliOffset) {
        MediaItem mediaItem = new MediaItem();
        mediaItem.sourceUri = uri.toString();
        mediaItem.duration = duration;
        mediaItem.offset = offset;
        mediaItem.index = index;
        mediaItem.metaInfo = metaInfo;
        mediaItem.clipOffset = cliOffset;
        return mediaItem;
    }
}
