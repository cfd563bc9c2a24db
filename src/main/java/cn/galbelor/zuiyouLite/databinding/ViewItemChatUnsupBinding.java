/*
 * Binds the view_item_chat_unsup layout to typed fields: a RelativeLayout root plus an AvatarView,
 * a LinearLayout and a LineSpaceExtraCompatTextView found by id. Both inflate overloads inflate
 * the layout and pass its root to bind. Only bind runs the lookups and calls the private
 * constructor, so every instance holds non-null views. bind can also take a root inflated
 * elsewhere, as long as that root is a RelativeLayout holding all three ids.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.rich.LineSpaceExtraCompatTextView;

import sg.selsavik.R;

public final class ViewItemChatUnsupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LineSpaceExtraCompatTextView content;

  private ViewItemChatUnsupBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatarView, @NonNull LinearLayout container,
      @NonNull LineSpaceExtraCompatTextView content) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.container = container;
    this.content = content;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemChatUnsupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater nothing to resolve the root's layout parameters against,
    // so whoever adds the root later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemChatUnsupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only lends layout parameters. Attaching happens
    // below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_item_chat_unsup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemChatUnsupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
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

      return new ViewItemChatUnsupBinding((RelativeLayout) rootView, avatarView, container, content);
    }
    // id still holds the lookup that failed, so the message names that view in the
    // package:id/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
