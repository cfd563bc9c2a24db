package app.collections;


import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.messages.EventTopPost;
import app.messages.IntLongRecord;
import app.messages.LongHolder4;
import app.network.api.TopicApi;
import app.post.request.PostOperateRequest;
import app.messages.LongHolder;
import livebus.LiveDataBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import app.popup.GuestPrivilegePopup;
import app.popup.MedalTipPopup;
import app.popup2.OriginalUserTipPopup;
import app.popup2.PostRecommendedTipPopup;
import app.resource.StringResources;
import analytics.log.ErrorLogger;
import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.json.comment.CommentVipData;
import cn.galbelor.zuiyouLite.json.comment.CommentVipStyleData;
import cn.galbelor.zuiyouLite.json.member.MemberDetailJson;
import cn.galbelor.zuiyouLite.ui.dialog.CommonDialog;
import cn.galbelor.zuiyouLite.ui.follow.search.status.StatusActivity;
import cn.galbelor.zuiyouLite.ui.me.review.VipCardManager;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostOperator;
import cn.galbelor.zuiyouLite.ui.topic.utils.TopicCheckManagerUtils;
import cn.galbelor.zuiyouLite.widget.ActionSheetDialog;
import cn.galbelor.zuiyouLite.widget.AnchoredMenuDialog;
import cn.galbelor.zuiyouLite.widget.ChatTipsPopup;
import cn.galbelor.zuiyouLite.widget.PhoneNumberTipPopup;
import cn.galbelor.zuiyouLite.widget.ReportDialog;

import com.solvevio.basedatawrapper.chat.data.XSession;
import com.solvevio.network.ClientErrorException;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

import member.MemberApi;

import org.json.JSONObject;

import sg.selsavik.R;

import rx.Subscriber;

import tips.TipRecorder;

import utils.ActivityUtils;
import util.ColorUtils;
import util.NetworkUtils;
import util.ToastUtils;

/**
 * Static helpers behind post, member and topic menus and popups. Each request reports its result
 * through EventBus or a toast.
 */
public class PostOperationHelper {
    // type 1 pins the post in its topic, type 2 unpins it
    public static void changePostTop(PostDataBean postDataBean, long j2, long j3, final int i2) {
        if (i2 == 1) {
            TopicApi.setTopPost(j2, j3).subscribe(new Action1<JSONObject>() {
                @Override
                public void call(JSONObject jSONObject) {
                    // The event carries the same type, so listeners can tell a pin from an unpin.
                    EventBus.getDefault().post(new EventTopPost(postDataBean, i2));
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable th) {
                    // Every failure is logged, but only ClientErrorException messages are shown,
                    // since those carry text meant for the user.
                    ErrorLogger.logError(th);
                    if (th instanceof ClientErrorException) {
                        ToastUtils.show(th.getMessage());
                    }
                }
            });
            return;
        }
        if (i2 == 2) {
            TopicApi.cancelTopPost(j2, j3).subscribe(new Action1<JSONObject>() {
                @Override
                public void call(JSONObject jSONObject) {
                    EventBus.getDefault().post(new EventTopPost(postDataBean, i2));
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable th) {
                    ErrorLogger.logError(th);
                    if (th instanceof ClientErrorException) {
                        ToastUtils.show(th.getMessage());
                    }
                }
            });
        }
    }

    /**
     * The more menu of a topic page: block the topic (its posts leave the feeds) or report it.
     */
    public static void showTopicReportMenu(Context context, View view, TopicInfoBean topic) {
        if (context == null || topic == null) {
            return;
        }
        AnchoredMenuDialog dialog = new AnchoredMenuDialog(context);
        dialog.addItem(0, StringResources.getString(R.string.topic_menu_block), 0, v -> {
            LiveDataBus.get().with("event_block_topic").setValue(new LongHolder(topic.topicID));
            new PostOperateRequest().blockTopic(topic.topicID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(json -> ToastUtils.show(StringResources.getString(R.string.post_operation_blocked_tip)),
                            th -> ToastUtils.show(th.getMessage()));
        });
        dialog.addItem(0, StringResources.getString(R.string.topic_menu_report), 0, v ->
                TopicApi.reportTopic2(topic.topicID, "topic_detail")
                        .subscribe(o -> ToastUtils.show(StringResources.getString(R.string.topic_report_done)),
                                th -> ToastUtils.show(th.getMessage())));
        dialog.showAt(view);
    }

    public static void showRecommendMenu(Context context, View view, int i2) {
        MedalTipPopup medalTipPopup = new MedalTipPopup(context, i2);
        medalTipPopup.showAtAnchor(view);
        // Only type 2 marks the "recommend" tip as seen.
        if (i2 == 2) {
            TipRecorder.record("recommend");
        }
    }

    /**
     * Returns null when the context, text or anchor is missing, so callers must check before using
     * the popup.
     */
    public static PhoneNumberTipPopup mPhoneNumberMenu(Context context, String str, View view, PhoneNumberTipPopup.Callback callback) {
        if (context == null || TextUtils.isEmpty(str) || view == null) {
            return null;
        }
        PhoneNumberTipPopup phoneNumberTipPopup = new PhoneNumberTipPopup(context, str);
        phoneNumberTipPopup.setCallback(callback);
        phoneNumberTipPopup.showAtAnchor(view);
        return phoneNumberTipPopup;
    }

    public static void mOriginalUserTip(Context context, View view) {
        new OriginalUserTipPopup(context).showAboveAnchor(view);
    }

    public static void mChatMenu(Context context, XSession xSession, long j2, View view) {
        if (xSession == null) {
            return;
        }
        new ChatTipsPopup(context, xSession, j2).showAtAnchor(view);
    }

    public static void showPopupMenuA(Context context, View view) {
        if (view == null || context == null) {
            return;
        }
        new GuestPrivilegePopup(context).showAtAnchor(view);
    }

    public static void showShareMenu(Context context, View view) {
        new PostRecommendedTipPopup(context).showAtBottomEnd(view);
    }

    /**
     * Shows one entry per card level. Cards without cardInfo count as level 0 with empty image and
     * name. An empty or null list shows nothing.
     */
    public static void showVipCardMenu(Context context, List<CommentVipData> list, View view, View.OnClickListener onClickListener) {
        ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(context);
        ArrayList arrayList = new ArrayList();
        if (CollectionUtils2.isNotEmpty(list)) {
            for (CommentVipData commentVipData : list) {
                CommentVipStyleData cardInfo = commentVipData.getCardInfo();
                String str = "";
                String str2 = "";
                int i2 = 0;
                if (cardInfo != null) {
                    String tipImg = cardInfo.getTipImg();
                    str2 = cardInfo.getCardName();
                    int level = cardInfo.getLevel();
                    str = tipImg;
                    i2 = level;
                }
                // The list holds boxed levels, so contains() compares by value. Only the first
                // card of each level becomes the item's id.
                if (!arrayList.contains(i2)) {
                    builder.addItemDefault(str, commentVipData.getId(), str2, StringResources.getStringFormat(R.string.comment_vip_card_size, VipCardManager.INSTANCE.countCardsByLevel(i2)), onClickListener);
                    arrayList.add(Integer.valueOf(i2));
                }
            }
            arrayList.clear();
            builder.build().showAtView(view);
        }
    }

    public static void mPopupMenuB(Context context, long j2, long j3, View view, View view2) {
        reportWithContext(context, j2, j3, view, view2);
    }

    /**
     * Used for both admin and owner removal. On success it posts the post id so lists can drop it.
     */
    public static void deletePostById(final long j2, long j3) {
        TopicApi.removePost(j2, j3).subscribe(new Action1<JSONObject>() {
            @Override
            public void call(JSONObject jSONObject) {
                EventBus.getDefault().post(new LongHolder4(j2));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable th) {
                ErrorLogger.logError(th);
                if (th instanceof ClientErrorException) {
                    ToastUtils.show(th.getMessage());
                }
            }
        });
    }

    /**
     * Needs an Activity behind the context. If none can be found, no dialog is shown.
     */
    public static void showDeletePostDialog2(Context context, long j2) {
        Activity tryGetActivity = ActivityUtils.tryGetActivity(context);
        if (tryGetActivity == null) {
            return;
        }
        PostOperator.getOperator().showDeletePostDialog(tryGetActivity, j2);
    }

    public static void reportTopic(Context context, TopicInfoBean topicInfoBean, View view, View view2) {
        ReportHelper.showTopicReportDialog(context, topicInfoBean, view);
    }

    public static void mReportMenu(Context context, View view, TopicInfoBean topicInfoBean) {
        new AnchoredMenuDialog.AnchoredMenuBuilder(context)
                .addColoredItem(R.drawable.ic_post_operation_report, StringResources.getString2(R.string.post_operation_report), ColorUtils.getColor(R.color.CO_T1), view2 -> reportTopic(context, topicInfoBean, view, view2))
                .create().showAt(view);
    }

    public static void mMemberMenu(Context context, View view, MemberDetailJson memberDetailJson) {
        AnchoredMenuDialog.AnchoredMenuBuilder anchoredMenuBuilder = new AnchoredMenuDialog.AnchoredMenuBuilder(context);
        anchoredMenuBuilder.addColoredItem(R.drawable.ic_post_operation_report, StringResources.getString2(R.string.post_operation_report), ColorUtils.getColor(R.color.CO_T1), view2 -> reportMember(context, memberDetailJson, view, view2));
        anchoredMenuBuilder.addIconItem(R.drawable.ic_user_operation_block, memberDetailJson.block == 1 ? StringResources.getString2(R.string.remove_block) : StringResources.getString2(R.string.add_block), view1 -> toggleMemberBlock(context, memberDetailJson, view1));
        anchoredMenuBuilder.create().showAt(view);
    }

    public static void reportWithContext(Context context, long j2, long j3, View view, View view2) {
        ReportHelper.showPostReportDialog(context, j2, j3, view);
    }

    /**
     * j2 is compared with the signed-in user's id. When they differ, other users get report and
     * moderation items; when they match, the owner gets pin, remove and delete.
     */
    public static void showPostOperationMenu(Context context, View view, PostDataBean postDataBean, long j2, long j3, long j4, long j5, String str, @NonNull String str2, boolean z2) {
        AnchoredMenuDialog.AnchoredMenuBuilder anchoredMenuBuilder = new AnchoredMenuDialog.AnchoredMenuBuilder(context);
        if (Account.INSTANCE.getUserId() != j2) {
            // On index tabs outside StatusActivity, the report dialog opens straight away and no
            // menu is built.
            if (FeedTypes.isIndexTab(str2) && !(context instanceof StatusActivity)) {
                ReportDialog.ReportDialogBuilder reportDialogBuilder = new ReportDialog.ReportDialogBuilder(context);
                reportDialogBuilder.setSourceId(j2).setPostId(j3).setUserId(j4).setTopicId(j5).setHashTagName(str).setTrackSource(str2);
                reportDialogBuilder.create().showAt(view);
                return;
            }
            if (TopicCheckManagerUtils.isTopTopic(j4, str2)) {
                addTopItem(postDataBean, anchoredMenuBuilder);
            }
            if (FeedTypes.isIndexTab(str2) && !(context instanceof StatusActivity)) {
                anchoredMenuBuilder.addColoredItem(R.drawable.ic_post_operation_dislike, StringResources.getString2(R.string.post_operation_dislike), ColorUtils.getColor(R.color.CO_T1), view1 -> markUninterested(j3, j4, view1));
            }
            anchoredMenuBuilder.addColoredItem(R.drawable.ic_post_operation_report, StringResources.getString2(R.string.post_operation_report), ColorUtils.getColor(R.color.CO_T1), view1 -> mPopupMenuB(context, j3, j4, view, view1));
            if (z2) {
                anchoredMenuBuilder.addColoredItem(R.drawable.icon_topic_admin_remove, StringResources.getString2(R.string.post_operation_remove), ColorUtils.getColor(R.color.CO_T1), view1 -> adminRemovePost(j3, j4, view1));
            }
            anchoredMenuBuilder.create().showAt(view);
            return;
        }
        // Records whether any item was added. If none was, the owner goes straight to the delete
        // dialog instead of a menu with only one entry.
        Boolean bool = Boolean.FALSE;
        if (TopicCheckManagerUtils.isTopTopic(j4, str2)) {
            bool = Boolean.TRUE;
            addTopItem(postDataBean, anchoredMenuBuilder);
        }
        if (z2) {
            bool = Boolean.TRUE;
            anchoredMenuBuilder.addColoredItem(R.drawable.icon_topic_admin_remove, StringResources.getString2(R.string.post_operation_remove), ColorUtils.getColor(R.color.CO_T1), view1 -> ownerRemovePost(j3, j4, view1));
        }
        // Delete is added last, so it sits below the pin and remove items.
        if (bool.booleanValue()) {
            anchoredMenuBuilder.addColoredItem(R.drawable.icon_post_op_delete, StringResources.getString2(R.string.post_operation_delete), ColorUtils.getColor(R.color.CO_T1), view1 -> deletePostFromMenu(context, j3, view1));
            anchoredMenuBuilder.create().showAt(view);
        } else {
            showDeletePostDialog2(context, j3);
        }
    }

    /**
     * Sends the opposite of the current flag. The local flag changes only after the server
     * accepts, so a failed request leaves it as it was.
     */
    public static void toggleBlock(final MemberDetailJson memberDetailJson) {
        MemberApi.setUserBlocked(memberDetailJson.memberInfoBean.id, memberDetailJson.block != 1).subscribe(new Subscriber<EmptyJson>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable th) {
                // Errors are only reported; the user sees no toast and the flag stays as it was.
                CrashReportDelegate.reportException(th);
            }

            @Override
            public void onNext(EmptyJson emptyJson) {
                int i2;
                MemberDetailJson memberDetailJson2 = memberDetailJson;
                // Flips between 1 and 0. Any value other than 1 counts as not blocked, so it
                // becomes 1.
                if (memberDetailJson2.block == 1) {
                    i2 = 0;
                } else {
                    i2 = 1;
                }
                memberDetailJson2.block = i2;
                ToastUtils.show(StringResources.getString2(memberDetailJson2.block == 1 ? R.string.chatdialogmanager_1011 : R.string.tip_remove_blacklist));
                EventBus eventBus = EventBus.getDefault();
                MemberDetailJson memberDetailJson3 = memberDetailJson;
                // Listeners receive the member id with the new flag, after the local object has
                // already been updated.
                eventBus.post(new IntLongRecord(memberDetailJson3.memberInfoBean.id, memberDetailJson3.block));
            }
        });
    }

    public static void addTopItem(final PostDataBean postDataBean, AnchoredMenuDialog.AnchoredMenuBuilder anchoredMenuBuilder) {
        // A topicTop above 0 means the post is pinned, so the menu offers unpinning instead.
        if (postDataBean.topicTop > 0) {
            anchoredMenuBuilder.addColoredItem(R.drawable.icon_post_op_cancel_top, StringResources.getString2(R.string.post_operation_cancel_top), ColorUtils.getColor(R.color.CO_T1), view -> cancelTopPost(postDataBean, view));
        } else {
            anchoredMenuBuilder.addColoredItem(R.drawable.icon_post_op_top, StringResources.getString2(R.string.post_operation_top), ColorUtils.getColor(R.color.CO_T1), view -> topPost(postDataBean, view));
        }
    }

    /**
     * Checks the network first. When offline, it shows a toast and leaves the flag as it was.
     */
    public static void blockMemberIfOnline(MemberDetailJson memberDetailJson, View view) {
        Context appContext = BaseApplication.getAppContext();
        if (!NetworkUtils.isNetworkAvailable(appContext)) {
            ToastUtils.show(appContext.getString(R.string.error_net));
        } else {
            toggleBlock(memberDetailJson);
        }
    }

    public static void markUninterested(long j2, long j3, View view) {
        ReportHelper.sendPostReport(j2, j3, 1, "uninterested");
    }

    public static void adminRemovePost(long j2, long j3, View view) {
        deletePostById(j2, j3);
    }

    public static void ownerRemovePost(long j2, long j3, View view) {
        deletePostById(j2, j3);
    }

    public static void deletePostFromMenu(Context context, long j2, View view) {
        showDeletePostDialog2(context, j2);
    }

    public static void cancelTopPost(PostDataBean postDataBean, View view) {
        changePostTop(postDataBean, postDataBean.postId, postDataBean.getTopicId(), 2);
    }

    public static void topPost(PostDataBean postDataBean, View view) {
        changePostTop(postDataBean, postDataBean.postId, postDataBean.getTopicId(), 1);
    }

    public static void reportMember(Context context, MemberDetailJson memberDetailJson, View view, View view2) {
        ReportHelper.showUserReportDialog(context, memberDetailJson.memberInfoBean, view);
    }

    public static void toggleMemberBlock(Context context, MemberDetailJson memberDetailJson, View view) {
        showBlockConfirm(context, memberDetailJson);
    }

    /**
     * Unblocking runs right away, with no dialog and no network check. Blocking needs confirmation
     * and then goes through the network check.
     */
    public static void showBlockConfirm(Context context, final MemberDetailJson memberDetailJson) {
        if (memberDetailJson.block == 1) {
            toggleBlock(memberDetailJson);
        } else {
            new CommonDialog.Builder(context).setView(R.layout.dialog_verify).putText(R.id.dialog_title, StringResources.getString2(R.string.add_block)).putText(R.id.dialog_msg, StringResources.getString2(R.string.content_chat_add_block)).putText(R.id.dialog_confirm, StringResources.getString2(R.string.dialog_confirm)).putText(R.id.dialog_cancel, StringResources.getString2(R.string.dialog_cancel)).addDismissId(R.id.dialog_cancel).setClickListener(R.id.dialog_confirm, view -> blockMemberIfOnline(memberDetailJson, view)).setCancelable(true).setCanceledOnTouchOutside(true).create().show();
        }
    }
}
