/*
 * Binds the create-topic row layout item_second_tab_rec_create_topic: a LinearLayout root with a
 * FrameLayout avatar container, a LinearLayout create-topic container, a description text and a
 * WebImageView avatar. The inflate overloads create the view tree, attach it to a parent only on
 * request, and pass it to bind. bind looks up the four children by ID and throws with the first
 * missing ID's resource name. The binding keeps only these final references.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class ItemSecondTabRecCreateTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final LinearLayout createTopicContainer;

  @NonNull
  public final AppCompatTextView descTv;

  /**
   * Unlike the member rows, item_avatar here is resolved as a WebImageView rather than an
   * AvatarView, so the same ID maps to a different view type in this layout.
   */
  @NonNull
  public final WebImageView itemAvatar;

  private ItemSecondTabRecCreateTopicBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout avatarContainer, @NonNull LinearLayout createTopicContainer,
      @NonNull AppCompatTextView descTv, @NonNull WebImageView itemAvatar) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.createTopicContainer = createTopicContainer;
    this.descTv = descTv;
    this.itemAvatar = itemAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecondTabRecCreateTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecondTabRecCreateTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_second_tab_rec_create_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecondTabRecCreateTopicBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order, avatar_container first. id is overwritten before each lookup so
    // that on a break it names the missing view, for example create_topic_container when only that
    // child is absent.
    missingId: {
      id = R.id.avatar_container;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.create_topic_container;
      LinearLayout createTopicContainer = ViewBindings.findChildViewById(rootView, id);
      if (createTopicContainer == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      AppCompatTextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.item_avatar;
      WebImageView itemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      return new ItemSecondTabRecCreateTopicBinding((LinearLayout) rootView, avatarContainer,
          createTopicContainer, descTv, itemAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
