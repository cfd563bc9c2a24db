/*
 * Holds the list row with the hot/new sort switch. Both setData overloads only refresh the switch,
 * whatever data is passed. The playback hooks do nothing and both media getters return null,
 * because the row has no media.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag;
import cn.galbelor.zuiyouLite.data.post.PostHotNewSwitchLabBean;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.widget.MemberPostHotListSwitch;

import sg.selsavik.R;

public class PostViewHolderHotNewSwitchLab extends IPostViewHolder<PostHotNewSwitchLabBean> {

    MemberPostHotListSwitch memberPostHotListSwitch;

    @Override
    public void preload() {

    }

    @Override
    public void autoPlay(PostHotNewSwitchLabBean data, boolean b) {

    }

    @Override
    public void setData(PostHotNewSwitchLabBean data, String tag) {
        // The bean is ignored; only the switch redraws.
        memberPostHotListSwitch.refresh();
    }

    @Override
    public void setData(PostHotNewSwitchLabBean postAddTopicLabBean, NavigatorTag navigatorTag, String tag) {
        memberPostHotListSwitch.refresh();
    }

    @Override
    public void stopPlay(PostHotNewSwitchLabBean data) {

    }

    @Override
    public void stopCommentPlay(PostHotNewSwitchLabBean data) {

    }

    @Nullable
    @Override
    public View getMediaContainer() {
        // Callers get null because this row has no media view.
        return null;
    }

    @Nullable
    @Override
    public View getCommentMediaContainer() {
        return null;
    }

    public PostViewHolderHotNewSwitchLab(@NonNull View itemView) {
        super(itemView);
        // The switch is looked up directly by id rather than through a binding class.
        memberPostHotListSwitch = itemView.findViewById(R.id.member_post_sort_switch);
        // sortType is static, so this resets the shared value for every switch each time a holder
        // is constructed, not when a recycled holder is rebound.
        MemberPostHotListSwitch.sortType = 0;
    }

    static final int LAYOUT_POST_VIEW_HOLDER_HOT = R.layout.layout_post_item_hot;

    public static int getLayout() {
        return LAYOUT_POST_VIEW_HOLDER_HOT;
    }
}
