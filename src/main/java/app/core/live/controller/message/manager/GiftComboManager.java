package app.core.live.controller.message.manager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.galbelor.live.controller.long_connection.actions.GiftAction;
import cn.galbelor.live.controller.long_connection.actions.LuckyGiftAction;

/**
 * The combos running in a room: per combo key, the latest gift of the combo; a later gift of the
 * same combo replaces the one before, so the shown count only grows. The listener (the room's gift
 * strips) hears each gift that is put, and a combo shown to its end is removed.
 */
public class GiftComboManager {

    public interface Listener {
        void onComboGift(GiftAction action);
    }

    private final Map<String, GiftAction> combos = new LinkedHashMap<>();
    private Listener listener;

    public synchronized void setListener(Listener listener) {
        this.listener = listener;
    }

    public synchronized void addComboGift(GiftAction action) {
        put(action);
    }

    public synchronized void addLuckyGift(LuckyGiftAction action) {
        put(action);
    }

    private void put(GiftAction action) {
        String key = key(action);
        GiftAction previous = combos.get(key);
        if (previous != null) {
            action.lastContinueCount = previous.continueCount;
            if (action.continueCount < previous.continueCount) return;
        }
        combos.put(key, action);
        if (listener != null) listener.onComboGift(action);
    }

    private static String key(GiftAction action) {
        return action.mergeKey != null ? action.mergeKey : action.actionId;
    }

    /** The combo of this gift has been shown to its end. */
    public synchronized void remove(GiftAction action) {
        if (action != null && combos.get(key(action)) == action) combos.remove(key(action));
    }

    public synchronized List<GiftAction> getCombos() {
        return new ArrayList<>(combos.values());
    }

    public synchronized void clear() {
        combos.clear();
    }
}
