/*
 * Binds the parent-comment layout, a LinearLayout root with five children: content and topic-name
 * texts, a web image, an inner container and an emoji text. inflate produces the root and hands it
 * to bind, which resolves the children in declaration order and throws on the first one not found,
 * naming its resource. The resulting fields are final, so a binding keeps pointing at the same
 * views for its lifetime.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import com.vanniktech.emoji.EmojiTextView;

import sg.selsavik.R;

public final class LayoutCommentParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView commentParentContent;

  @NonNull
  public final WebImageView commentParentImage;

  @NonNull
  public final AppCompatTextView commentParentTopicname;

  @NonNull
  public final LinearLayout mainCommentContainer;

  @NonNull
  public final EmojiTextView mainCommentText;

  /**
   * Only bind calls this, after each child is confirmed present.
   */
  private LayoutCommentParentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView commentParentContent, @NonNull WebImageView commentParentImage,
      @NonNull AppCompatTextView commentParentTopicname,
      @NonNull LinearLayout mainCommentContainer, @NonNull EmojiTextView mainCommentText) {
    this.rootView = rootView;
    this.commentParentContent = commentParentContent;
    this.commentParentImage = commentParentImage;
    this.commentParentTopicname = commentParentTopicname;
    this.mainCommentContainer = mainCommentContainer;
    this.mainCommentText = mainCommentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point; attaching is a separate step, so
    // the binding is built the same way either way.
    View root = inflater.inflate(R.layout.layout_comment_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentParentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // Each step sets id before its lookup so a break carries that id out of the block.
      id = R.id.comment_parent_content;
      AppCompatTextView commentParentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentParentContent == null) {
        break missingId;
      }

      id = R.id.comment_parent_image;
      WebImageView commentParentImage = ViewBindings.findChildViewById(rootView, id);
      if (commentParentImage == null) {
        break missingId;
      }

      id = R.id.comment_parent_topicname;
      AppCompatTextView commentParentTopicname = ViewBindings.findChildViewById(rootView, id);
      if (commentParentTopicname == null) {
        break missingId;
      }

      // This container is a descendant found by id, so it is a different view from the
      // LinearLayout returned by getRoot.
      id = R.id.main_comment_container;
      LinearLayout mainCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainCommentContainer == null) {
        break missingId;
      }

      // Example: if every lookup above succeeds but main_comment_text is missing, the block breaks
      // with id set to R.id.main_comment_text, and the message reports that name.
      id = R.id.main_comment_text;
      EmojiTextView mainCommentText = ViewBindings.findChildViewById(rootView, id);
      if (mainCommentText == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs last, so a wrongly typed root only surfaces once all
      // five children exist.
      return new LayoutCommentParentBinding((LinearLayout) rootView, commentParentContent,
          commentParentImage, commentParentTopicname, mainCommentContainer, mainCommentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
