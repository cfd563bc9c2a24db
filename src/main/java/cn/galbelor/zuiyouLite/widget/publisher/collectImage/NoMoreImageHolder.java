/*
 * View holder for a no-more-images row. It wraps the inflated item view and exposes its layout
 * resource id.
 */
package cn.galbelor.zuiyouLite.widget.publisher.collectImage;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import sg.selsavik.R;

public class NoMoreImageHolder extends RecyclerView.ViewHolder {

    public final static int Layout = R.layout.item_comment_collect_image_nomore;

    public NoMoreImageHolder(@NonNull View itemView) {
        super(itemView);
    }
}
