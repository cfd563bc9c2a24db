/*
 * Fluent builder that fills an Intent with preview options and launches the preview screen without
 * a transition. Each setter stores one extra under a fixed key and returns the builder. start or
 * startAndTrack must come last, since both null the activity and intent, so a builder serves one
 * launch only.
 */
package cn.galbelor.zuiyouLite.ui.preview;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.analytics.PageViewTracker;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.ui.preview.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public final class GPreviewBuilder {
    /**
     * targetClass can be assigned directly to launch a screen other than GPreviewActivity.
     */
    public Activity activity;
    public Intent intent;
    public Class targetClass;

    public enum IndicatorType {
        Dot,
        Number;

        /**
         * Returns a new array on each call.
         */
        public static IndicatorType[] all() {
            return new IndicatorType[]{Dot, Number};
        }
    }

    public GPreviewBuilder(@NonNull Activity activity) {
        this.activity = activity;
        this.intent = new Intent();
    }

    public static GPreviewBuilder create(@NonNull Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder setCanShare(boolean canShare) {
        this.intent.putExtra("canShare", canShare);
        return this;
    }

    public GPreviewBuilder setAudit(boolean isAudit) {
        this.intent.putExtra("isAudit", isAudit);
        return this;
    }

    public GPreviewBuilder setCommentBean(CommentBean commentBean) {
        this.intent.putExtra("commentbean", commentBean);
        return this;
    }

    public GPreviewBuilder setPosition(int position) {
        this.intent.putExtra("position", position);
        return this;
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setImagePaths(@NonNull List<T> imgs) {
        // The list is copied into a new ArrayList, the type that putParcelableArrayListExtra
        // takes.
        this.intent.putParcelableArrayListExtra("imagePaths", new ArrayList<>(imgs));
        return this;
    }

    public GPreviewBuilder setDrag(boolean mIsDrag) {
        this.intent.putExtra("isDrag", mIsDrag);
        return this;
    }

    public GPreviewBuilder setPost(PostDataBean mPost) {
        this.intent.putExtra("post", mPost);
        return this;
    }

    public GPreviewBuilder setPostId(@NonNull long mPostId) {
        this.intent.putExtra("postId", mPostId);
        return this;
    }

    public GPreviewBuilder setSingleFling(boolean singleFling) {
        this.intent.putExtra("isSingleFling", singleFling);
        return this;
    }

    public GPreviewBuilder setIndicatorType(@NonNull IndicatorType type) {
        // Stored as a Serializable extra, since every enum constant is Serializable.
        this.intent.putExtra("type", type);
        return this;
    }

    /**
     * A second call throws NullPointerException, because intent and activity are nulled after the
     * launch.
     */
    public void start() {
        if (this.targetClass == null) {
            this.intent.setClass(this.activity, GPreviewActivity.class);
        } else {
            this.intent.setClass(this.activity, this.targetClass);
        }
        this.activity.startActivity(this.intent);
        // Passing 0 for both animations turns off the activity transition.
        this.activity.overridePendingTransition(0, 0);
        this.intent = null;
        this.activity = null;
    }

    /**
     * Launches the same way as start, then sets trackPageKey as PageViewTracker's page key.
     */
    public void startAndTrack(long relatedId, long post_id, long comment_id, long topic_id, int tab, @NonNull String trackPageKey, @NonNull String SID, boolean FULL_SCREEN) {
        if (this.targetClass == null) {
            this.intent.setClass(this.activity, GPreviewActivity.class);
        } else {
            this.intent.setClass(this.activity, this.targetClass);
        }
        this.activity.startActivity(this.intent);
        this.activity.overridePendingTransition(0, 0);
        this.intent = null;
        this.activity = null;
        PageViewTracker.getInstance().setPageKey(trackPageKey);
    }
}
