/*
 * Binds the layout for an image message sent by the user. The layout includes a progress bar, a
 * failure tip and a resend control alongside the image views. Both inflate overloads end in bind,
 * which looks up nine child views in a fixed order. It builds the binding only when all nine are
 * present and otherwise throws with the missing view's resource name. getRoot returns the same
 * RelativeLayout that was searched.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.CornerRelativeLayout;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

/**
 * Instances are immutable holders: every field is final, public fields are non-null, and
 * construction is reachable only through bind.
 */
public final class ViewItemChatSelfImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final AppCompatTextView failureTip;

  @NonNull
  public final WebImageView image;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final ImageView imageItemGif;

  @NonNull
  public final CornerRelativeLayout imageStroke;

  /**
   * Kept under the layout's own id name; renaming this field alone would not change the id bind
   * looks up.
   */
  @NonNull
  public final ProgressBar progres;

  @NonNull
  public final AppCompatImageView resend;

  /**
   * Receives the views already checked by bind; it performs no checks of its own.
   */
  private ViewItemChatSelfImageBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatarView, @NonNull LinearLayout contentContainer,
      @NonNull AppCompatTextView failureTip, @NonNull WebImageView image,
      @NonNull RelativeLayout imageContainer, @NonNull ImageView imageItemGif,
      @NonNull CornerRelativeLayout imageStroke, @NonNull ProgressBar progres,
      @NonNull AppCompatImageView resend) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.contentContainer = contentContainer;
    this.failureTip = failureTip;
    this.image = image;
    this.imageContainer = imageContainer;
    this.imageItemGif = imageItemGif;
    this.imageStroke = imageStroke;
    this.progres = progres;
    this.resend = resend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemChatSelfImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the inflated root is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemChatSelfImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; when attachToParent is true the root is added
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_item_chat_self_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemChatSelfImageBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so its value at a break identifies exactly the view that was
    // missing.
    int id;
    // Breaking out of this block skips the return and falls through to the exception, so one error
    // path serves all nine checks.
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.failure_tip;
      AppCompatTextView failureTip = ViewBindings.findChildViewById(rootView, id);
      if (failureTip == null) {
        break missingId;
      }

      id = R.id.image;
      WebImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_container;
      RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.image_item_gif;
      ImageView imageItemGif = ViewBindings.findChildViewById(rootView, id);
      if (imageItemGif == null) {
        break missingId;
      }

      id = R.id.image_stroke;
      CornerRelativeLayout imageStroke = ViewBindings.findChildViewById(rootView, id);
      if (imageStroke == null) {
        break missingId;
      }

      // Any missing view, progres included, stops the sequence here; later views such as resend
      // are not looked up.
      id = R.id.progres;
      ProgressBar progres = ViewBindings.findChildViewById(rootView, id);
      if (progres == null) {
        break missingId;
      }

      id = R.id.resend;
      AppCompatImageView resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; another root type fails
      // with ClassCastException rather than the missing-view error.
      return new ViewItemChatSelfImageBinding((RelativeLayout) rootView, avatarView,
          contentContainer, failureTip, image, imageContainer, imageItemGif, imageStroke, progres,
          resend);
    }
    // getResourceName maps the stored id back to its resource name for the message, for example
    // naming image_stroke when that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
