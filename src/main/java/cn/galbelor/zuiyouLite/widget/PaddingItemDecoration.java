package cn.galbelor.zuiyouLite.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Room above the first row and below the last, so a list does not touch its edges.
 */
public class PaddingItemDecoration extends RecyclerView.ItemDecoration {
    private static final int PADDING_DP = 8;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int padding = (int) (PADDING_DP * view.getResources().getDisplayMetrics().density);
        if (position == 0) {
            outRect.top = padding;
        }
        if (position == state.getItemCount() - 1) {
            outRect.bottom = padding;
        }
    }
}
