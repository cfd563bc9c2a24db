/*
 * Wires and clears the holder's image field: the constructor looks up the image view by id in the
 * item view and stores it on the holder, and unbind nulls both its own holder reference and that
 * field.
 */
package cn.galbelor.zuiyouLite.ui.discovery.holder.LiveGame;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public class GameEntranceHolder_ViewBinding implements Unbinder {
    public GameEntranceHolder target;

    @UiThread
    public GameEntranceHolder_ViewBinding(GameEntranceHolder target, View source) {
        this.target = target;
        target.gameEntrance = Utils.findOptionalViewAsType(source, R.id.game_entrance_image, "field 'gameEntrance'", WebImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameEntranceHolder target = this.target;
        // A second unbind call finds target already null and throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.gameEntrance = null;
    }
}
