/*
 * Binds one member row of a ranking list: avatar, nick, post count, a rank cell and a follow
 * button, with click handlers for the profile, the follow toggle and the recommend menu. setData
 * fills everything from a type 2 RankingItem. refreshFollowStatus later reapplies only the follow
 * button state when that member's follow status changes.
 */
package cn.galbelor.zuiyouLite.ui.ranking.fragment.holder;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.ui.ranking.fragment.RankingItem;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.FollowButton;
import cn.galbelor.zuiyouLite.widget.NickView;

import app.collections.PostOperationHelper;
import app.resource.StringResources;

import follow.FollowHelper;

import sg.selsavik.R;

public class LastRankingMemberHolder extends BaseRankingViewHolder {

    @LayoutRes
    public static final int LAYOUT = R.layout.item_ranking_member;

    @BindView(R.id.index)
    AppCompatTextView mIndex;
    @BindView(R.id.avatar)
    AvatarView mAvatar;
    @BindView(R.id.name)
    NickView mName;
    @BindView(R.id.post_count)
    AppCompatTextView mPostCount;
    @BindView(R.id.follow)
    FollowButton mFollow;
    @BindView(R.id.spark)
    AppCompatImageView mSpark;


    public LastRankingMemberHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void refreshFollowStatus(MemberInfoBean memberInfo) {
        // Same rule as in setData: the button is hidden on the signed-in account's own row, and
        // otherwise shown with its selected state and status taken from the member.
        if (memberInfo.id != Account.INSTANCE.getUserId()) {
            mFollow.setVisibility(View.VISIBLE);
            mFollow.setSelected(memberInfo.isFollowed());
            mFollow.setFollowStatus(memberInfo.followStatus);
        } else {
            mFollow.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(RankingItem rankingItem) {
        // Items of any other type return at once, so the views keep whatever the previous binding
        // put there.
        if (rankingItem.type != 2) {
            return;
        }

        MemberInfoBean memberInfoBean = rankingItem.member;

        mAvatar.setAvatar(memberInfoBean);
        mName.setNick(memberInfoBean);
        mPostCount.setText(StringResources.getStringFormat(R.string.ranking_posts_count, memberInfoBean.postRecs));

        if (memberInfoBean.id != Account.INSTANCE.getUserId()) {
            mFollow.setVisibility(View.VISIBLE);
            mFollow.setSelected(memberInfoBean.isFollowed());
            mFollow.setFollowStatus(memberInfoBean.followStatus);
        } else {
            mFollow.setVisibility(View.GONE);
        }
        // index
        if (memberInfoBean.rank > 3) {
            mIndex.setText(String.valueOf(memberInfoBean.rank));
            mIndex.setBackground(null);
        } else {
            mIndex.setText(null);
            switch ((int) memberInfoBean.rank) {
                case 3:
                    mIndex.setBackgroundResource(R.drawable.ic_discovery_leaderboard_no3);
                    break;
                case 2:
                    mIndex.setBackgroundResource(R.drawable.ic_discovery_leaderboard_no2);
                    break;
                case 1:
                    mIndex.setBackgroundResource(R.drawable.ic_discovery_leaderboard_no1);
                    break;
            }
        }

        // Listeners are replaced on every bind so they capture the member now shown. The follow
        // toggle reads isFollowed at click time and asks for the opposite, so a followed member
        // gets an unfollow request.
        itemView.setOnClickListener(v -> MemberProfileActivity.open(itemView.getContext(), memberInfoBean.id));
        mFollow.setOnClickListener(v ->
                FollowHelper.toggleFollow(itemView.getContext(), memberInfoBean.id, !memberInfoBean.isFollowed()));
        mSpark.setOnClickListener(v ->
                PostOperationHelper.showRecommendMenu(v.getContext(), v, 2));
    }

}
