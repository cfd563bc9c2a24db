/*
 * Binds layout_detail_holder_child, a FrameLayout-rooted layout, to typed fields, one of which is
 * itself a binding. The child found at detail_holder_child_content is passed to
 * LayoutDetailHolderCommentContentBinding.bind, so callers reach that nested layout's views
 * through detailHolderChildContent. inflate creates the tree and calls bind, which checks the five
 * children in declaration order and throws naming the first missing id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LayoutDetailHolderChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView detailHolderChildAvatar;

  @NonNull
  public final FrameLayout detailHolderChildAvatarContainer;

  /**
   * Built from the view found under detail_holder_child_content; it is a binding object, not a raw
   * View.
   */
  @NonNull
  public final LayoutDetailHolderCommentContentBinding detailHolderChildContent;

  /**
   * Typed as plain View, so any view class can carry this id.
   */
  @NonNull
  public final View detailHolderChildDivide;

  @NonNull
  public final SimpleDraweeView detailHolderChildFrame;

  private LayoutDetailHolderChildBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView detailHolderChildAvatar,
      @NonNull FrameLayout detailHolderChildAvatarContainer,
      @NonNull LayoutDetailHolderCommentContentBinding detailHolderChildContent,
      @NonNull View detailHolderChildDivide, @NonNull SimpleDraweeView detailHolderChildFrame) {
    this.rootView = rootView;
    this.detailHolderChildAvatar = detailHolderChildAvatar;
    this.detailHolderChildAvatarContainer = detailHolderChildAvatarContainer;
    this.detailHolderChildContent = detailHolderChildContent;
    this.detailHolderChildDivide = detailHolderChildDivide;
    this.detailHolderChildFrame = detailHolderChildFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailHolderChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailHolderChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_detail_holder_child, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailHolderChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detail_holder_child_avatar;
      SimpleDraweeView detailHolderChildAvatar = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderChildAvatar == null) {
        break missingId;
      }

      id = R.id.detail_holder_child_avatar_container;
      FrameLayout detailHolderChildAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderChildAvatarContainer == null) {
        break missingId;
      }

      id = R.id.detail_holder_child_content;
      View detailHolderChildContent = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderChildContent == null) {
        break missingId;
      }
      // Runs before the divide and frame lookups, so anything thrown by the nested bind happens
      // before those ids are checked.
      LayoutDetailHolderCommentContentBinding binding_detailHolderChildContent = LayoutDetailHolderCommentContentBinding.bind(detailHolderChildContent);

      id = R.id.detail_holder_child_divide;
      View detailHolderChildDivide = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderChildDivide == null) {
        break missingId;
      }

      id = R.id.detail_holder_child_frame;
      SimpleDraweeView detailHolderChildFrame = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderChildFrame == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only here, after all five lookups have succeeded.
      return new LayoutDetailHolderChildBinding((FrameLayout) rootView, detailHolderChildAvatar,
          detailHolderChildAvatarContainer, binding_detailHolderChildContent, detailHolderChildDivide,
          detailHolderChildFrame);
    }
    // Reached only by a break, with id set to the last id assigned. For example, it is
    // detail_holder_child_divide if the avatar, container and content views were found but the
    // divider was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
