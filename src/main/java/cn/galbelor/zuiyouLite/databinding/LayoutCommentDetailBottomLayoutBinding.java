/*
 * Holds typed references to three children of the layout_comment_detail_bottom_layout
 * LinearLayout: an ImageView, an EmojiTextView and a FrameLayout. inflate creates the tree and
 * delegates to bind. bind looks up comment_detail_emoji_new, comment_detail_info and
 * comment_detail_input in that order and throws on the first one missing, so a constructed binding
 * always has all three fields set.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vanniktech.emoji.EmojiTextView;

import sg.selsavik.R;

public final class LayoutCommentDetailBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView commentDetailEmojiNew;

  @NonNull
  public final EmojiTextView commentDetailInfo;

  @NonNull
  public final FrameLayout commentDetailInput;

  private LayoutCommentDetailBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView commentDetailEmojiNew, @NonNull EmojiTextView commentDetailInfo,
      @NonNull FrameLayout commentDetailInput) {
    this.rootView = rootView;
    this.commentDetailEmojiNew = commentDetailEmojiNew;
    this.commentDetailInfo = commentDetailInfo;
    this.commentDetailInput = commentDetailInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentDetailBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentDetailBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params but attaching is deferred, so inflate returns the
    // inflated LinearLayout itself, which is what bind casts.
    View root = inflater.inflate(R.layout.layout_comment_detail_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentDetailBottomLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    // Breaking out of this block skips the return and falls through to the throw, with id still
    // holding the ID whose lookup returned null.
    missingId: {
      id = R.id.comment_detail_emoji_new;
      ImageView commentDetailEmojiNew = ViewBindings.findChildViewById(rootView, id);
      if (commentDetailEmojiNew == null) {
        break missingId;
      }

      id = R.id.comment_detail_info;
      EmojiTextView commentDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (commentDetailInfo == null) {
        break missingId;
      }

      id = R.id.comment_detail_input;
      FrameLayout commentDetailInput = ViewBindings.findChildViewById(rootView, id);
      if (commentDetailInput == null) {
        break missingId;
      }

      // The cast assumes the root view is a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutCommentDetailBottomLayoutBinding((LinearLayout) rootView,
          commentDetailEmojiNew, commentDetailInfo, commentDetailInput);
    }
    // The message carries the resource name of the missing ID. For example, if only
    // comment_detail_info is absent, its full resource name is appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
