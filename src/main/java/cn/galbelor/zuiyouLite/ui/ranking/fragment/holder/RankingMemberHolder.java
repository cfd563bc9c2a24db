/*
 * Binds one ranking list row for a member who is not shown in the header. setData fills in the
 * avatar, nickname, post count, rank marker and follow button, and it sets fresh click handlers
 * each time. The row click opens the member's profile, the follow button toggles the follow state,
 * and the spark shows a menu. refreshFollowStatus updates only the follow button, using the same
 * visibility rule as setData.
 */
package cn.galbelor.zuiyouLite.ui.ranking.fragment.holder;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.json.member.FollowStatusJson;
import cn.galbelor.zuiyouLite.ui.ranking.fragment.RankingItem;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.FollowButton;
import cn.galbelor.zuiyouLite.widget.NickView;

import app.collections.PostOperationHelper;
import app.leaderboard.LeaderboardReporter;

import follow.FollowHelper;

import sg.selsavik.R;

public class RankingMemberHolder extends BaseRankingViewHolder {

    /**
     * The layout the adapter is expected to inflate for this holder type.
     */
    @LayoutRes
    public static final int LAYOUT = R.layout.item_ranking_member;

    /**
     * Binding runs after super, so the annotated fields below are filled in before setData is ever
     * called.
     */
    public RankingMemberHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @BindView(R.id.index) AppCompatTextView mIndex;
    @BindView(R.id.avatar) AvatarView mAvatar;
    @BindView(R.id.name) NickView mName;
    @BindView(R.id.post_count) AppCompatTextView mPostCount;
    @BindView(R.id.follow) FollowButton mFollow;
    @BindView(R.id.spark) AppCompatImageView mSpark;

    /**
     * Listeners are set again on every call, so each lambda captures the member of the current
     * bind and not one from an earlier use of this view.
     */
    @Override
    public void setData(RankingItem data) {
        // Items of any other type are ignored and leave the row as it was.
        if (data.type != 2) return;

        final MemberInfoBean member = data.member;
        mAvatar.setAvatar(member);
        mName.setNick(member);
        mPostCount.setText(String.valueOf(member.postRecs));
        // The current user's own row hides the follow button; for every other member the button is
        // shown with the member's status.
        if (member.id != Account.INSTANCE.getUserId()) {
            mFollow.setVisibility(View.VISIBLE);
            mFollow.setFollowStatus(member.followStatus);
        } else {
            mFollow.setVisibility(View.GONE);
        }
        // Ranks above 3 are shown as text with no background. For example, rank 7 displays "7".
        if (member.rank > 3) {
            mIndex.setText(String.valueOf(member.rank));
            mIndex.setBackground(null);
        } else {
            // Ranks 1 to 3 show a drawable with no text. Any other value falls through to default
            // and leaves the current background in place.
            mIndex.setText(null);
            switch ((int)member.rank) {
                case 1:
                    mIndex.setBackgroundResource(R.drawable.ic_ranking_list_index1);
                    break;
                case 2:
                    mIndex.setBackgroundResource(R.drawable.ic_ranking_list_index2);
                    break;
                case 3:
                    mIndex.setBackgroundResource(R.drawable.ic_ranking_list_index3);
                    break;
                default:
                    break;
            }
        }

        itemView.setOnClickListener(v -> {
            MemberProfileActivity.open(itemView.getContext(), member.id);
            LeaderboardReporter.reportClick("profile");
        });
        // The requested state is the opposite of member.isFollowed(), so each tap toggles the
        // follow state.
        mFollow.setOnClickListener(v ->
                FollowHelper.changeFollowStatus(itemView.getContext(), member.id, !member.isFollowed(), new FollowHelper.FollowCallback() {
                    @Override
                    public void onSuccess(FollowStatusJson statusJson) {
                        // Statuses 1 and 2 are reported as "follow" and any other value as
                        // "unfollow". For example, status 0 is reported as "unfollow".
                        LeaderboardReporter.reportClick(statusJson.followStatus == 1 || statusJson.followStatus == 2 ? "follow" : "unfollow");
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        CrashReportDelegate.reportException(throwable);
                    }
                })
        );
        // Opens the recommend menu, anchored at the spark view itself.
        mSpark.setOnClickListener(v -> PostOperationHelper.showRecommendMenu(v.getContext(), v, 2));
    }

    /**
     * Lets the follow button be updated without rebinding the whole row; it applies the same
     * own-user check as setData.
     */
    @Override
    public void refreshFollowStatus(MemberInfoBean member) {
        if (member.id != Account.INSTANCE.getUserId()) {
            mFollow.setVisibility(View.VISIBLE);
            mFollow.setFollowStatus(member.followStatus);
        } else {
            mFollow.setVisibility(View.GONE);
        }
    }
}
