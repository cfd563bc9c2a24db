package cn.galbelor.live.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The batch gift bubble of the picker's slot 500.
 */
public class GiftHubbleView500 extends GiftHubbleBaseView {

    public GiftHubbleView500(Context context) {
        super(context);
    }

    public GiftHubbleView500(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
