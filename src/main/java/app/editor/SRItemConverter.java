/*
 * Converts board items into timeline items, and into the record objects the editor keeps for
 * audio, video, image and text clips. The add methods cast the item's source to the expected kind
 * and create a timeline item through ItemFactory. They then copy volume and transform onto it,
 * append it to the given list and return its item id. The to and fill methods copy range fields
 * into plain records. Layout sizes come from two static values fixed when the class loads, and
 * sortMainTrackItems orders main-track items by start.
 */
package app.editor;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import app.audio3.AudioFile;
import app.gesture.Transform;
import app.media4.FFmpegExecutor;
import app.model.TimedRecord;
import app.stats.model.Record;
import app.text.model.TextConfig;
import app.text.model.TextConfigBuilder;
import app.text.model.TextModel;
import app.text.model.TextModelBuilder;
import app.text.model.TextModelImpl;
import app.text.model.TextStyle;
import app.text.model.TextStyleBuilder;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.status.creator.data.audio.SRAudioSource;
import cn.galbelor.zuiyouLite.status.creator.data.base.SRBaseItem;
import cn.galbelor.zuiyouLite.status.creator.data.base.SRBaseSource;
import cn.galbelor.zuiyouLite.status.creator.data.image.SRImageSource;
import cn.galbelor.zuiyouLite.status.creator.data.text.SRTextSource;
import cn.galbelor.zuiyouLite.status.creator.data.video.SRVideoSource;
import cn.galbelor.zuiyouLite.status.creator.lite.StatusEditLiteLauncher;

import util.DensityUtils;

import status.editor.ClipState;

import timeline.Item;
import timeline.ItemFactory;
import timeline.MediaItem;
import timeline.SoundItem;
import timeline.StickerItem;
import timeline.TextItem;
import timeline.TimelineItem;
import timeline.VideoItem;

import video.MediaInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SRItemConverter {
    /**
     * Height left for the timeline: screen height minus 247dp minus the launcher's display width
     * and height, computed once at class load.
     */
    public final static int maxTimelineHeight = DensityUtils.getScreenHeight() - DensityUtils.dpToPx(247) -
            StatusEditLiteLauncher.displayWidth - StatusEditLiteLauncher.displayHeight;
    public final static int screenWidth = DensityUtils.getScreenWidth();

    /**
     * Returns null unless the source is audio; the item itself must carry a range. The trim offset
     * is the source start plus how far the item starts before zero, e.g. source start 500 and item
     * start -200 give 700.
     */
    public static AudioFile toAudioItem(SRBaseItem current, long itemId) {
        if (current == null || !(current.srSource instanceof SRAudioSource)) {
            return null;
        }
        SRAudioSource source = (SRAudioSource) current.srSource;
        long duration = source.range == null ? 0 : source.range.duration;
        int startOffSet = source.range == null ? 0 : (int) source.range.start;
        if (current.range.start < 0) {
            startOffSet = (int) (startOffSet - current.range.start);
        }
        AudioFile clipState = new AudioFile();
        clipState.id = itemId;
        clipState.boardItemId = current.itemId;
        clipState.sourceId = source.sourceId;
        clipState.localPath = source.sourcePath();
        clipState.wavPath = source.wavPath();
        clipState.type = current.editable;
        clipState.rangeStart = (current.range.start);
        clipState.rangeDuration = (current.range.duration);
        clipState.trimStart = (startOffSet);
        clipState.volume = (current.volume);
        clipState.duration = (duration);
        return clipState;
    }

    /**
     * Returns null unless the source is video. Fields are filled by position rather than by name:
     * endTime gets the item's start, durationMs its duration, count the source start and total the
     * source duration. Each is 0 when its range is missing.
     */
    public static Record toVideoItem(SRBaseItem current, long startTime) {
        if (current == null || !(current.srSource instanceof SRVideoSource)) {
            return null;
        }
        SRBaseSource source = current.srSource;
        Record clipState = new Record();
        clipState.startTime = (startTime);
        clipState.label = (source.sourcePath());
        clipState.endTime = (current.range == null ? 0 : current.range.start);
        clipState.durationMs = (current.range == null ? 0 : current.range.duration);
        clipState.count = (source.range == null ? 0 : source.range.start);
        clipState.total = (source.range == null ? 0 : source.range.duration);
        return clipState;
    }

    /**
     * Fills and returns the ClipState passed in, which must be non-null; null comes back only when
     * the item or its source is missing. Parameters land crosswise: duration goes to endTime and
     * endTime to clipId. The layer is 1 for image sources, 2 for video sources, and otherwise left
     * as it was.
     */
    public static ClipState fillImageItem(SRBaseItem current, ClipState clipState, long duration, long endTime, long startTime) {
        if (current == null || current.srSource == null) {
            return null;
        }
        SRBaseSource source = current.srSource;
        clipState.endTime = (duration);
        clipState.clipId = (endTime);
        clipState.startTime = (startTime);
        clipState.path = (source.sourcePath());
        clipState.trimStart = (current.range == null ? 0 : current.range.start);
        clipState.trimEnd = (current.range == null ? 0 : current.range.duration);
        clipState.duration = (source.range == null ? 0 : source.range.start);
        clipState.originalDuration = (source.range == null ? 0 : source.range.duration);
        clipState.transform = (current.transform);
        clipState.index = (current.editable);
        clipState.speed = (current.volume);
        if (source instanceof SRImageSource) {
            clipState.layer = (1);
        }
        if (source instanceof SRVideoSource) {
            clipState.layer = (2);
        }
        return clipState;
    }

    /**
     * Returns null unless the source is text. targetItem.range must be non-null, since its start
     * and duration go to lastUpdate and lastSync.
     */
    public static TimedRecord toTextItem(SRBaseItem targetItem, long duration, long startTime, long endTime) {
        if (targetItem == null || !(targetItem.srSource instanceof SRTextSource)) {
            return null;
        }
        SRTextSource source = (SRTextSource) targetItem.srSource;
        TimedRecord timedRecord = new TimedRecord();
        timedRecord.duration = (duration);
        timedRecord.startTime = (startTime);
        timedRecord.endTime = (endTime);
        timedRecord.label = (source.content);
        timedRecord.count = (targetItem.editable);
        timedRecord.lastUpdate = (targetItem.range.start);
        timedRecord.lastSync = (targetItem.range.duration);
        return timedRecord;
    }

    /**
     * The source must be audio or the cast throws. When the wav file is missing, it is first
     * extracted through FFmpegExecutor before the item is built. The trim offset follows the same
     * rule as toAudioItem.
     */
    public static long addAudioClip(SRBaseItem item, List<Item> items) {
        SRAudioSource source = (SRAudioSource) item.srSource;
        Uri sourceUri = Uri.fromFile(new File(source.sourcePath()));
        File file = new File(source.wavPath());
        if (!file.exists()) {
            FFmpegExecutor.extractAudio(source.sourcePath(), file.getAbsolutePath(), source.length);
        }

        int startOffSet = source.range == null ? 0 : (int) source.range.start;
        if (item.range.start < 0) {
            startOffSet = (int) (startOffSet - item.range.start);
        }

        Item clip = ItemFactory.createSound(sourceUri, sourceUri, (int) item.range.duration, (int) item.range.start, startOffSet);
        SoundItem soundItem = (SoundItem) clip;
        soundItem.wavPath = file.getAbsolutePath();
        soundItem.volume = item.volume;
        soundItem.sourceUri = sourceUri.toString();
        applyTransform(item, clip);
        items.add(clip);
        return clip.getItemId();
    }

    public static void applyTransform(SRBaseItem item, Item clip) {
        // Builds a fresh matrix in the order rotate, scale, translate. Only TimelineItem clips
        // whose board item has a transform get one; others are left as they were.
        if (clip instanceof TimelineItem && item.transform != null) {
            Transform matrix = new Transform();
            matrix.rotate(item.transform.angle);
            matrix.scale(item.transform.scaleX, item.transform.scaleY);
            matrix.translate(item.transform.x, item.transform.y);
            ((TimelineItem) clip).matrix = matrix;
        }
    }

    public static long addVideoClip(SRBaseItem item, List<Item> items) {
        SRVideoSource source = (SRVideoSource) item.srSource;
        Uri sourceUri = Uri.fromFile(new File(source.sourcePath()));
        MediaInfo info = MediaInfo.fromUri(BaseApplication.getAppContext(), sourceUri);

        // Video sources are added as sticker items, with the source range start as the offset into
        // the clip, so srSource.range must be non-null.
        StickerItem sticker = (StickerItem) ItemFactory.createSticker(sourceUri, (int) item.range.duration,
                (int) item.range.start, true, info, (int) item.srSource.range.start);
        items.add(sticker);
        applyTransform(item, sticker);
        return sticker.getItemId();
    }

    public static long addImageClip(SRBaseItem item, List<Item> items, int index) {
        SRImageSource source = (SRImageSource) item.srSource;
        Uri sourceUri = Uri.fromFile(new File(source.sourcePath()));

        // Image clips are created as video items and sized to the full screen width and
        // maxTimelineHeight.
        Item clip = ItemFactory.createVideo(sourceUri, source.sourcePath(),
                index, null, (int) item.range.duration, (int) item.range.start);
        VideoItem videoItem = (VideoItem) clip;
        videoItem.width = screenWidth;
        videoItem.height = maxTimelineHeight;
        applyTransform(item, clip);
        items.add(clip);
        return clip.getItemId();
    }

    /**
     * Copies only between timeline items whose source has a matrix. The copy uses the single
     * getScale value on both axes, so a non-uniform scale comes out uniform.
     */
    public static void copyTransform(Item sourceItem, Item targetItem) {
        if (sourceItem instanceof TimelineItem && targetItem instanceof TimelineItem) {
            Transform old = ((TimelineItem) sourceItem).matrix;
            if (old == null) {
                return;
            }

            Transform matrix = new Transform();
            matrix.rotate(old.getRotation());
            matrix.scale(old.getScale(), old.getScale());
            matrix.translate(old.getTranslateX(), old.getTranslateY());
            ((TimelineItem) targetItem).matrix = matrix;
        }
    }

    /**
     * Colours are parsed with Color.parseColor, so an empty string yields 0 and a malformed one
     * throws. The parsed shadowColor is what goes into setBackgroundAlpha, and textSpacing goes
     * into setStrokeWidth.
     */
    public static long addTextClip(SRBaseItem item, List<Item> items) {
        SRTextSource source = (SRTextSource) item.srSource;

        //支持文字换行
        TextModel textModel = TextModelBuilder.create()
                .build();

        textModel.setText(source.content);

        int textColor = 0;
        if (!TextUtils.isEmpty(source.textColor)) {
            textColor = Color.parseColor(source.textColor);
        }

        int strokeColor = 0;
        if (!TextUtils.isEmpty(source.borderColor)) {
            strokeColor = Color.parseColor(source.borderColor);
        }

        int backgroundColor = 0;
        if (!TextUtils.isEmpty(source.backColor)) {
            backgroundColor = Color.parseColor(source.backColor);
        }

        int backgroundAlpha = 0;
        if (!TextUtils.isEmpty(source.shadowColor)) {
            backgroundAlpha = Color.parseColor(source.shadowColor);
        }

        // Animations are applied before style and config are set on the model.
        SRAnimationConverter.applyAnimations(item, textModel);
        //样式
        TextStyle textStyle = TextStyleBuilder.create()
                .setAlignment(source.aliType)
                .setTextColor(textColor)
                .setStrokeColor(strokeColor)
                .setLineSpacing(3)
                .setBackgroundAlpha(backgroundAlpha)
                .setBackgroundColor(backgroundColor)
                .setBold(source.blod != 0)
                .setItalic(source.italic != 0)
                .setStrokeWidth(source.textSpacing)
                .build();
        //配置
        TextConfig textConfig = TextConfigBuilder.create()
                .setBaseTextSize(source.fontSize)
                .build();
        textModel.setTextStyle(textStyle);
        textModel.setTextConfig(textConfig);

        if (textModel instanceof TextModelImpl) {
            TextModelImpl textModelImpl = (TextModelImpl) textModel;
            if(TextUtils.isEmpty(source.content)){
                textModelImpl.texts = null;
            }else{
                // split drops trailing empty strings, so "a\nb\n" gives the two lines a and b.
                String[] contents = source.content.split("\n");
                textModelImpl.texts = new ArrayList<>(contents.length);
                textModelImpl.texts.addAll(Arrays.asList(contents));
            }

            textModelImpl.textSize = source.fontSize;

            if (item.transform != null) {
                textModelImpl.translateX = item.transform.x;
                textModelImpl.translateY = item.transform.y;
                textModelImpl.rotation = item.transform.angle;
                // Only scaleX becomes the text scale.
                textModelImpl.scale = item.transform.scaleX;
            }
            textModelImpl.viewWidth = (int) source.width;
            textModelImpl.viewHeight = (int) source.height;
        }

        TextItem clip = (TextItem) ItemFactory.createText(textModel, (int) item.range.duration, (int) item.range.start);
        applyTransform(item, clip);
        items.add(clip);
        return clip.getItemId();
    }

    /**
     * Besides adding the media item, this writes info.hasAudio into the given clipState.muted,
     * changing the caller's object.
     */
    public static long addVideoClipWithEffect(SRBaseItem item, List<Item> items, int index, ClipState clipState) {
        SRVideoSource source = (SRVideoSource) item.srSource;
        Uri sourceUri = Uri.fromFile(new File(source.sourcePath()));
        MediaInfo info = MediaInfo.fromUri(BaseApplication.getAppContext(), sourceUri);
        clipState.muted = info.hasAudio;//是否有声音
        MediaItem clip = (MediaItem) ItemFactory.createMediaWithRange(sourceUri, index, info, (int) item.range.start, (int) item.range.duration,  (int) item.srSource.range.start);
        clip.volume = item.volume;
        applyTransform(item, clip);
        items.add(clip);
        return clip.getItemId();
    }

    /**
     * Returns the factor that fits the axis with the larger overflow into the screen area; 0 in
     * either dimension gives 1. Example with screenWidth 1080 and maxTimelineHeight 1000: 2160 x
     * 1000 gives ratios 2 and 1, so the width wins and the result is 0.5.
     */
    public static float computeFitScale( int width, int height) {
        if (width == 0 || height == 0) {
            return 1f;
        }
        double widthScale = (width * 1.0) / screenWidth;
        double heightScale = (height * 1.0) / maxTimelineHeight;
        if (widthScale > heightScale) {
            return (screenWidth * 1.0f) / (width * 1.0F);
        }
        return  (maxTimelineHeight  * 1.0f) / (height * 1.0f);
    }

    /**
     * Sorts main-track items by range start in place with pairwise swaps. Null, range-less and
     * other items stay where they are, and equal starts are not swapped. Example with starts 300,
     * X, 100, 200, where X is not main-track: the first pass gives 100, X, 300, 200 and the next
     * gives 100, X, 200, 300.
     */
    public static void sortMainTrackItems(List<SRBaseItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            SRBaseItem target = items.get(i);
            if (target == null || target.range == null || !target.isMainTrackItem()) {
                continue;
            }
            for (int j = i + 1; j < items.size(); j++) {
                SRBaseItem compare = items.get(j);
                if (compare == null || compare.range == null || !compare.isMainTrackItem()) {
                    continue;
                }
                if (compare.range.start < target.range.start) {
                    items.set(i, compare);
                    items.set(j, target);
                    // target must follow the swap so that later comparisons use the new smallest
                    // start at position i.
                    target = compare;
                }
            }
        }
    }
}
