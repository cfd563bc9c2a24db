/*
 * A ConstraintLayout panel item that hands its behaviour to a LiveGiftPanelItemViewHelper. The
 * helper is created and bound in the constructor. Selection calls go to the helper, and detaching
 * from the window closes the helper's batch dialog.
 */
package cn.galbelor.live.gift.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.galbelor.live.gift.utils.LiveGiftPanelItemViewHelper;

public class LiveGiftPanelItemView extends ConstraintLayout {

    public LiveGiftPanelItemViewHelper helper;

    public LiveGiftPanelItemView(@NonNull Context context) {
        this(context, null);
    }

    public LiveGiftPanelItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveGiftPanelItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new LiveGiftPanelItemViewHelper();
        helper.bind(this);
    }

    @Override
    public void onDetachedFromWindow() {
        // Closes any open batch dialog when the item leaves the window.
        super.onDetachedFromWindow();
        helper.closeBatchDialog();
    }

    @Override
    public void setSelected(boolean selected) {
        // Passes the selection to the helper without calling super, so View's own selected state
        // is not updated here.
        helper.setSelected(selected);
    }

    public void setWishGiftSelected(boolean selected) {
        // Wish-gift selection uses the helper's simpler path instead of setSelected.
        helper.setSelectedSimple(selected);
    }

}
