/*
 * Maps an integer item type to a newly inflated row holder for the notification list; the type
 * codes are the itemType values that NotifyItem assigns. The single static method tests the type
 * against each known code in turn and returns on the first match. Each layout is inflated into
 * parent without being attached, so the list that asked for the holder adds the view itself.
 * Several codes share one holder class and several holders share one layout. Every unmatched code,
 * including the 0 that NotifyItem uses for unrecognised notifications, gets NotifyNoneHolder.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.galbelor.zuiyouLite.ui.message.holder.MessageHeaderHolder;
import cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders.BaseNotifyHolder;
import cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders.NotifyChatSessionHolder;
import cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders.NotifyCommentDislikeHolder;
import cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders.NotifyCommentGodHolder;
import cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders.NotifyCommentLikeHolder;
import cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders.NotifyCommentReplyHolder;
import cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders.NotifyFansAddHolder;
import cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders.NotifyFeedbackHolder;
import cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders.NotifyLoginHolder;
import cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders.NotifyNoneHolder;
import cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders.NotifyOriginPostOwnerHolder;
import cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders.NotifyPostDownloadHolder;
import cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders.NotifyPostLikeHolder;
import cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders.NotifyPostRecommentHolder;
import cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders.NotifyPostReplyHolder;
import cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders.NotifyPostShareHolder;
import cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders.NotifyTitleHolder;
import cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders.NotifyUnReadLineHolder;
import cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders.NotifyVideoCommentPlayCountHolder;

import sg.selsavik.R;

public class NotifyHolderFactory {

    /**
     * Each branch returns at once and no code is tested twice, so the order of the branches does
     * not change the result. Every type except 4 inflates through the activity; type 4 inflates
     * through the parent's context.
     */
    public static BaseNotifyHolder createHolder(Activity activity, ViewGroup parent, int itemType) {
        // Type 4 is the first row that buildMessageTabItems adds to the message tab.
        if (itemType == 4) {
            return new MessageHeaderHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_message_header, parent, false));
        }

        // The XSession constructor sets 4001 for real chat sessions, and addOfficialSessionItem
        // sets 3 for the synthetic official session, so both kinds of session row share one holder
        // and one layout.
        if (itemType == 4001 || itemType == 3) {
            return new NotifyChatSessionHolder(LayoutInflater
                    .from(activity)
                    .inflate(R.layout.layout_notify_chat_item, parent, false), activity);
        }

        // 10000001 and 10000002 are placeholder rows that the NotifyItem builders add without a
        // notification; both reuse the chat row layout, each with its own holder class.
        if (itemType == 10000001) {
            return new NotifyFeedbackHolder(LayoutInflater
                    .from(activity)
                    .inflate(R.layout.layout_notify_chat_item, parent, false), activity);
        }

        // The builders add this row only for a non-guest whose member info is non-null and reports
        // isOriginalUser.
        if (itemType == 10000002) {
            return new NotifyOriginPostOwnerHolder(LayoutInflater
                    .from(activity)
                    .inflate(R.layout.layout_notify_chat_item, parent, false), activity);
        }

        // toNotifyItem produces this code for type 110 with subtype 1050; the holder supplies its
        // own layout constant instead of an R.layout reference.
        if (itemType == 10000003) {
            return new NotifyVideoCommentPlayCountHolder(LayoutInflater
                    .from(activity)
                    .inflate(NotifyVideoCommentPlayCountHolder.LAYOUT_ITEM, parent, false), activity);
        }

        // 推荐
        if (itemType == 1003) {
            // toNotifyItem produces 1003 for type 100 with subtype 1010; code 3002 further down
            // uses the same layout with a different holder.
            return new NotifyPostRecommentHolder(LayoutInflater
                    .from(activity)
                    .inflate(R.layout.layout_notify_postrecommend_item, parent, false), activity);
        }

        // 点赞
        if (itemType == 1001) {
            return new NotifyPostLikeHolder(LayoutInflater
                    .from(activity)
                    .inflate(R.layout.layout_notify_postlike_item, parent, false), activity);
        }

        // 回复
        if (itemType == 1002) {
            // Codes 1002, 1006 and 1007 (type 100 with subtypes 40, 90 and 1060) all build a
            // NotifyPostReplyHolder on the postlike layout with the extra true argument, so the
            // three kinds render identically.
            return new NotifyPostReplyHolder(LayoutInflater
                    .from(activity)
                    .inflate(R.layout.layout_notify_postlike_item, parent, false), activity, true);
        }

        if (itemType == 1007) {
            return new NotifyPostReplyHolder(LayoutInflater
                    .from(activity)
                    .inflate(R.layout.layout_notify_postlike_item, parent, false), activity, true);
        }

        // 转发
        if (itemType == 1004) {
            return new NotifyPostShareHolder(LayoutInflater
                    .from(activity)
                    .inflate(R.layout.layout_notify_postlike_item, parent, false), activity);
        }

        // 下载
        if (itemType == 1005) {
            return new NotifyPostDownloadHolder(LayoutInflater
                    .from(activity)
                    .inflate(R.layout.layout_notify_postlike_item, parent, false), activity);
        }

        // 关注
        if (itemType == 2001) {
            return new NotifyFansAddHolder(LayoutInflater
                    .from(activity)
                    .inflate(R.layout.layout_notify_fansadd_item, parent, false), activity);
        }

        // 评论点赞
        if (itemType == 3001) {
            // The comment-like holder takes the same postlike layout as the post holders; the
            // dislike holder for 3005 has its own layout and, unlike the others, receives no
            // activity.
            return new NotifyCommentLikeHolder(LayoutInflater
                    .from(activity)
                    .inflate(R.layout.layout_notify_postlike_item, parent, false), activity, true);
        }

        // 评论点踩
        if (itemType == 3005) {
            return new NotifyCommentDislikeHolder(LayoutInflater
                    .from(activity)
                    .inflate(R.layout.layout_notify_comment_dislike_item, parent, false), true);
        }

        // 评论回复
        if (itemType == 3003) {
            // Codes 3003, 3004 and 3006 (type 110 with subtypes 40, 90 and 1060) share
            // NotifyCommentReplyHolder with the true argument, mirroring the three post reply
            // codes.
            return new NotifyCommentReplyHolder(LayoutInflater
                    .from(activity)
                    .inflate(R.layout.layout_notify_postlike_item, parent, false), activity, true);
        }

        if (itemType == 3006) {
            return new NotifyCommentReplyHolder(LayoutInflater
                    .from(activity)
                    .inflate(R.layout.layout_notify_postlike_item, parent, false), activity, true);
        }

        // 评论推荐
        if (itemType == 3002) {
            return new NotifyCommentGodHolder(LayoutInflater
                    .from(activity)
                    .inflate(R.layout.layout_notify_postrecommend_item, parent, false), activity);
        }

        // NotifyTitle
        if (itemType == 1) {
            // The LabelInfo constructor of NotifyItem sets type 1, so every section header in the
            // built lists is rendered here.
            return new NotifyTitleHolder(LayoutInflater
                    .from(activity)
                    .inflate(R.layout.layout_notify_title_item, parent, false));
        }

        // 未读/已读分隔区域
        if (itemType == 2) {
            // None of NotifyItem's builders emits type 2.
            return new NotifyUnReadLineHolder(LayoutInflater
                    .from(activity)
                    .inflate(R.layout.layout_notify_unread_line_item, parent, false));
        }

        if (itemType == 1006) {
            return new NotifyPostReplyHolder(LayoutInflater
                    .from(activity)
                    .inflate(R.layout.layout_notify_postlike_item, parent, false), activity, true);
        }

        if (itemType == 3004) {
            return new NotifyCommentReplyHolder(LayoutInflater
                    .from(activity)
                    .inflate(R.layout.layout_notify_postlike_item, parent, false), activity, true);
        }

        if (itemType == 1102) {
            // 1102 is the login prompt row; buildMessageTabItems sets its subState to 1 for a
            // guest or 2 for a member with no notifications, and this holder receives no activity.
            return new NotifyLoginHolder(LayoutInflater
                    .from(activity)
                    .inflate(R.layout.layout_notify_login_item, parent, false));
        }

        // Fallback for 0, which toNotifyItem returns for any unrecognised type and subtype pair,
        // and for every other unmatched code.
        return new NotifyNoneHolder(LayoutInflater
                .from(activity)
                .inflate(R.layout.layout_notify_none_item, parent, false));
    }
}
