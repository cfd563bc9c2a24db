/*
 * Binds one trending search entry: its title, a rank number colored by position and an optional
 * icon loaded from a URL. The views are injected by ButterKnife in the constructor. A tap logs a
 * stat event and then opens a post detail page or a topic detail page, depending on the entry's
 * type.
 */
package cn.galbelor.zuiyouLite.ui.discovery.holder;

import app.image.ImageLoadBuilder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import analytics2.StatLogger;

import cn.galbelor.zuiyouLite.data.SearchHotInfoList;
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator;
import cn.galbelor.zuiyouLite.ui.topic.TopicDetailActivity;

import java.util.HashMap;

import sg.selsavik.R;

public class SearchHotHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_img)
    ImageView ivImg;

    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.tv_content)
    TextView tvTitle;

    @LayoutRes
    public static int LAYOUT = R.layout.item_search_hot;
    /**
     * Zero-based positions of the top three entries, each of which gets its own number color.
     */
    private static final int POSITION_1 = 0;
    private static final int POSITION_2 = 1;
    private static final int POSITION_3 = 2;

    public SearchHotHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setData(final SearchHotInfoList.SearchHotInfo info) {
        if (info == null) {
            return;
        }
        this.tvTitle.setText(info.content);
        // Example: position 0 shows "1 " in hex_ffff0066, while position 5 falls to the last
        // branch and shows "6 " in hex_ff818385.
        if (info.position == POSITION_1) {
            this.tvNum.setTextColor(this.tvNum.getContext().getResources().getColor(R.color.hex_ffff0066));
        } else if (info.position == POSITION_2) {
            this.tvNum.setTextColor(this.tvNum.getContext().getResources().getColor(R.color.hex_ffff8000));
        } else if (info.position == POSITION_3) {
            this.tvNum.setTextColor(this.tvNum.getContext().getResources().getColor(R.color.hex_ff00ccff));
        } else {
            this.tvNum.setTextColor(this.tvNum.getContext().getResources().getColor(R.color.hex_ff818385));
        }
        // The number is one-based, and the trailing space is part of the text.
        this.tvNum.setText(String.valueOf(info.position + 1) + " ");
        // A null or empty iconUrl hides the icon; otherwise the image is loaded into it with
        // ImageLoadBuilder.
        if (TextUtils.isEmpty(info.iconUrl)) {
            this.ivImg.setVisibility(View.GONE);
        } else {
            this.ivImg.setVisibility(View.VISIBLE);
            ImageLoadBuilder.with(this.tvNum.getContext()).setImageUri(Uri.parse(info.iconUrl)).into(this.ivImg);
        }
        // The listener is reset on every bind and captures this entry.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                toDetailPage(view, info);
            }
        });
    }

    /**
     * The logged rank is one-based, like the displayed number. A type other than "post" or "topic"
     * is logged but opens nothing.
     */
    private void toDetailPage(View v, SearchHotInfoList.SearchHotInfo info) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("rank", Integer.valueOf(info.position + 1));
        map.put("content", info.content);
        map.put("label", info.tag);
        StatLogger.statWithView(v, "click", "hot_spot", "explore", map);
        if ("post".equals(info.type)) {
            PostDetailNavigator.PostDetailIntentBuilder builder = new PostDetailNavigator.PostDetailIntentBuilder(this.itemView.getContext());
            builder.withPostId(info.id).withFrom("from_search_hot").start();
        } else if ("topic".equals(info.type)) {
            TopicDetailActivity.openTopicDetail(this.itemView.getContext(), null, info.id, 0L, "from_search_hot");
        }
    }
}
