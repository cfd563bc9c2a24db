package app.text;

import app.checks.EditorContext;
import app.layer.EffectLayer;
import app.layer.Layer;
import app.text.model.TextModelImpl;
import app.view.ItemView;
import timeline.Item;
import timeline.TextItem;

/**
 * The view of a text item: binding it draws the item's text model on its effect layer.
 */
public class TextItemView extends ItemView {
    public TextItemView(EditorContext context, Layer layer) {
        super(context, layer);
    }

    @Override
    public void bind(Item item) {
        super.bind(item);
        if (item instanceof TextItem && layer instanceof EffectLayer
                && ((TextItem) item).textInfo instanceof TextModelImpl) {
            ((EffectLayer) layer).bindTextModel((TextModelImpl) ((TextItem) item).textInfo, false);
        }
    }
}
