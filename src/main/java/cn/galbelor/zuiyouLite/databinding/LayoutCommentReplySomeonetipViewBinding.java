/*
 * Inflates or wraps a LinearLayout-rooted view tree and exposes its close icon and reply text view
 * as typed final fields. Both inflate overloads lead into bind, which looks up each required child
 * by id and either builds the holder or throws, naming the first id it could not find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutCommentReplySomeonetipViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final TextView replyTv;

  private LayoutCommentReplySomeonetipViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView close, @NonNull TextView replyTv) {
    this.rootView = rootView;
    this.close = close;
    this.replyTv = replyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentReplySomeonetipViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view it was
    // seeking, so the code after the block knows which one was absent. Reaching the return means
    // every lookup succeeded.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.reply_tv;
      TextView replyTv = ViewBindings.findChildViewById(rootView, id);
      if (replyTv == null) {
        break missingId;
      }

      return new LayoutCommentReplySomeonetipViewBinding((LinearLayout) rootView, close, replyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutCommentReplySomeonetipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentReplySomeonetipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that inflate returns the new root rather than parent, which is what bind
    // needs; parent still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_comment_reply_someonetip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
