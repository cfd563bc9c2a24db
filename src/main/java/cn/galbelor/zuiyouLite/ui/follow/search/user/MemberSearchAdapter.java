/*
 * Lists user search results plus one fixed footer row that opens the find-friends screen. The item
 * count is the base count plus one, and the last position always gets the footer type. Each
 * MemberViewHolder shows an avatar and nickname, then either the user's ID or the fan count,
 * depending on whether the search key matches that ID. The follow button is hidden for the
 * signed-in user. Follow taps go through FollowHelper after a login check and post the changed
 * member on the default EventBus instead of redrawing here.
 */
package cn.galbelor.zuiyouLite.ui.follow.search.user;


import org.greenrobot.eventbus.EventBus;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.json.member.FollowStatusJson;
import cn.galbelor.zuiyouLite.ui.contact.SeekFriendsActivity;
import cn.galbelor.zuiyouLite.ui.follow.search.BaseSearchAdapter;
import cn.galbelor.zuiyouLite.ui.follow.search.BaseSearchViewHolder;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.FollowButton;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;

import app.holder.GenericHolder;
import holder.HistorySaveEvent;
import app.resource.StringResources;

import melmedex.ContactsTracker;

import lorvatix.LorvaTix;

import follow.FollowHelper;

import util.AccountUtils;
import util.CountFormatter;

import sg.selsavik.R;

public class MemberSearchAdapter extends BaseSearchAdapter<MemberInfoBean> {

    // one extra slot for the add-friends footer
    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    private static final int NORMAL_VIEW = 0;
    private static final int FOOT_VIEW = 1;

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 results the count is 4, so position 3 is the footer and positions 0 to 2
        // are members; if the base count is 0, position 0 is the footer alone.
        if (position == getItemCount() - 1) {
            return FOOT_VIEW;
        } else {
            return NORMAL_VIEW;
        }
    }

    @Override
    public BaseSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOT_VIEW){
            return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_addfriends_footeritem, parent, false));
        } else {
            return new MemberViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_user, parent, false));
        }
    }

    public class FooterViewHolder extends BaseSearchViewHolder {

        public FooterViewHolder(View footerView) {
            super(footerView);
            // The click is wired once in the constructor because the footer binds no data; it
            // opens the find-friends screen and reports a contacts click with "search" as both
            // arguments.
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SeekFriendsActivity.open(footerView.getContext());
                    ContactsTracker.trackContactsClick("search", "search");
                }
            });
        }

        /**
         * Left empty: the footer has nothing to bind.
         */
        @Override
        public void setData(Object data) {

        }
    }


    public class MemberViewHolder extends BaseSearchViewHolder<MemberInfoBean> {
        public AvatarView avatar;
        public NickView nick;
        public AppCompatTextView fansCount;
        public FollowButton followButton;

        public MemberViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            nick = itemView.findViewById(R.id.nick);
            fansCount = itemView.findViewById(R.id.fans_count);
            followButton = itemView.findViewById(R.id.follow);
        }

        @Override
        public void setData(MemberInfoBean member) {
            avatar.setAvatar(member);
            nick.setNick(member);

            // When the current search key matches this user's cocoId, the row shows that ID;
            // otherwise it shows the formatted fan count.
            if (AccountUtils.matches(MemberSearchAdapter.this.key, member.cocoId)) {
                fansCount.setText(StringResources.getStringFormat(R.string.coco_id, member.cocoId));
            } else {
                fansCount.setText(StringResources.getStringFormat(R.string.search_member_fans_count, CountFormatter.format(member.fansCount)));
            }
            itemView.setOnClickListener(v -> openProfile(member, v));

            // The button is hidden on the signed-in user's own row and must be made visible again
            // for every other row, because holders are reused.
            if (Account.INSTANCE.getUserId() == member.id) {
                followButton.setVisibility(View.GONE);
            } else {
                followButton.setVisibility(View.VISIBLE);
                followButton.setFollowStatus(member.followStatus);
                followButton.setOnClickListener(v -> onFollowClick(member, v));
            }
        }

        /**
         * Acts only when LorvaTix.requireLogin returns true. Requests the opposite of the current
         * isFollowed state. On success it stores the returned followStatus on the bean and posts
         * the bean wrapped in a GenericHolder, so the row changes only if a subscriber redraws it.
         * Failures are only passed to CrashReportDelegate, and the follow state stays as it was.
         */
        public final void onFollowClick(final MemberInfoBean member, final View v) {
            if (LorvaTix.requireLogin(itemView.getContext())) {
                FollowHelper.setFollow(itemView.getContext(), member.id, !member.isFollowed(),
                        new FollowHelper.FollowCallback() {
                            @Override
                            public void onSuccess(FollowStatusJson json) {
                                member.followStatus = json.followStatus;
                                EventBus.getDefault().post(new GenericHolder<>(member));
                            }

                            @Override
                            public void onFailure(Throwable ex) {
                                CrashReportDelegate.reportException(ex);
                            }
                        });
            }
        }


        private void openProfile(MemberInfoBean member, View view) {
            // Opens the profile by user ID, then posts the same HistorySaveEvent that the topic
            // list posts.
            MemberProfileActivity.open(itemView.getContext(), member.id);
            EventBus.getDefault().post(new HistorySaveEvent());
        }
    }
}
