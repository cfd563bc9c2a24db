package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A list player that keeps its row in the list under rowInList (the pages read it to resume the row's
 * video).
 */
public abstract class ListJzvd extends Jzvd {
    /** The row of the list this player shows. */
    public int rowInList = -1;

    public ListJzvd(Context context) {
        super(context);
    }

    public ListJzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
