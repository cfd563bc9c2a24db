package cn.galbelor.live.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The batch gift bubble of the picker's slot 1000.
 */
public class GiftHubbleView1000 extends GiftHubbleBaseView {

    public GiftHubbleView1000(Context context) {
        super(context);
    }

    public GiftHubbleView1000(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
