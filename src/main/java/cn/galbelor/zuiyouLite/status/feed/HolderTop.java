/*
 * A full-width filter header with a video option and an image option. A tap toggles the held
 * reqType between that option and the empty string, then posts the new value on the event bus. The
 * icons and text styles change only when refreshViewShow is called, and that call also overwrites
 * reqType with the value given.
 */
package cn.galbelor.zuiyouLite.status.feed;


import livebus.LiveDataBus;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.galbelor.zuiyouLite.status.event.EventOnSelectMediaType;

import sg.selsavik.R;

import ui.widget.SingleClick;

public class HolderTop extends RecyclerView.ViewHolder {

    private ImageView videoIcon;
    private TextView videoText;

    private ImageView imageIcon;
    private TextView imageText;

    private String reqType;

    public static final int LAYOUT = R.layout.layout_status_holder_top;

    public HolderTop(@NonNull View itemView) {
        super(itemView);
        // In a staggered grid the header spans every column. Other layout params, or none yet,
        // leave it unchanged.
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
        initView(itemView);
        initClick(itemView);
    }

    private void initClick(@NonNull View itemView) {
        View.OnClickListener clickListener = v -> {
            // A tap that SingleClick filters out is dropped before reqType changes.
            if (SingleClick.isSingleClick()) {
                return;
            }
            int i = v.getId();
            if (i == R.id.holder_top_image_operate) {
                // From "video" or null, a tap on image gives "image" and a second tap gives "".
                // Because reqType holds one value, the two options are never selected together.
                reqType = "image".equals(reqType) ? "" : "image";
                LiveDataBus.get().with("event_on_select_media_type").setValue(new EventOnSelectMediaType(reqType));
            } else if (i == R.id.holder_top_video_operate) {
                reqType = "video".equals(reqType) ? "" : "video";
                LiveDataBus.get().with("event_on_select_media_type").setValue(new EventOnSelectMediaType(reqType));
            }
        };
        itemView.findViewById(R.id.holder_top_video_operate).setOnClickListener(clickListener);
        itemView.findViewById(R.id.holder_top_image_operate).setOnClickListener(clickListener);
    }

    private void initView(@NonNull View itemView) {
        videoText = itemView.findViewById(R.id.holder_top_video_text);
        videoIcon = itemView.findViewById(R.id.holder_top_video_icon);
        imageText = itemView.findViewById(R.id.holder_top_image_text);
        imageIcon = itemView.findViewById(R.id.holder_top_image_icon);
    }

    /**
     * The selected option gets ct_1, bold text and its _s icon; the other gets ct_2, normal text
     * and its _n icon. Any value other than "video" or "image", including "" or null, shows both
     * options unselected.
     */
    public void refreshViewShow(String reqType) {
        this.reqType = reqType;
        videoText.setTextColor(videoText.getResources().getColor("video".equals(reqType) ? R.color.ct_1 : R.color.ct_2));
        videoText.setTypeface(Typeface.defaultFromStyle("video".equals(reqType) ? Typeface.BOLD : Typeface.NORMAL));
        videoIcon.setImageResource("video".equals(reqType) ? R.drawable.icon_status_video_s : R.drawable.icon_status_video_n);
        imageText.setTextColor(imageText.getResources().getColor("image".equals(reqType) ? R.color.ct_1 : R.color.ct_2));
        imageText.setTypeface(Typeface.defaultFromStyle("image".equals(reqType) ? Typeface.BOLD : Typeface.NORMAL));
        imageIcon.setImageResource("image".equals(reqType) ? R.drawable.icon_status_gambar_s : R.drawable.icon_status_gambar_n);
    }
}
