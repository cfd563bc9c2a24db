package cn.galbelor.live.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The batch gift bubble of the picker's slot 99.
 */
public class GiftHubbleView99 extends GiftHubbleBaseView {

    public GiftHubbleView99(Context context) {
        super(context);
    }

    public GiftHubbleView99(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
