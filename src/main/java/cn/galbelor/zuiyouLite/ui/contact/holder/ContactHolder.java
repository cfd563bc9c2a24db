/*
 * Binds a contact row in one of two modes. When the contact matched a member, it shows avatar and
 * nickname, opens the profile on a row click, and (unless the member is the signed-in user) shows
 * a follow button that asks FollowHelper to flip the follow state. Otherwise it hides the member
 * views and shows an invite button that opens an SMS composer addressed to the contact's phone.
 * mBoundEntry lets a late follow callback tell whether this holder still shows the row that
 * started it.
 */
package cn.galbelor.zuiyouLite.ui.contact.holder;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.AppCompatTextView;

import app.resource.StringResources;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.json.member.FollowStatusJson;
import cn.galbelor.zuiyouLite.ui.contact.ContactEntry;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.FollowButton;
import cn.galbelor.zuiyouLite.widget.NickView;

import melmedex.ContactsTracker;

import lorvatix.LorvaTix;

import follow.FollowHelper;

import util.ToastUtils;

import sg.selsavik.R;

public class ContactHolder extends BaseSeekFriendsHolder {

    @LayoutRes
    public static final int LAYOUT = R.layout.item_contact;

    @BindView(R.id.avatar)
    AvatarView mAvatar;

    @BindView(R.id.contactName)
    AppCompatTextView mContactName;

    @BindView(R.id.nickName)
    NickView mNickName;

    @BindView(R.id.follow)
    FollowButton mFollow;

    @BindView(R.id.invite)
    AppCompatTextView mInvite;

    /**
     * The entry last passed to setData, compared in the follow callback because a recycled holder
     * may by then show another row.
     */
    private ContactEntry mBoundEntry;

    public ContactHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final ContactEntry entry) {
        mBoundEntry = entry;
        // contactInfo must be non-null here. The adapter builds contact rows from ContactInfo
        // objects.
        mContactName.setText(entry.contactInfo.name);

        if (entry.memberInfo != null) {
            mInvite.setVisibility(View.GONE);

            final MemberInfoBean memberInfo = entry.memberInfo;

            mAvatar.setAvatar(memberInfo);

            mNickName.setVisibility(View.VISIBLE);
            mNickName.setNick(memberInfo);

            // 进入用户界面
            itemView.setOnClickListener(v ->
                    MemberProfileActivity.open(itemView.getContext(), memberInfo.id)
            );

            // 如果是自己，不显示关注按钮
            if (memberInfo.id == Account.INSTANCE.getUserId()) {
                mFollow.setVisibility(View.GONE);
                return;
            }

            mFollow.setVisibility(View.VISIBLE);
            mFollow.setFollowStatus(memberInfo.followStatus);
            mFollow.setOnClickListener(v -> {
                // When requireLogin returns false the click does nothing more.
                if (!LorvaTix.requireLogin(itemView.getContext())) {
                    return;
                }

                // Passes the opposite of the current state, so a followed member is unfollowed and
                // an unfollowed one is followed.
                FollowHelper.changeFollowStatus(itemView.getContext(), memberInfo.id, !memberInfo.isFollowed(), new FollowHelper.FollowCallback() {

                    @Override
                    public void onSuccess(FollowStatusJson followStatusJson) {
                        int status = followStatusJson.followStatus;
                        // Writes the server's status into the shared bean, so the row shows it
                        // correctly on its next bind even if this holder has moved on.
                        memberInfo.followStatus = status;

                        // Only redraws the button if the holder still shows the entry that was
                        // clicked.
                        if (mBoundEntry == entry) {
                            mFollow.setFollowStatus(status);
                        }
                        ContactsTracker.trackFollow(followStatusJson.isFollowed());
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // On failure the bean and the button keep their old status; the error is
                        // only reported.
                        CrashReportDelegate.reportException(throwable);
                    }
                });
            });

        } else {
            // Clears the avatar so a recycled holder does not keep showing a previous member's
            // picture.
            mAvatar.getAvatar().setController(null);

            mNickName.setVisibility(View.GONE);

            mFollow.setVisibility(View.GONE);

            mInvite.setVisibility((View.VISIBLE));

            mInvite.setOnClickListener(v -> {
                // 跳系统自带发短信界面
                try {
                    // The smsto: URI addresses the contact's phone, and the sms_body extra fills
                    // in the invite text.
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + entry.contactInfo.phone));
                    sendIntent.putExtra("sms_body", StringResources.getString2(R.string.invite_friend_tip));
                    itemView.getContext().startActivity(sendIntent);
                    ContactsTracker.trackSmsInvite();
                } catch (Exception e) {
                    ToastUtils.show("Send Msg Error!");
                }
            });

            // Removes the row click so a recycled holder does not open a previous member's
            // profile.
            itemView.setOnClickListener(null);
        }
    }
}
