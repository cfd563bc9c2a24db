/*
 * Adds spacing around RecyclerView items of view type 2; items of other types get no offsets.
 */
package cn.galbelor.zuiyouLite.ui.me.download;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MediaDecoration extends RecyclerView.ItemDecoration {

    private int mSpacing;
    private int curDatePosition;

    //1.需要传递过来的间隔值，我们的最外层的间隔
    public MediaDecoration(int spacing) {
        mSpacing = spacing;
    }

    //2.给类型为 2 的 ITEM 添加间隔
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        int typeView = parent.getAdapter().getItemViewType(pos);

        // Walks back from this item, itself included, to the nearest type 1 item and stores its
        // position in curDatePosition.
        for (int i = pos; i >= 0; i--) {
            if (parent.getAdapter().getItemViewType(i) == 1) {
                curDatePosition = i;
                break;
            }
        }

        int type = 2;
            if (typeView == type) {
                // Half spacing per side puts two neighbouring type 2 items a full mSpacing apart,
                // e.g. spacing 20 gives 10 + 10.
                outRect.left = mSpacing / 2;
                outRect.right = mSpacing / 2;
                outRect.bottom = mSpacing;
            }
    }
}
