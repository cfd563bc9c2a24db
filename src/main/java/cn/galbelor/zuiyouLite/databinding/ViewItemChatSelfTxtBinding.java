/*
 * Binds the layout for a text message sent by the user. The layout holds the text content, an
 * avatar, a progress bar, a failure tip and a resend control. Both inflate overloads end in bind,
 * which requires all seven child views and fails on the first one it cannot find. The returned
 * object exposes those views as final fields plus the root through getRoot.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cn.galbelor.zuiyouLite.widget.rich.LineSpaceExtraCompatTextView;

import sg.selsavik.R;

/**
 * Fields are assigned once by the private constructor, so callers get stable, non-null references.
 */
public final class ViewItemChatSelfTxtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LineSpaceExtraCompatTextView content;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final AppCompatTextView failureTip;

  @NonNull
  public final ProgressBar progres;

  @NonNull
  public final AppCompatImageView resend;

  /**
   * Reached only from bind after every lookup has succeeded.
   */
  private ViewItemChatSelfTxtBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatarView, @NonNull LinearLayout container,
      @NonNull LineSpaceExtraCompatTextView content, @NonNull LinearLayout contentContainer,
      @NonNull AppCompatTextView failureTip, @NonNull ProgressBar progres,
      @NonNull AppCompatImageView resend) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.container = container;
    this.content = content;
    this.contentContainer = contentContainer;
    this.failureTip = failureTip;
    this.progres = progres;
    this.resend = resend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemChatSelfTxtBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemChatSelfTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually below; attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.view_item_chat_self_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemChatSelfTxtBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the exception after a break can report it.
    int id;
    // On the first missing child control jumps past the return; if only failure_tip is absent,
    // four lookups succeed and id leaves as R.id.failure_tip.
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      LineSpaceExtraCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      // The cast requires the layout's root to be a RelativeLayout, otherwise ClassCastException.
      return new ViewItemChatSelfTxtBinding((RelativeLayout) rootView, avatarView, container,
          content, contentContainer, failureTip, progres, resend);
    }
    // Maps the remembered id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
