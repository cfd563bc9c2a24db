/*
 * Decides on a back press whether to show a follow-the-author dialog first, and shows it when it
 * does. A process-wide set of post ids keeps the offer to once per post. The follow button starts
 * the follow and closes the dialog at once. Every way of closing, whether cancel, follow or a
 * system dismiss, sends the bus event.
 */
package base.core.module.ui.follow;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.databinding.LayoutFollowDialogFromDownloadBinding;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.json.member.FollowStatusJson;
import cn.galbelor.zuiyouLite.ui.dialog.DialogCompanionHolder;

import java.util.HashSet;
import java.util.Set;

import follow.FollowHelper;
import livebus.LiveDataBus;
import ui.widget.AvatarHelper;

/**
 * Leaving a post whose video the user saved, while not following its author: once per post, a
 * dialog offers to follow the author. Closing it (follow or not) sends "event_on_hide_follow_dialog",
 * on which the page goes back.
 */
public class HideFollowDialogHelper {
    /**
     * Static and never cleared, so it is shared by all screens for the life of the process.
     */
    private static final Set<Long> shownPosts = new HashSet<>();

    /** True when the dialog was shown, so the back press is taken. */
    public static boolean handleBack(PostDataBean post, Activity activity) {
        // Guests are never shown the dialog.
        if (post == null || activity == null || activity.isFinishing() || Account.INSTANCE.isGuest()) {
            return false;
        }
        MemberInfoBean member = post.member;
        MemberInfoBean me = Account.INSTANCE.getMemberInfo();
        // Any followStatus above 0 counts as following. A null current member skips the own-post
        // check and does not block the dialog.
        if (member == null || member.followStatus > 0 || (me != null && me.id == member.id)
                || shownPosts.contains(post.postId) || !post.isVideoDownloaded()) {
            return false;
        }
        // The post is marked before showing, so the next back press on it goes through.
        shownPosts.add(post.postId);
        show(activity, member, post.postId);
        return true;
    }

    private static void show(Activity activity, MemberInfoBean member, long postId) {
        LayoutFollowDialogFromDownloadBinding binding = LayoutFollowDialogFromDownloadBinding.inflate(activity.getLayoutInflater());
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        binding.followDialogAvatar.setImageURI(AvatarHelper.getMemberAvatar(member, false).getUrl());
        binding.followDialogName.setText(member.nickName);
        // The medal and frame views stay hidden in this dialog.
        binding.followDialogMedal.setVisibility(View.GONE);
        binding.followDialogFrame.setVisibility(View.GONE);
        binding.followDialogCancel.setOnClickListener(v -> dialog.dismiss());
        binding.followDialogFollow.setOnClickListener(v -> {
            // A failed follow is ignored and shows the user nothing.
            FollowHelper.follow(activity, member.id, postId, true, "postdetail", "download", new FollowHelper.FollowCallback() {
                @Override
                public void onSuccess(FollowStatusJson followStatusJson) {
                    // Updates the post's own member bean, so later checks on that bean see the
                    // author as followed.
                    member.followStatus = 1;
                }

                @Override
                public void onFailure(Throwable throwable) {
                }
            });
            // Closes at once without waiting for the follow result, so the bus event can come
            // before onSuccess.
            dialog.dismiss();
        });
        // Each dismiss sends a new DialogCompanionHolder on the channel.
        dialog.setOnDismissListener(d -> LiveDataBus.get().channel("event_on_hide_follow_dialog").setValue(new DialogCompanionHolder()));
        dialog.show();
    }
}
