/*
 * Lets a caller switch vertical scrolling of a RecyclerView's linear layout off and on at run
 * time, and lets a list scroll vertically only while the flag is set.
 */
package cn.galbelor.zuiyouLite.ui.message.manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    private boolean agreeScroll = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold, so a horizontal manager stays unscrollable vertically even
        // when the flag is true.
        return super.canScrollVertically() && agreeScroll;
    }

    public void setAgreeScroll(boolean agreeScroll) {
        this.agreeScroll = agreeScroll;
    }
}
