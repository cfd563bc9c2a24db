/*
 * Shows members in a RecyclerView, one row per member with an avatar, a nickname, a follow button
 * and a live badge. Rows are replaced on refresh and appended on paging, and a follow-status event
 * rebinds one matching row. Tapping the nick, live badge or avatar opens the live room when the
 * member is live and room info exists, and the member's profile otherwise. The launch-source tag
 * from the activity decides which tracking event is passed to the live room.
 */
package cn.galbelor.zuiyouLite.ui.user.follower;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.FollowButton;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.lottie.LottieAnimationExView;

import follow.FollowHelper;

import java.util.ArrayList;
import java.util.List;

import cn.galbelor.live.ui.activity.ActivityLivePlay;

import app.messages.MemberFollowStatusEvent;

import sg.selsavik.R;

import app.collections.CollectionUtils;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserViewHolder> {
    /**
     * Backing rows. Every change goes through the methods below, each of which follows the change
     * with the matching notify call.
     */
    private List<MemberInfoBean> mList = new ArrayList<>();
    /**
     * Launch-source tag from the activity. It may be null.
     */
    private String fromType;

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new UserViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_fans_list_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder userViewHolder, int position) {
        userViewHolder.bind(mList.get(position));
        // The tag is applied after bind on every bind. Because of this it is non-null by the time
        // any click can reach getTrackEvent.
        userViewHolder.setFromType2(fromType);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Clears the rows, reporting their removal, and re-adds them through appendData, which then
     * reports an insert at position 0 for the new count.
     */
    public void resetData(List<MemberInfoBean> beans) {
        int count = mList.size();
        mList.clear();
        notifyItemRangeRemoved(0, count);
        appendData(beans);
    }

    public void appendData(List<MemberInfoBean> beans) {
        // The inserted range starts at the old size and spans the number of added rows. For
        // example, 10 rows plus 5 new ones reports an insert of 5 at position 10.
        int end = mList.size();
        mList.addAll(beans);
        notifyItemRangeInserted(end, mList.size() - end);
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    /**
     * Returns at once for an empty list. Otherwise only the first row with a matching member id is
     * updated and rebound.
     */
    public void updateFollowStatus(MemberFollowStatusEvent change) {
        if (CollectionUtils.isEmpty(mList)) {
            return ;
        }
        for (int i = 0; i < mList.size(); i++) {
            MemberInfoBean info = mList.get(i);
            if (info.id == change.memberId) {
                info.followStatus = change.followStatus;
                notifyItemChanged(i);
                return;
            }
        }
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        public AvatarView avatar;
        public NickView nick;
        public FollowButton followButton;
        public FrameLayout liveLayout;
        public LottieAnimationExView liveAnim;
        /**
         * Set on each bind. It decides both where a tap leads and whether the badge animation
         * plays.
         */
        public Boolean isLive;
        public FrameLayout avatarLayout;
        public String fromType;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.fans_item_avatar);
            nick = itemView.findViewById(R.id.fans_item_name);
            followButton = itemView.findViewById(R.id.follow);
            liveLayout = itemView.findViewById(R.id.live_post_layout);
            liveAnim = itemView.findViewById(R.id.live_column_anim);
            avatarLayout = itemView.findViewById(R.id.fans_item_avatar_layout);

            // The badge animation is loaded from an asset path and plays back and forth, repeating
            // up to Integer.MAX_VALUE times.
            liveAnim.setAnimation("livePost/liveColumnWhite8.json");
            liveAnim.setRepeatMode(ValueAnimator.REVERSE);
            liveAnim.setRepeatCount(Integer.MAX_VALUE);
        }

        /**
         * "profileFollow" maps to the profile-follow click event. Every other tag, including the
         * default "myFollow", maps to the my-follow event.
         */
        public final String getTrackEvent() {
            return fromType.equals("profileFollow") ? "click_profile_follow" : "click_my_follow";
        }

        public final void handleItemClick(MemberInfoBean mInfo) {
            // The live room opens only when the member is live and room info is present. Otherwise
            // the profile opens, and a null member does nothing.
            if (isLive && mInfo != null && mInfo.liveSessionInfoToRoom != null) {
                ActivityLivePlay.open(itemView.getContext(), mInfo.id, mInfo.liveSessionInfoToRoom.id, null, getTrackEvent(), null, 0);
            } else {
                if (mInfo != null) {
                    MemberProfileActivity.open(itemView.getContext(), mInfo.id);
                }
            }
        }

        public final void onNickClick(MemberInfoBean mInfo, View v) {
            handleItemClick(mInfo);
        }

        public final void onLiveClick(MemberInfoBean mInfo, View v) {
            handleItemClick(mInfo);
        }

        public final void onAvatarClick(MemberInfoBean mInfo, View v) {
            handleItemClick(mInfo);
        }

        public void bind(MemberInfoBean memberInfo) {
            avatar.setAvatar(memberInfo);
            // Taps on the row outside the nick, live and avatar areas always open the profile,
            // even when the member is live.
            itemView.setOnClickListener(v -> {
                MemberProfileActivity.open(itemView.getContext(), memberInfo.id);
            });
            nick.setNick(memberInfo);
            // The signed-in user's own row gets no follow button.
            if (Account.INSTANCE.getUserId() == memberInfo.id) {
                followButton.setVisibility(View.GONE);
            } else {
                followButton.setFollowStatus(memberInfo.followStatus);
            }
            followButton.setOnClickListener(v -> {
                // Requests the opposite of the member's current follow state.
                FollowHelper.setFollow(itemView.getContext(), memberInfo.id, !memberInfo.isFollowed());
            });

            // The avatar's tiara is shown only when the member is not live, and the live badge
            // only when the member is.
            if (memberInfo.liveSessionInfoToRoom != null) {
                isLive = Boolean.TRUE;
                liveLayout.setVisibility(View.VISIBLE);
                avatar.setShowTiara(false);
            } else {
                isLive = Boolean.FALSE;
                liveLayout.setVisibility(View.GONE);
                avatar.setShowTiara(true);
            }

            // The badge animation starts when the row attaches to the window and stops when it
            // detaches, and only for a live member.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    onAttached();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    onDetached();
                }
            });

            nick.setOnClickListener((v) -> this.onNickClick(memberInfo, v));
            liveLayout.setOnClickListener((v) -> this.onLiveClick(memberInfo, v));
            avatarLayout.setOnClickListener((v) -> this.onAvatarClick(memberInfo, v));
        }

        /**
         * A null tag falls back to "myFollow", which getTrackEvent treats as the my-follow event.
         */
        public void setFromType2(String fromType) {
            if (fromType != null) {
                this.fromType = fromType;
            } else {
                this.fromType = "myFollow";
            }
        }

        public void onAttached() {
            if (isLive) {
                liveAnim.playAnimation();
            }
        }

        public void onDetached() {
            if (isLive) {
                liveAnim.cancelAnimation();
            }
        }
    }
}
