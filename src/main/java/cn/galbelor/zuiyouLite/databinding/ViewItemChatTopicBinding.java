/*
 * Binds the topic chat row layout and keeps its seven child views as final fields; it matches the
 * tale row but adds a count text and uses a plain TextView for the title. The inflate overloads
 * hand the new root to bind, which resolves every id in order and throws on the first missing one.
 * Only a fully resolved set of views is wrapped. The root has to be a RelativeLayout.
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

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;
import cn.galbelor.zuiyouLite.widget.rich.LineSpaceExtraCompatTextView;

import sg.selsavik.R;

public final class ViewItemChatTopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebImageView avatar;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final LineSpaceExtraCompatTextView content;

  @NonNull
  public final TextView count;

  @NonNull
  public final WebImageView thumb;

  @NonNull
  public final TextView title;

  /**
   * Reachable only from bind, which passes views it has already confirmed are present.
   */
  private ViewItemChatTopicBinding(@NonNull RelativeLayout rootView, @NonNull WebImageView avatar,
      @NonNull AvatarView avatarView, @NonNull LinearLayout clickArea,
      @NonNull LineSpaceExtraCompatTextView content, @NonNull TextView count,
      @NonNull WebImageView thumb, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarView = avatarView;
    this.clickArea = clickArea;
    this.content = content;
    this.count = count;
    this.thumb = thumb;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemChatTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row is inflated without container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemChatTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the row's root; the branch
    // below adds it to the parent only on request.
    View root = inflater.inflate(R.layout.view_item_chat_topic, parent, false);
    if (attachToParent) {
      // A null parent here throws when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemChatTopicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of lookups is avatar, avatar_view, click_area, content, count, thumb, title; id is
    // updated before each search, so a break leaves the failing id behind for the error message.
    missingId: {
      id = R.id.avatar;
      WebImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.click_area;
      LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.content;
      LineSpaceExtraCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.thumb;
      WebImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All seven views are non-null at this point; the cast requires the inflated root to be a
      // RelativeLayout.
      return new ViewItemChatTopicBinding((RelativeLayout) rootView, avatar, avatarView, clickArea,
          content, count, thumb, title);
    }
    // Gives the symbolic name of the missing view, for example one ending in id/count when only
    // count is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
