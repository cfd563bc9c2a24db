package app.core.live.controller.message.manager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.galbelor.live.controller.long_connection.actions.GiftAction;
import cn.galbelor.live.controller.long_connection.actions.LuckyGiftAction;

/**
 * The combos running in a room: per combo key, the latest gift of the combo; a later gift of the
 * same combo replaces the one before, so the shown count only grows.
 */
public class GiftComboManager {

    private final Map<String, GiftAction> combos = new LinkedHashMap<>();

    public synchronized void addComboGift(GiftAction action) {
        put(action);
    }

    public synchronized void addLuckyGift(LuckyGiftAction action) {
        put(action);
    }

    private void put(GiftAction action) {
        String key = action.mergeKey != null ? action.mergeKey : action.actionId;
        GiftAction previous = combos.get(key);
        if (previous != null) {
            action.lastContinueCount = previous.continueCount;
            if (action.continueCount < previous.continueCount) return;
        }
        combos.put(key, action);
    }

    public synchronized List<GiftAction> getCombos() {
        return new ArrayList<>(combos.values());
    }

    public synchronized void clear() {
        combos.clear();
    }
}
