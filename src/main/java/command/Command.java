package command;

import app.checks.EditorContext;
import app.core.Event;
import app.view.ItemView;
import timeline.Item;

/**
 * A change to one item of the timeline. The queue hands it to the item's view, which applies it
 * to the item's layer.
 *
 * @param <T> the value it sets
 */
public abstract class Command<T> extends Event<T> {
    public Item target;

    public Command() {
    }

    public Command(Item target) {
        this.target = target;
    }

    public Item getTarget() {
        return target;
    }

    @Override
    public int getType() {
        return 1;
    }

    /**
     * Runs the command in the editor: by default it goes to the view bound to its item.
     */
    public void execute(EditorContext context) {
        ItemView view = context.getPlayerBridge() == null ? null : context.getPlayerBridge().findItemView(getTarget());
        if (view != null) {
            view.handleValue(this);
        }
    }
}
