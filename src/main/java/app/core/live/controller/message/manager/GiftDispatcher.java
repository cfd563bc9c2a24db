package app.core.live.controller.message.manager;

import android.text.TextUtils;

import cn.galbelor.live.controller.long_connection.actions.GiftAction;
import app.core.live.controller.message.model.BaseGiftAction;

/**
 * Prepares each gift message (fetches its animation) and hands it to the listener when ready. A
 * gift that carries a combo id is part of a combo.
 */
public class GiftDispatcher {

    private BaseGiftAction.OnDispatchListener listener;

    public void setListener(BaseGiftAction.OnDispatchListener listener) {
        this.listener = listener;
    }

    public void dispatch(GiftAction action) {
        if (action == null) return;
        boolean isComboGift = !TextUtils.isEmpty(action.continueId);
        action.prepare((item, success) -> {
            if (listener != null) listener.onGiftDispatched(item, isComboGift);
        });
    }
}
