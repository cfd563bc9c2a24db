/*
 * Binds a LinearLayout-rooted layout with twelve named views: text, image, progress and container
 * views plus a WebImageView. bind resolves eleven of them by id in a fixed sequence and takes
 * commentRetryContainer as the root itself, then passes all twelve, in that order, to the private
 * constructor. Every instance comes from bind, so the public fields are all non-null and, being
 * final, stay fixed for the holder's life.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class LayoutCommentStateControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView. bind supplies it by casting the root, not by looking up
   * a child.
   */
  @NonNull
  public final LinearLayout commentRetryContainer;

  @NonNull
  public final AppCompatTextView commentRetryContent;

  @NonNull
  public final LinearLayout commentRetryContentContainer;

  @NonNull
  public final LinearLayout commentRetryControlContainer;

  @NonNull
  public final AppCompatImageView commentRetrySend;

  @NonNull
  public final AppCompatImageView commentRetrySendDelete;

  @NonNull
  public final ProgressBar commentRetrySendProgress;

  @NonNull
  public final AppCompatTextView commentRetrySendState;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View errorLine;

  @NonNull
  public final LinearLayout postRetryContentContainer;

  @NonNull
  public final AppCompatTextView postRetrySendState;

  @NonNull
  public final WebImageView postRetryTopicHead;

  /**
   * Parameter order must match the argument list in bind exactly. Several neighbours share a type
   * (five LinearLayout parameters including rootView, three AppCompatTextViews, two
   * AppCompatImageViews), so a swapped pair would still compile and bind the wrong views.
   */
  private LayoutCommentStateControlBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commentRetryContainer, @NonNull AppCompatTextView commentRetryContent,
      @NonNull LinearLayout commentRetryContentContainer,
      @NonNull LinearLayout commentRetryControlContainer,
      @NonNull AppCompatImageView commentRetrySend,
      @NonNull AppCompatImageView commentRetrySendDelete,
      @NonNull ProgressBar commentRetrySendProgress,
      @NonNull AppCompatTextView commentRetrySendState, @NonNull View errorLine,
      @NonNull LinearLayout postRetryContentContainer,
      @NonNull AppCompatTextView postRetrySendState, @NonNull WebImageView postRetryTopicHead) {
    this.rootView = rootView;
    this.commentRetryContainer = commentRetryContainer;
    this.commentRetryContent = commentRetryContent;
    this.commentRetryContentContainer = commentRetryContentContainer;
    this.commentRetryControlContainer = commentRetryControlContainer;
    this.commentRetrySend = commentRetrySend;
    this.commentRetrySendDelete = commentRetrySendDelete;
    this.commentRetrySendProgress = commentRetrySendProgress;
    this.commentRetrySendState = commentRetrySendState;
    this.errorLine = errorLine;
    this.postRetryContentContainer = postRetryContentContainer;
    this.postRetrySendState = postRetrySendState;
    this.postRetryTopicHead = postRetryTopicHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentStateControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken by cast rather than by findChildViewById, which searches only the root's
      // descendants. Because this happens before any lookup, it can never be the id reported as
      // missing, and a root that is not a LinearLayout throws ClassCastException instead.
      LinearLayout commentRetryContainer = (LinearLayout) rootView;

      id = R.id.comment_retry_content;
      AppCompatTextView commentRetryContent = ViewBindings.findChildViewById(rootView, id);
      if (commentRetryContent == null) {
        break missingId;
      }

      id = R.id.comment_retry_content_container;
      LinearLayout commentRetryContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentRetryContentContainer == null) {
        break missingId;
      }

      id = R.id.comment_retry_control_container;
      LinearLayout commentRetryControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentRetryControlContainer == null) {
        break missingId;
      }

      id = R.id.comment_retry_send;
      AppCompatImageView commentRetrySend = ViewBindings.findChildViewById(rootView, id);
      if (commentRetrySend == null) {
        break missingId;
      }

      id = R.id.comment_retry_send_delete;
      AppCompatImageView commentRetrySendDelete = ViewBindings.findChildViewById(rootView, id);
      if (commentRetrySendDelete == null) {
        break missingId;
      }

      id = R.id.comment_retry_send_progress;
      ProgressBar commentRetrySendProgress = ViewBindings.findChildViewById(rootView, id);
      if (commentRetrySendProgress == null) {
        break missingId;
      }

      id = R.id.comment_retry_send_state;
      AppCompatTextView commentRetrySendState = ViewBindings.findChildViewById(rootView, id);
      if (commentRetrySendState == null) {
        break missingId;
      }

      id = R.id.error_line;
      // Any View subclass satisfies this lookup, so the generic return type needs no narrower
      // check.
      View errorLine = ViewBindings.findChildViewById(rootView, id);
      if (errorLine == null) {
        break missingId;
      }

      id = R.id.post_retry_content_container;
      LinearLayout postRetryContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (postRetryContentContainer == null) {
        break missingId;
      }

      id = R.id.post_retry_send_state;
      AppCompatTextView postRetrySendState = ViewBindings.findChildViewById(rootView, id);
      if (postRetrySendState == null) {
        break missingId;
      }

      id = R.id.post_retry_topic_head;
      // WebImageView is a project class. The lookup requires only that the view with this id be
      // assignable to it; otherwise the implicit cast fails with ClassCastException.
      WebImageView postRetryTopicHead = ViewBindings.findChildViewById(rootView, id);
      if (postRetryTopicHead == null) {
        break missingId;
      }

      return new LayoutCommentStateControlBinding((LinearLayout) rootView, commentRetryContainer,
          commentRetryContent, commentRetryContentContainer, commentRetryControlContainer,
          commentRetrySend, commentRetrySendDelete, commentRetrySendProgress, commentRetrySendState,
          errorLine, postRetryContentContainer, postRetrySendState, postRetryTopicHead);
    }
    // Reached only through a break. id then holds the last id assigned, which is the first one in
    // sequence whose view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutCommentStateControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentStateControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that inflate returns the layout's own root rather than
    // parent, which is what bind needs. parent, if given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_comment_state_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
