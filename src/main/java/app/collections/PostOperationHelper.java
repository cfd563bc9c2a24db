/*
 * Static helpers behind the post, topic, member and chat menus: each builds an anchored menu,
 * action sheet, dialog or popup and wires its items to network calls through TopicApi, MemberApi,
 * PostOperateRequest or ReportHelper. Network results are not returned to callers. On success the
 * helpers post EventTopPost, PostRemovedEvent or MemberBlockEvent on EventBus, or a
 * TopicBlockedEvent on LiveDataBus, and listeners elsewhere update the screens. Failures are
 * logged or reported, and some are shown as toasts. showPostOperationMenu splits on whether the
 * signed-in user wrote the post, and its items lead to addTopItem, deletePostById, the
 * ReportHelper dialogs and the delete dialog.
 */
package app.collections;


import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.messages.EventTopPost;
import app.messages.MemberBlockEvent;
import app.messages.PostRemovedEvent;
import app.network.api.TopicApi;
import app.post.request.PostOperateRequest;
import app.messages.TopicBlockedEvent;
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
 * Holds no state: every member is static, and each menu keeps its data only in the lambdas it
 * captures.
 */
public class PostOperationHelper {
    // type 1 pins the post in its topic, type 2 unpins it
    public static void changePostTop(PostDataBean postDataBean, long postId, long topicId, final int type) {
        if (type == 1) {
            TopicApi.setTopPost(postId, topicId).subscribe(new Action1<JSONObject>() {
                @Override
                public void call(JSONObject result) {
                    EventBus.getDefault().post(new EventTopPost(postDataBean, type));
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    ErrorLogger.logError(throwable);
                    // Only ClientErrorException messages reach the user as a toast; every other
                    // failure is only logged.
                    if (throwable instanceof ClientErrorException) {
                        ToastUtils.show(throwable.getMessage());
                    }
                }
            });
            return;
        }
        if (type == 2) {
            TopicApi.cancelTopPost(postId, topicId).subscribe(new Action1<JSONObject>() {
                @Override
                public void call(JSONObject result) {
                    EventBus.getDefault().post(new EventTopPost(postDataBean, type));
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    ErrorLogger.logError(throwable);
                    if (throwable instanceof ClientErrorException) {
                        ToastUtils.show(throwable.getMessage());
                    }
                }
            });
        }
    }

    /**
     * The more menu of a topic page: block the topic (its posts leave the feeds) or report it.
     */
    public static void showTopicReportMenu(Context context, View view, TopicInfoBean topic) {
        // A missing context or topic shows no menu at all.
        if (context == null || topic == null) {
            return;
        }
        AnchoredMenuDialog dialog = new AnchoredMenuDialog(context);
        dialog.addItem(0, StringResources.getString(R.string.topic_menu_block), 0, v -> {
            // The block event is published before the request is sent, so listeners drop the topic
            // at once, even if the request later fails. LiveData's setValue needs the main thread,
            // where click handlers run.
            LiveDataBus.get().with("event_block_topic").setValue(new TopicBlockedEvent(topic.topicID));
            // The request runs on the io scheduler and its toast runs on the main thread; a
            // failure toasts the throwable's message.
            new PostOperateRequest().blockTopic(topic.topicID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(json -> ToastUtils.show(StringResources.getString(R.string.post_operation_blocked_tip)),
                            throwable -> ToastUtils.show(throwable.getMessage()));
        });
        // Reports with the source "topic_detail" and toasts on success or with the error message
        // on failure.
        dialog.addItem(0, StringResources.getString(R.string.topic_menu_report), 0, v ->
                TopicApi.reportTopic2(topic.topicID, "topic_detail")
                        .subscribe(o -> ToastUtils.show(StringResources.getString(R.string.topic_report_done)),
                                throwable -> ToastUtils.show(throwable.getMessage())));
        dialog.showAt(view);
    }

    /**
     * The popup is shown for every medal type, but the "recommend" key is recorded with
     * TipRecorder only when medalType is 2.
     */
    public static void showRecommendMenu(Context context, View view, int medalType) {
        MedalTipPopup medalTipPopup = new MedalTipPopup(context, medalType);
        medalTipPopup.showAtAnchor(view);
        if (medalType == 2) {
            TipRecorder.record("recommend");
        }
    }

    /**
     * Returns null when the context or view is missing or the number is null or empty, so callers
     * must check the result before using it.
     */
    public static PhoneNumberTipPopup mPhoneNumberMenu(Context context, String phoneNumber, View view, PhoneNumberTipPopup.Callback callback) {
        if (context == null || TextUtils.isEmpty(phoneNumber) || view == null) {
            return null;
        }
        PhoneNumberTipPopup phoneNumberTipPopup = new PhoneNumberTipPopup(context, phoneNumber);
        phoneNumberTipPopup.setCallback(callback);
        phoneNumberTipPopup.showAtAnchor(view);
        return phoneNumberTipPopup;
    }

    public static void mOriginalUserTip(Context context, View view) {
        new OriginalUserTipPopup(context).showAboveAnchor(view);
    }

    /**
     * A null session shows nothing; context and view are not checked here.
     */
    public static void mChatMenu(Context context, XSession xSession, long targetId, View view) {
        if (xSession == null) {
            return;
        }
        new ChatTipsPopup(context, xSession, targetId).showAtAnchor(view);
    }

    /**
     * A null view or context shows nothing.
     */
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
     * Builds one action-sheet row per distinct card level, taking the first card met at each
     * level, and passes onClickListener to every row.
     */
    public static void showVipCardMenu(Context context, List<CommentVipData> list, View view, View.OnClickListener onClickListener) {
        ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(context);
        // Raw list of boxed levels; contains(level) boxes the int, so equal levels match by value.
        ArrayList shownLevels = new ArrayList();
        // A null or empty list builds and shows nothing.
        if (CollectionUtils.isNotEmpty(list)) {
            for (CommentVipData commentVipData : list) {
                CommentVipStyleData cardInfo = commentVipData.getCardInfo();
                String tipImg = "";
                String cardName = "";
                int level = 0;
                // A card without style info keeps the empty image and name and level 0, so all
                // such cards share a single row.
                if (cardInfo != null) {
                    tipImg = cardInfo.getTipImg();
                    cardName = cardInfo.getCardName();
                    level = cardInfo.getLevel();
                }
                // Example: cards at levels 1, 1 and 2 give two rows, one from the first level-1
                // card and one from the level-2 card.
                if (!shownLevels.contains(level)) {
                    // The subtitle shows how many cards VipCardManager counts at that level, not
                    // how many appear in list.
                    builder.addItemDefault(tipImg, commentVipData.getId(), cardName, StringResources.getStringFormat(R.string.comment_vip_card_size, VipCardManager.INSTANCE.countCardsByLevel(level)), onClickListener);
                    shownLevels.add(Integer.valueOf(level));
                }
            }
            shownLevels.clear();
            builder.build().showAtView(view);
        }
    }

    /**
     * Click handler of the post report item; it forwards to reportWithContext, which ignores the
     * clicked item.
     */
    public static void mPopupMenuB(Context context, long postId, long topicId, View view, View clickedItem) {
        reportWithContext(context, postId, topicId, view, clickedItem);
    }

    /**
     * On success posts PostRemovedEvent with the post id so lists can drop the post; errors are
     * handled as in changePostTop.
     */
    public static void deletePostById(final long postId, long topicId) {
        TopicApi.removePost(postId, topicId).subscribe(new Action1<JSONObject>() {
            @Override
            public void call(JSONObject result) {
                EventBus.getDefault().post(new PostRemovedEvent(postId));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ErrorLogger.logError(throwable);
                if (throwable instanceof ClientErrorException) {
                    ToastUtils.show(throwable.getMessage());
                }
            }
        });
    }

    /**
     * The delete dialog needs an Activity; a context that does not resolve to one shows nothing.
     */
    public static void showDeletePostDialog2(Context context, long postId) {
        Activity activity = ActivityUtils.tryGetActivity(context);
        if (activity == null) {
            return;
        }
        PostOperator.getOperator().showDeletePostDialog(activity, postId);
    }

    /**
     * The clicked item is not used; ReportHelper shows the topic report dialog against view.
     */
    public static void reportTopic(Context context, TopicInfoBean topicInfoBean, View view, View clickedItem) {
        ReportHelper.showTopicReportDialog(context, topicInfoBean, view);
    }

    /**
     * A one-item menu whose report item opens the topic report dialog.
     */
    public static void mReportMenu(Context context, View view, TopicInfoBean topicInfoBean) {
        new AnchoredMenuDialog.AnchoredMenuBuilder(context)
                .addColoredItem(R.drawable.ic_post_operation_report, StringResources.getString2(R.string.post_operation_report), ColorUtils.getColor(R.color.CO_T1), v -> reportTopic(context, topicInfoBean, view, v))
                .create().showAt(view);
    }

    /**
     * The block item's label follows the current flag, with 1 meaning blocked, and its click goes
     * to showBlockConfirm through toggleMemberBlock.
     */
    public static void mMemberMenu(Context context, View view, MemberDetailJson memberDetailJson) {
        AnchoredMenuDialog.AnchoredMenuBuilder anchoredMenuBuilder = new AnchoredMenuDialog.AnchoredMenuBuilder(context);
        anchoredMenuBuilder.addColoredItem(R.drawable.ic_post_operation_report, StringResources.getString2(R.string.post_operation_report), ColorUtils.getColor(R.color.CO_T1), v -> reportMember(context, memberDetailJson, view, v));
        anchoredMenuBuilder.addIconItem(R.drawable.ic_user_operation_block, memberDetailJson.block == 1 ? StringResources.getString2(R.string.remove_block) : StringResources.getString2(R.string.add_block), v -> toggleMemberBlock(context, memberDetailJson, v));
        anchoredMenuBuilder.create().showAt(view);
    }

    public static void reportWithContext(Context context, long postId, long topicId, View view, View clickedItem) {
        ReportHelper.showPostReportDialog(context, postId, topicId, view);
    }

    /**
     * memberId is compared with the signed-in user's id. When they differ, other users get report and
     * moderation items; when they match, the owner gets pin, remove and delete.
     */
    public static void showPostOperationMenu(Context context, View view, PostDataBean postDataBean, long memberId, long postId, long topicId, long partId, String topicName, @NonNull String fromType, boolean removable) {
        AnchoredMenuDialog.AnchoredMenuBuilder anchoredMenuBuilder = new AnchoredMenuDialog.AnchoredMenuBuilder(context);
        // Branch for posts by other users: report and moderation items.
        if (Account.INSTANCE.getUserId() != memberId) {
            // On index tabs outside StatusActivity, the report dialog replaces the menu and
            // nothing else is offered.
            if (FeedTypes.isIndexTab(fromType) && !(context instanceof StatusActivity)) {
                ReportDialog.ReportDialogBuilder reportDialogBuilder = new ReportDialog.ReportDialogBuilder(context);
                reportDialogBuilder.setSourceId(memberId).setPostId(postId).setUserId(topicId).setTopicId(partId).setHashTagName(topicName).setTrackSource(fromType);
                reportDialogBuilder.create().showAt(view);
                return;
            }
            // The pin or unpin item appears only when TopicCheckManagerUtils.isTopTopic accepts
            // this topic and source.
            if (TopicCheckManagerUtils.isTopTopic(topicId, fromType)) {
                addTopItem(postDataBean, anchoredMenuBuilder);
            }
            if (FeedTypes.isIndexTab(fromType) && !(context instanceof StatusActivity)) {
                anchoredMenuBuilder.addColoredItem(R.drawable.ic_post_operation_dislike, StringResources.getString2(R.string.post_operation_dislike), ColorUtils.getColor(R.color.CO_T1), v -> markUninterested(postId, topicId, v));
            }
            anchoredMenuBuilder.addColoredItem(R.drawable.ic_post_operation_report, StringResources.getString2(R.string.post_operation_report), ColorUtils.getColor(R.color.CO_T1), v -> mPopupMenuB(context, postId, topicId, view, v));
            // removable adds the remove item, which deletes the post through adminRemovePost.
            if (removable) {
                anchoredMenuBuilder.addColoredItem(R.drawable.icon_topic_admin_remove, StringResources.getString2(R.string.post_operation_remove), ColorUtils.getColor(R.color.CO_T1), v -> adminRemovePost(postId, topicId, v));
            }
            anchoredMenuBuilder.create().showAt(view);
            return;
        }
        // Tracks whether the owner gets any item besides delete.
        Boolean addedItem = Boolean.FALSE;
        if (TopicCheckManagerUtils.isTopTopic(topicId, fromType)) {
            addedItem = Boolean.TRUE;
            addTopItem(postDataBean, anchoredMenuBuilder);
        }
        if (removable) {
            addedItem = Boolean.TRUE;
            anchoredMenuBuilder.addColoredItem(R.drawable.icon_topic_admin_remove, StringResources.getString2(R.string.post_operation_remove), ColorUtils.getColor(R.color.CO_T1), v -> ownerRemovePost(postId, topicId, v));
        }
        // If neither pin nor remove applies, the owner skips the menu and goes straight to the
        // delete dialog. Otherwise delete is appended last to the menu.
        if (addedItem.booleanValue()) {
            anchoredMenuBuilder.addColoredItem(R.drawable.icon_post_op_delete, StringResources.getString2(R.string.post_operation_delete), ColorUtils.getColor(R.color.CO_T1), v -> deletePostFromMenu(context, postId, v));
            anchoredMenuBuilder.create().showAt(view);
        } else {
            showDeletePostDialog2(context, postId);
        }
    }

    public static void toggleBlock(final MemberDetailJson memberDetailJson) {
        // Requests the opposite of the current flag: block 1 sends false, and any other value
        // sends true.
        MemberApi.setUserBlocked(memberDetailJson.memberInfoBean.id, memberDetailJson.block != 1).subscribe(new Subscriber<EmptyJson>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure the local flag stays unchanged and the user sees nothing.
                CrashReportDelegate.reportException(throwable);
            }

            @Override
            public void onNext(EmptyJson emptyJson) {
                int block;
                // The flag flips only after the server succeeds. Example: block 0 becomes 1 and
                // toasts chatdialogmanager_1011; block 1 becomes 0 and toasts
                // tip_remove_blacklist.
                if (memberDetailJson.block == 1) {
                    block = 0;
                } else {
                    block = 1;
                }
                memberDetailJson.block = block;
                ToastUtils.show(StringResources.getString2(memberDetailJson.block == 1 ? R.string.chatdialogmanager_1011 : R.string.tip_remove_blacklist));
                EventBus eventBus = EventBus.getDefault();
                // The event carries the member id and the new flag so other screens can match the
                // new state.
                eventBus.post(new MemberBlockEvent(memberDetailJson.memberInfoBean.id, memberDetailJson.block));
            }
        });
    }

    /**
     * topicTop above zero counts as already pinned and offers unpin (type 2); zero or less offers
     * pin (type 1).
     */
    public static void addTopItem(final PostDataBean postDataBean, AnchoredMenuDialog.AnchoredMenuBuilder anchoredMenuBuilder) {
        if (postDataBean.topicTop > 0) {
            anchoredMenuBuilder.addColoredItem(R.drawable.icon_post_op_cancel_top, StringResources.getString2(R.string.post_operation_cancel_top), ColorUtils.getColor(R.color.CO_T1), view -> cancelTopPost(postDataBean, view));
        } else {
            anchoredMenuBuilder.addColoredItem(R.drawable.icon_post_op_top, StringResources.getString2(R.string.post_operation_top), ColorUtils.getColor(R.color.CO_T1), view -> topPost(postDataBean, view));
        }
    }

    /**
     * Without a network the toggle is not sent and only an error toast appears.
     */
    public static void blockMemberIfOnline(MemberDetailJson memberDetailJson, View view) {
        Context appContext = BaseApplication.getAppContext();
        if (!NetworkUtils.isNetworkAvailable(appContext)) {
            ToastUtils.show(appContext.getString(R.string.error_net));
        } else {
            toggleBlock(memberDetailJson);
        }
    }

    /**
     * Sends a post report with code 1 and reason "uninterested"; the clicked view is unused.
     */
    public static void markUninterested(long postId, long topicId, View view) {
        ReportHelper.sendPostReport(postId, topicId, 1, "uninterested");
    }

    /**
     * The admin and owner remove items both end in deletePostById; the view is unused.
     */
    public static void adminRemovePost(long postId, long topicId, View view) {
        deletePostById(postId, topicId);
    }

    public static void ownerRemovePost(long postId, long topicId, View view) {
        deletePostById(postId, topicId);
    }

    public static void deletePostFromMenu(Context context, long postId, View view) {
        showDeletePostDialog2(context, postId);
    }

    /**
     * The post id and topic id are read from the bean, with type 2.
     */
    public static void cancelTopPost(PostDataBean postDataBean, View view) {
        changePostTop(postDataBean, postDataBean.postId, postDataBean.getTopicId(), 2);
    }

    /**
     * Same as cancelTopPost, but with type 1.
     */
    public static void topPost(PostDataBean postDataBean, View view) {
        changePostTop(postDataBean, postDataBean.postId, postDataBean.getTopicId(), 1);
    }

    /**
     * Opens the user report dialog for the member's info bean, anchored at view.
     */
    public static void reportMember(Context context, MemberDetailJson memberDetailJson, View view, View clickedItem) {
        ReportHelper.showUserReportDialog(context, memberDetailJson.memberInfoBean, view);
    }

    public static void toggleMemberBlock(Context context, MemberDetailJson memberDetailJson, View view) {
        showBlockConfirm(context, memberDetailJson);
    }

    /**
     * Unblocking runs at once, with no dialog and no network check; blocking first asks for
     * confirmation.
     */
    public static void showBlockConfirm(Context context, final MemberDetailJson memberDetailJson) {
        if (memberDetailJson.block == 1) {
            toggleBlock(memberDetailJson);
        } else {
            // Cancel, the back key or a touch outside dismisses the dialog; confirm goes through
            // blockMemberIfOnline.
            new CommonDialog.Builder(context).setView(R.layout.dialog_verify).putText(R.id.dialog_title, StringResources.getString2(R.string.add_block)).putText(R.id.dialog_msg, StringResources.getString2(R.string.content_chat_add_block)).putText(R.id.dialog_confirm, StringResources.getString2(R.string.dialog_confirm)).putText(R.id.dialog_cancel, StringResources.getString2(R.string.dialog_cancel)).addDismissId(R.id.dialog_cancel).setClickListener(R.id.dialog_confirm, view -> blockMemberIfOnline(memberDetailJson, view)).setCancelable(true).setCanceledOnTouchOutside(true).create().show();
        }
    }
}
