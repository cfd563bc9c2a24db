/*
 * Binds the header row of a ranking list: the top three members, each with avatar, nick, post
 * count, follow button and optional medal, plus period-specific title and medal art and a
 * countdown. setData stores the ranking type and the three members, and the follow refresh, the
 * click handlers and the countdown restarts all read that state later. When the countdown ends it
 * restarts itself, with a fixed length for types 1 and 2 or, for type 3, with a time fetched again
 * through RankingModel. Follow clicks go through FollowHelper, and the result is reported to
 * LeaderboardReporter.
 */
package cn.galbelor.zuiyouLite.ui.ranking.fragment.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.json.member.FollowStatusJson;
import cn.galbelor.zuiyouLite.ui.dialog.MedalDialogs;
import cn.galbelor.zuiyouLite.ui.ranking.LastRankingActivity;
import cn.galbelor.zuiyouLite.ui.ranking.fragment.RankingItem;
import cn.galbelor.zuiyouLite.ui.ranking.fragment.RankingModel;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.RankingCountdownView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.collections.CollectionUtils;
import app.collections.PostOperationHelper;
import app.post.model.PostTopsBean;
import app.leaderboard.LeaderboardReporter;
import app.resource.StringResources;

import com.facebook.drawee.backends.pipeline.Fresco;

import follow.FollowHelper;

import java.util.ArrayList;

import sg.selsavik.R;

public class RankingHeaderHolder extends BaseRankingViewHolder {

    @LayoutRes
    public static final int LAYOUT = R.layout.item_ranking_header;

    /**
     * Bound to the more id but holds the period title image; setBasicView sets its drawable, and
     * clicking it opens the full list through onClick.
     */
    @BindView(R.id.more)
    AppCompatImageView mTitle;
    @BindView(R.id.ranking_container)
    LinearLayout mRankingContainer;

    /**
     * block 1st
     **/
    @BindView(R.id.avatar_1st)
    AvatarView mAvatar1st;
    @BindView(R.id.nick_1st)
    AppCompatTextView mNick1st;
    @BindView(R.id.posts_count_1st)
    AppCompatTextView mPostsCount1st;
    @BindView(R.id.follow_1st)
    AppCompatTextView mFollow1st;

    /**
     * block 2nd
     **/
    @BindView(R.id.avatar_2nd)
    AvatarView mAvatar2nd;
    @BindView(R.id.nick_2nd)
    AppCompatTextView mNick2nd;
    @BindView(R.id.posts_count_2nd)
    AppCompatTextView mPostsCount2nd;
    @BindView(R.id.follow_2nd)
    AppCompatTextView mFollow2nd;

    /**
     * block 3rd
     **/
    @BindView(R.id.avatar_3rd)
    AvatarView mAvatar3rd;
    @BindView(R.id.nick_3rd)
    AppCompatTextView mNick3rd;
    @BindView(R.id.posts_count_3rd)
    AppCompatTextView mPostsCount3rd;
    @BindView(R.id.follow_3rd)
    AppCompatTextView mFollow3rd;

    /**
     * Kept running across rebinds; setData starts it only when it is not already counting.
     */
    @BindView(R.id.countdown)
    RankingCountdownView mCountdown;

    @BindView(R.id.medal)
    AppCompatImageView mMedal;

    /**
     * Each medal view is hidden or loaded per member in setMember, depending on whether that
     * member has a ranking medal.
     */
    @BindView(R.id.medal_1st)
    SimpleDraweeView mMedal1st;
    @BindView(R.id.medal_2nd)
    SimpleDraweeView mMedal2nd;
    @BindView(R.id.medal_3rd)
    SimpleDraweeView mMedal3rd;

    /**
     * Period code copied from RankingItem.count. 1 and 2 select the daily and weekly art and
     * countdown lengths, 3 the fetched countdown, and any value other than 1 or 2 the monthly art.
     */
    private int mRankingType;
    /**
     * The three shown members, from the first three entries of the bound list. Click and follow
     * handlers read these fields, so they hold whatever the last bind with at least three members
     * stored.
     */
    private MemberInfoBean mMember1;
    private MemberInfoBean mMember2;
    private MemberInfoBean mMember3;
    /**
     * Copy of the whole member list from the last qualifying bind. It is cleared before each
     * refill and is passed to LastRankingActivity when the title image is clicked.
     */
    private ArrayList<MemberInfoBean> mHeaderInfo = new ArrayList<>();

    public RankingHeaderHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    @Override
    public void refreshFollowStatus(MemberInfoBean memberInfo) {
        // Matches by id against the first, then the second, then the third member; the first match
        // wins, and an id not among them leaves every button unchanged.
        AppCompatTextView followView = null;
        if (mMember1 != null && mMember1.id == memberInfo.id) {
            followView = mFollow1st;
        } else if (mMember2 != null && mMember2.id == memberInfo.id) {
            followView = mFollow2nd;
        } else if (mMember3 != null && mMember3.id == memberInfo.id) {
            followView = mFollow3rd;
        }

        if (followView != null) {
            followView.setSelected(memberInfo.isFollowed());
            // Only two labels are used here, so a mutual status shows the plain following text,
            // unlike the label setMember chooses.
            followView.setText(memberInfo.isFollowed() ? StringResources.getString2(R.string.member_following) : StringResources.getString2(R.string.member_follow));
        }
    }

    @Override
    public void setData(RankingItem item) {
        // The item's count field is what selects the period art and the countdown restart rule.
        mRankingType = item.count;

        // Requires type 1 and at least three members. For example, a list of two hides the whole
        // top-three container and leaves the member fields as an earlier bind set them.
        if (item.type == 1 && !CollectionUtils.isEmpty(item.members) && item.members.size() >= 3) {
            mRankingContainer.setVisibility(View.VISIBLE);
            mHeaderInfo.clear();
            mHeaderInfo.addAll(item.members);
            mMember1 = mHeaderInfo.get(0);
            mMember2 = mHeaderInfo.get(1);
            mMember3 = mHeaderInfo.get(2);

            setMemberView();
        } else {
            mRankingContainer.setVisibility(View.GONE);
        }

        // Runs on every bind, even when the container is hidden, so the title and medal always
        // follow the current type.
        setBasicView();

        // A running countdown is left alone so that rebinding the row does not reset it. A
        // negative time hides the countdown; a non-negative time while one is already running
        // changes nothing.
        if (item.time >= 0 && !mCountdown.isCounting()) {
            mCountdown.setVisibility(View.VISIBLE);
            // The end callback chains into restartCountdown, which starts the next period's
            // countdown.
            mCountdown.startCountdown(item.time, () -> restartCountdown());
        } else if (item.time < 0) {
            mCountdown.setVisibility(View.GONE);
        }
    }

    /**
     * Type 1 picks the daily drawables, type 2 the weekly ones, and every other value, including 3
     * and 0, the monthly ones.
     */
    private void setBasicView() {
        int medalResId;
        int titleResId;
        if (mRankingType == 1) {
            medalResId = R.drawable.ic_ranking_medal_daily;
            titleResId = R.drawable.ic_last_winners_title_daily;
        } else if (mRankingType == 2) {
            medalResId = R.drawable.ic_ranking_medal_weekly;
            titleResId = R.drawable.ic_last_winners_title_weekly;
        } else {
            medalResId = R.drawable.ic_ranking_medal_monthly;
            titleResId = R.drawable.ic_last_winners_title_monthly;
        }

        mMedal.setImageResource(medalResId);
        mTitle.setImageResource(titleResId);
    }

    private void setMemberView() {
        setMember(mMember1, mAvatar1st, mMedal1st, mNick1st, mPostsCount1st, mFollow1st);
        setMember(mMember2, mAvatar2nd, mMedal2nd, mNick2nd, mPostsCount2nd, mFollow2nd);
        setMember(mMember3, mAvatar3rd, mMedal3rd, mNick3rd, mPostsCount3rd, mFollow3rd);
    }

    /**
     * Fills one top-three block from a member. It expects a non-null member, which setData
     * guarantees by taking the first three entries of a list of at least three.
     */
    private void setMember(MemberInfoBean member, AvatarView avatar, SimpleDraweeView medal,
                           AppCompatTextView nick, AppCompatTextView postsCount, AppCompatTextView follow) {
        avatar.setAvatar(member);
        nick.setText(member.nickName);
        postsCount.setText(String.valueOf(member.postRecs));
        follow.setSelected(member.isFollowed());
        // followStatus 1 shows the following label, 2 the mutual label, and anything else the
        // follow prompt; the selected state comes separately from isFollowed.
        if (member.followStatus == 1) {
            follow.setText(StringResources.getString2(R.string.member_following));
        } else if (member.followStatus == 2) {
            follow.setText(StringResources.getString2(R.string.member_following_each));
        } else {
            follow.setText(StringResources.getString2(R.string.member_follow));
        }
        //如果medal为null，则不让view显示
        if (member.getRankingMedal() == null) {
            medal.setVisibility(View.GONE);
        } else {
            medal.setVisibility(View.VISIBLE);
            // Passing the old controller lets Fresco reuse it when the row is rebound. The click
            // listener reads the medal from the member again when it is tapped.
            medal.setController(Fresco.newDraweeControllerBuilder().setUri(member.getRankingMedal().url).setOldController(medal.getController()).build());
            medal.setOnClickListener(v -> {
                MedalDialogs.INSTANCE.showMedalDialog(member.getRankingMedal(), v.getContext());
            });
        }
    }

    /**
     * Requests the opposite of the member's current follow state. This method does not change the
     * button itself.
     */
    private void sendFollowRequest(MemberInfoBean data) {
        FollowHelper.requestFollow(itemView.getContext(), data.id, !data.isFollowed(), new FollowHelper.FollowCallback() {
            @Override
            public void onSuccess(FollowStatusJson statusJson) {
                // A returned status of 1 or 2 (mutual) is reported as "follow". Every other status is
                // reported as "unfollow".
                LeaderboardReporter.reportClick(statusJson.followStatus == 1 || statusJson.followStatus == 2 ? "follow" : "unfollow");
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed request is only passed to the crash reporter; nothing is shown to the
                // user.
                CrashReportDelegate.reportException(e);
            }
        });
    }

    /**
     * Called when a countdown ends. Type 1 restarts at 86400 and type 2 at 604800 (seven times
     * 86400), and each restart again calls back here, so the countdown repeats. A type other than
     * 1, 2 or 3 stops it.
     */
    private void restartCountdown() {

        switch (mRankingType) {
            case 1:
                mCountdown.startCountdown(86400, () -> restartCountdown());
                break;
            case 2:
                mCountdown.startCountdown(604800, () -> restartCountdown());
                break;
            case 3:
                // 每月结算时间不是定死的，需要根据请求返回来开启倒计时
                new RankingModel(3, new RankingModel.RankingCallback() {
                    @Override
                    public void onSuccess(@Nullable PostTopsBean info) {
                        // A null body or a cleared countdown field ends the chain. A failed
                        // request also ends it, because onFailure does nothing.
                        if (info == null) return;

                        RankingCountdownView countdownView = RankingHeaderHolder.this.mCountdown;
                        if (countdownView == null) return;

                        countdownView.startCountdown(info.time, () -> restartCountdown());
                    }

                    @Override
                    public void onFailure(@Nullable Throwable throwable) {

                    }
                }).loadData();
                break;
        }
    }

    @OnClick({
            R.id.avatar_1st,
            R.id.nick_1st,
            R.id.follow_1st,
            R.id.avatar_2nd,
            R.id.nick_2nd,
            R.id.follow_2nd,
            R.id.avatar_3rd,
            R.id.nick_3rd,
            R.id.follow_3rd,
            R.id.more,
            R.id.spark_1st,
            R.id.spark_2nd,
            R.id.spark_3rd,
    })
    public void onClick(View v) {
        // Avatar and nick open that member's profile and report a profile click. Each follow
        // button toggles following for its member. All three spark views open the same recommend
        // menu, called with 2 and anchored on the tapped view.
        switch (v.getId()) {
            case R.id.avatar_1st:
            case R.id.nick_1st:
                MemberProfileActivity.open(itemView.getContext(), mMember1.id);
                LeaderboardReporter.reportClick("profile");
                break;

            case R.id.avatar_2nd:
            case R.id.nick_2nd:
                MemberProfileActivity.open(itemView.getContext(), mMember2.id);
                LeaderboardReporter.reportClick("profile");
                break;
            case R.id.avatar_3rd:
            case R.id.nick_3rd:
                MemberProfileActivity.open(itemView.getContext(), mMember3.id);
                LeaderboardReporter.reportClick("profile");
                break;
            case R.id.more:
                // Passes the list copy kept from the last qualifying bind, not just the three
                // shown members.
                LastRankingActivity.open(itemView.getContext(), mHeaderInfo);
                break;
            case R.id.follow_1st:
                sendFollowRequest(mMember1);
                break;
            case R.id.follow_2nd:
                sendFollowRequest(mMember2);
                break;
            case R.id.follow_3rd:
                sendFollowRequest(mMember3);
                break;
            case R.id.spark_1st:
            case R.id.spark_2nd:
            case R.id.spark_3rd:
                PostOperationHelper.showRecommendMenu(itemView.getContext(), v, 2);
                break;
        }
    }
}
