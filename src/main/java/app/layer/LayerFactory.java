/*
 * Builds a renderable Layer for a timeline model object and copies the item's timing and transform
 * onto it. create picks the layer class from the item's runtime class and, for a TimelineItem,
 * from its numeric type code; applyCommonFields then fills the shared fields. Unknown type codes
 * and other item classes yield null, so callers must handle a null layer.
 */
package app.layer;

import android.net.Uri;

import app.checks.EditorContext;
import app.gesture.BaseLayer;

import storage.UriResolver;

import timeline.CompositeItem;
import timeline.Item;
import timeline.MediaItem;
import timeline.StickerItem;
import timeline.SoundItem;
import timeline.TimelineItem;
import timeline.Transition;
import timeline.VideoItem;

public class LayerFactory {

    /**
     * Type codes 1, 2, 3, 4 and 7 each map to one layer class. A type 3 sticker becomes a
     * ProgressLayer when dynamicSticker is set and a UriImageLayer otherwise. Transition and
     * CompositeItem are checked only when the item is not a TimelineItem.
     */
    public static Layer create(EditorContext context, Item item) {
        if (item instanceof TimelineItem) {
            final TimelineItem value = (TimelineItem) item;
            final int type = value.getType();
            if (type == 1) {
                // The parsed source string goes through UriResolver with the Android context
                // before the clip layer gets it; the type 3 branches pass the parsed string
                // without that step.
                final Uri uri = UriResolver.resolve(context.getContext(), Uri.parse(value.getSourceUri()));
                final ExoClip layer = new ExoClip(context, uri);
                // The item must also be a MediaItem here, a VideoItem for type 2, a StickerItem
                // for 3 and a SoundItem for 7, or the cast throws.
                layer.setClipInfo(((MediaItem) value).metaInfo);
                layer.setVolume(((MediaItem) value).volume);
                applyCommonFields(layer, value);
                return layer;
            } else if (type == 2) {
                final VideoItem pv = (VideoItem) value;
                final FileImageLayer layer = new FileImageLayer(context, pv.path, pv.width, pv.height);
                layer.setBitmapSource(pv.sourceInfo);
                applyCommonFields(layer, value);
                return layer;
            } else if (type == 3) {
                final StickerItem sticker = (StickerItem) value;
                if (sticker.dynamicSticker) {
                    ExoClip layer = new ProgressLayer(context, Uri.parse(value.getSourceUri()));
                    layer.setClipInfo(sticker.metaInfo);
                    applyCommonFields(layer, value);
                    return layer;
                } else {
                    final UriImageLayer pi = new UriImageLayer(context, Uri.parse(value.getSourceUri()));
                    applyCommonFields(pi, value);
                    return pi;
                }
            } else if (type == 4) {
                final EffectLayer layer = new EffectLayer(context);
                applyCommonFields(layer, value);
                return layer;
            } else if (type == 7) {
                final SoundItem sound = (SoundItem) value;
                final SoundLayer layer = new SoundLayer(context, value.getSourceUri(), sound.getWavPath());
                layer.setVolume2(sound.volume);
                applyCommonFields(layer, value);
                return layer;
            }
        } else if (item instanceof Transition) {
            return new TransitionLayer(context);
        } else if (item instanceof CompositeItem) {
            final BitmapClip bitmapClip = new BitmapClip(context);
            bitmapClip.setPainter((CompositeItem) item);
            return bitmapClip;
        }
        return null;
    }

    /**
     * The start-time slot receives the item id and the layer index receives the type code;
     * MediaLayer and SoundLayer later pass getStartTime() as the key to the edit handler and the
     * sound engine. Only BaseLayer instances take the item's matrix.
     */
    public static void applyCommonFields(Layer layer, TimelineItem item) {
        layer.setStartTime(item.getItemId());
        layer.setLayerIndex(item.getType());
        layer.setInPoint(item.offset);
        layer.setOffset(item.clipOffset);
        layer.setDuration(item.duration);
        if (layer instanceof BaseLayer) {
            ((BaseLayer) layer).setTransform(item.matrix);
        }
    }
}
