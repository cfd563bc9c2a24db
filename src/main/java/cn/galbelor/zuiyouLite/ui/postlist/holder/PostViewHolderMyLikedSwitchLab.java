package cn.galbelor.zuiyouLite.ui.postlist.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag;
import cn.galbelor.zuiyouLite.data.post.MyLikedSwitchLabBean;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.widget.MemberLikedListSwitch;

import sg.selsavik.R;

/**
 * List row holding only the posts / comments switch above a member's liked list. It has no media,
 * so the play, preload and container methods do nothing or return null.
 */
public class PostViewHolderMyLikedSwitchLab extends IPostViewHolder<MyLikedSwitchLabBean> {

    MemberLikedListSwitch memberLikedListSwitch;

    public PostViewHolderMyLikedSwitchLab(@NonNull View itemView) {
        super(itemView);
        memberLikedListSwitch = itemView.findViewById(R.id.member_liked_switch);
    }

    @Override
    public void preload() {

    }

    @Override
    public void autoPlay(MyLikedSwitchLabBean data, boolean b) {

    }

    @Override
    public void setData(MyLikedSwitchLabBean data, String tag) {
        // The switch shows the liked type shared by every switch (1 is comments).
        Integer likedType = MemberLikedListSwitch.likedType;
        memberLikedListSwitch.setClicked(likedType != null && likedType == 1);
    }

    @Override
    public void setData(MyLikedSwitchLabBean data, NavigatorTag navigatorTag, String tag) {
        setData(data, tag);
    }

    @Override
    public void stopPlay(MyLikedSwitchLabBean data) {

    }

    @Override
    public void stopCommentPlay(MyLikedSwitchLabBean data) {

    }

    @Nullable
    @Override
    public View getMediaContainer() {
        return null;
    }

    @Nullable
    @Override
    public View getCommentMediaContainer() {
        return null;
    }

    public static int getLayout() {
        return R.layout.layout_post_item_liked_tab;
    }
}
