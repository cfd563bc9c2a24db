package cn.galbelor.live.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The batch gift bubble of the picker's slot 1.
 */
public class GiftHubbleView1 extends GiftHubbleBaseView {

    public GiftHubbleView1(Context context) {
        super(context);
    }

    public GiftHubbleView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
