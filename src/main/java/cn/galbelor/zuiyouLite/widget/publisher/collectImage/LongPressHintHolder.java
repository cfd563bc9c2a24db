/*
 * View holder for the hint row at position 0 of HotImageAdapter. It holds no data and is never
 * bound.
 */
package cn.galbelor.zuiyouLite.widget.publisher.collectImage;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import sg.selsavik.R;

public class LongPressHintHolder extends RecyclerView.ViewHolder {

    public final static int Layout = R.layout.item_comment_collect_image_long_press_hint;

    public LongPressHintHolder(@NonNull View itemView) {
        super(itemView);
    }
}
