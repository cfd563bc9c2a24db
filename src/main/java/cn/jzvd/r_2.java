package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A list player that keeps its row in the list under b (the pages read it to resume the row's
 * video).
 */
public abstract class r_2 extends o_2 {
    /** The row of the list this player shows. */
    public int b = -1;

    public r_2(Context context) {
        super(context);
    }

    public r_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
