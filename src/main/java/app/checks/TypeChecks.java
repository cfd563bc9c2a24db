/*
 * Static instanceof predicates that sort a timeline Item by its concrete runtime type. Each method
 * returns false for a null item, because instanceof is false on null.
 */
package app.checks;

import timeline.ExtendedItem;
import timeline.EffectItem;
import timeline.Item;
import timeline.MediaItem;
import timeline.StickerItem;
import timeline.TextItem;
import timeline.VideoItem;

public class TypeChecks {
    public static boolean isImageItem(Item item) {
        return item instanceof VideoItem;
    }

    public static boolean isVideoItem(Item item) {
        return item instanceof EffectItem;
    }

    /**
     * Every item that isImageItem accepts (a VideoItem) also passes here.
     */
    public static boolean isMediaOrAudio(Item item) {
        return (item instanceof MediaItem) || (item instanceof VideoItem);
    }

    public static boolean isPlayableItem(Item item) {
        return (item instanceof MediaItem)
                || (item instanceof VideoItem)
                || (item instanceof TextItem)
                || (item instanceof StickerItem)
                || (item instanceof ExtendedItem);
    }
}
