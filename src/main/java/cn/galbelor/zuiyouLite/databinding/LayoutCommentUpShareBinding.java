/*
 * Inflates a LinearLayout-rooted layout and binds three named children: a RelativeLayout, a
 * LottieAnimationExView and a TextView. Callers get the holder through inflate, or by handing an
 * existing tree to bind, then use the public fields and getRoot. Any missing child aborts with a
 * NullPointerException naming its resource.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.lottie.LottieAnimationExView;

import sg.selsavik.R;

public final class LayoutCommentUpShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout upClickView;

  @NonNull
  public final LottieAnimationExView upShareAnimUp;

  @NonNull
  public final TextView upShareTextUp;

  private LayoutCommentUpShareBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout upClickView, @NonNull LottieAnimationExView upShareAnimUp,
      @NonNull TextView upShareTextUp) {
    this.rootView = rootView;
    this.upClickView = upClickView;
    this.upShareAnimUp = upShareAnimUp;
    this.upShareTextUp = upShareTextUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentUpShareBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups run in the order up_click_view, up_share_anim_up, up_share_text_up. Control
    // reaches the return only when each view is present and of a compatible type.
    missingId: {
      id = R.id.up_click_view;
      RelativeLayout upClickView = ViewBindings.findChildViewById(rootView, id);
      if (upClickView == null) {
        break missingId;
      }

      id = R.id.up_share_anim_up;
      LottieAnimationExView upShareAnimUp = ViewBindings.findChildViewById(rootView, id);
      if (upShareAnimUp == null) {
        break missingId;
      }

      id = R.id.up_share_text_up;
      TextView upShareTextUp = ViewBindings.findChildViewById(rootView, id);
      if (upShareTextUp == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the children are found, so a tree missing a
      // child reports the missing id even if its root type is also wrong.
      return new LayoutCommentUpShareBinding((LinearLayout) rootView, upClickView, upShareAnimUp,
          upShareTextUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutCommentUpShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentUpShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_comment_up_share, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so if bind throws, the inflated view is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
