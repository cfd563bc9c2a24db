/*
 * Base holder for comment-list rows. It shows an error state for comments whose status marks them
 * as failed or removed, builds the long-press menu (copy, plus delete or report), and asks for
 * confirmation before passing a deletion to SubCommentsModel. Subclasses bind a row in setData,
 * call judgeErrorShow to choose the state, then call showErrorLayout to swap layouts. The owner
 * sets the public fields checkDivide, from and refer through setters before binding. Subclasses
 * read them, and link dispatch from the error text sends the current from value to SchemeUtil.
 */
package cn.galbelor.zuiyouLite.ui.commentlistofpost.holders;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.SubCommentsModel;
import cn.galbelor.zuiyouLite.widget.NickView;

import app.common.core.comment.list.CommentItemModel;
import app.collections.ReportHelper;
import app.collections.TimeFormatter;
import scheme.SchemeUtil;
import app.resource.StringResources;
import cn.galbelor.zuiyouLite.widget.AnchoredMenuDialog;
import cn.galbelor.zuiyouLite.widget.dialog.LoginBackPressDialog;
import cn.galbelor.zuiyouLite.widget.publisher.emoji.EmojiTextReplacer;
import util.ToastUtils;

import sg.selsavik.R;

public abstract class BaseCommentsHolder extends RecyclerView.ViewHolder {

    /**
     * Subclasses read this in setData; in ImagesCommentsHolder it also hides the sub-reply preview
     * and enables the top divider.
     */
    public boolean checkDivide;//是否需要处理评论中@的逻辑
    /**
     * Source tag passed to SchemeUtil.dispatchFrom for links opened from this row. Defaults to "postdetail"
     * until setFrom is called.
     */
    public String from = "postdetail";
    /**
     * Starts empty and seRefer never sets it to null, so subclasses can pass it on without a null
     * check.
     */
    public String refer = "";

    public BaseCommentsHolder(View itemView) {
        super(itemView);
    }

    //评论错误 相关
    public boolean judgeErrorShow(CommentBean commentData, NickView errorNick, TextView errorTime, TextView errorInfo) {
        // A null comment returns false, so the caller shows the normal layout.
        if (commentData == null) return false;
        // Status -1 shows the error with the reason link and -2 shows the deleted message. Status
        // 2 shows the reason only to viewers whose user id differs from the comment's mid, so the
        // author still sees their own comment. Any other status returns false.
        switch (commentData.status) {
            case -1:
                setErrorShow(true, commentData, errorNick, errorTime, errorInfo);
                return true;
            case -2:
                setErrorShow(false, commentData, errorNick, errorTime, errorInfo);
                return true;
            case 2:
                if (commentData.mid != Account.INSTANCE.getUserId()) {
                    setErrorShow(true, commentData, errorNick, errorTime, errorInfo);
                    return true;
                } else {
                    return false;
                }
        }
        return false;
    }

    /**
     * The error layout and the like/content views always take opposite visibilities, so exactly
     * one state is on screen; all three views must be non-null.
     */
    public void showErrorLayout(boolean isError, View errorLayout, View likeLayout, View contentLayout) {
        errorLayout.setVisibility(isError ? View.VISIBLE : View.GONE);
        likeLayout.setVisibility(isError ? View.GONE : View.VISIBLE);
        contentLayout.setVisibility(isError ? View.GONE : View.VISIBLE);
    }

    /**
     * When showReason is false the click listener is cleared, so a recycled row does not keep the
     * previous comment's link handler.
     */
    public void setErrorShow(boolean showReason, CommentBean commentData, NickView errorNick, TextView errorTime, TextView errorInfo) {
        if (commentData == null) return;
        errorNick.setNick(commentData.getOwner());
        // createTime is in seconds and is multiplied by 1000 for the formatter; a zero or negative
        // value hides the time view.
        if (commentData.createTime <= 0) {
            errorTime.setVisibility(View.GONE);
        } else {
            errorTime.setVisibility(View.VISIBLE);
            errorTime.setText(commentData.createTime == 0 ? "" : TimeFormatter.formatTime(commentData.createTime * 1000));
        }
        if (showReason) {
            errorInfo.setText(getErrorSpanString(commentData.clickH5));
            // LinkMovementMethod is needed for the ClickableSpan from getErrorSpanString to
            // receive touches.
            errorInfo.setMovementMethod(LinkMovementMethod.getInstance());
            // A tap anywhere on the text also opens clickH5, not only the span.
            errorInfo.setOnClickListener(view -> {
                openClickH5(commentData, view);
            });
        } else {
            errorInfo.setText(StringResources.getString(R.string.error_comment_delete));
            errorInfo.setOnClickListener(null);
        }

    }

    /**
     * Does nothing unless the row's context is an Activity and the comment has a non-empty
     * clickH5.
     */
    private void openClickH5(CommentBean commentData, View view) {
        Context context = itemView.getContext();
        if (context instanceof Activity) {
            if (!TextUtils.isEmpty(commentData.clickH5)) {
                SchemeUtil.dispatchFrom((Activity) context, commentData.clickH5, from);
            }
        }
    }

    /**
     * Returns with no menu if any argument is null. The menu is anchored to itemView, not to the
     * view passed in.
     */
    public void showReportDialog(View view, CommentBean commentData, TextView mTvDelete) {
        if (view == null || commentData == null || mTvDelete == null) {
            return;
        }

        AnchoredMenuDialog.AnchoredMenuBuilder builder = new AnchoredMenuDialog.AnchoredMenuBuilder(itemView.getContext());

        //复制
        builder.addIconItem(R.drawable.ic_comment_long_press_copy, StringResources.getString(R.string.comment_operation_copy), view1 -> new Handler().postDelayed(() -> {
            // This runs 100 ms after the menu item is tapped, posted on a Handler created on the
            // tapping thread.
            ClipboardManager cm = (ClipboardManager) BaseApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm == null) {
                return;
            }
            //复制需要复制原始文本
            String copyContent = EmojiTextReplacer.replaceEmojis(commentData.reviewContent);
            // If the emoji-restored text is empty, nothing is copied and no toast appears.
            if (!TextUtils.isEmpty(copyContent)) {
                ClipData clipData = ClipData.newPlainText(null, copyContent);
                cm.setPrimaryClip(clipData);
                ToastUtils.show(StringResources.getString(R.string.copied));
            }
        }, 100));

        //删除 or 举报
        if (commentData.isMyComment()) {
            // The author's own comments get a delete entry and all others get a report entry,
            // never both.
            builder.addIconItem(R.drawable.ic_post_operation_delete, StringResources.getString(R.string.comment_operation_delete), view12 -> {
                onDeleteMenuClick(mTvDelete, commentData, view12);
            });
        } else {
            builder.addIconItem(R.drawable.ic_post_operation_report, StringResources.getString(R.string.comment_operation_report), view13 -> {
                reportComment(commentData, view, view13);
            });
        }

        builder.create().showAt(itemView);
    }

    private void onDeleteMenuClick(TextView mTvDelete, CommentBean commentData, View view) {
        // Opening the menu's delete entry goes through the same confirmation as the row's delete
        // button.
        delete(mTvDelete, commentData);
    }

    /**
     * Only the confirm button calls deleteComment; the cancel button gets no action of its own.
     */
    public void delete(TextView tvDelete, CommentBean commentData) {
        if(tvDelete==null||commentData==null){
            return;
        }
        LoginBackPressDialog.LoginBackPressBuilder builder = new LoginBackPressDialog.LoginBackPressBuilder(tvDelete.getContext(), StringResources.getString(R.string.common_str_1002), StringResources.getString(R.string.commentoperator_1002));
        builder.setConfirm(StringResources.getString(R.string.common_str_1065), view1 -> SubCommentsModel.newInstance().deleteComment(commentData));
        builder.setCancel(StringResources.getString(R.string.common_str_1089), null);
        builder.show();
    }

    // 评论错误 文案
    private SpannableString getErrorSpanString(String url) {
        // The text is alert + " " + link text. With an empty url the link text is empty, so no
        // span is added and nothing is clickable.
        String errorInfo = StringResources.getString(R.string.error_comment_alert);
        String punctuation = " ";
        String jumpInfo = "";
        if (!TextUtils.isEmpty(url)) {
            jumpInfo = StringResources.getString(R.string.error_comment_alert_link);
        }
        SpannableString spannableString = new SpannableString(errorInfo + punctuation + jumpInfo);
        if (!TextUtils.isEmpty(url)) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                    // This repeats openClickH5's checks, so a tap on the span in a non-Activity
                    // context does nothing.
                    Context context = itemView.getContext();
                    if (context instanceof Activity) {
                        if (!TextUtils.isEmpty(url)) {
                            SchemeUtil.dispatchFrom((Activity) context, url, from);
                        }
                    }

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // This draws the link in c_link with no underline instead of the default link
                    // style.
                    ds.setColor(ContextCompat.getColor(itemView.getContext(), R.color.c_link));
                    ds.setUnderlineText(false);
                }
            };
            // The span covers only the link text. For example, a 10-character alert plus a
            // 1-character space puts the span at [11, length).
            spannableString.setSpan(clickableSpan, errorInfo.length() + punctuation.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    private void reportComment(CommentBean commentData, View view, View view1) {
        // The report gets the view the menu was opened from, not the menu item's view.
        ReportHelper.report(itemView.getContext(), commentData, view);
    }

    /**
     * Subclasses bind the full row here, including the error checks above.
     */
    public abstract void setData(CommentItemModel commentItemModel);

    public void setCheckDivide(boolean checkDivide) {
        this.checkDivide = checkDivide;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * A null refer is ignored and the previous value stays.
     */
    public void seRefer(String refer) {
        if (refer != null) {
            this.refer = refer;
        }
    }


}
