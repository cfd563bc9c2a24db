/*
 * Binds the board item layout, rooted at a LinearLayout, exposing six children found by id plus
 * tlContainer, which is the root itself. inflate produces the tree, and bind resolves it in a
 * fixed order: avatar, click area, image, image wrapper, title, description. The first missing id
 * ends the search and becomes a NullPointerException naming that resource. Only when all six exist
 * is the root cast and the binding built.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LayoutBoardItemHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageView boardItemAvatar;

  @NonNull
  public final LinearLayout boardItemClick;

  @NonNull
  public final SimpleDraweeView boardItemImage;

  @NonNull
  public final FrameLayout boardItemImageLl;

  @NonNull
  public final TextView boardItemTitle;

  @NonNull
  public final LinearLayout llDescription;

  /**
   * Not looked up by id: bind sets it to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout tlContainer;

  private LayoutBoardItemHolderBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageView boardItemAvatar, @NonNull LinearLayout boardItemClick,
      @NonNull SimpleDraweeView boardItemImage, @NonNull FrameLayout boardItemImageLl,
      @NonNull TextView boardItemTitle, @NonNull LinearLayout llDescription,
      @NonNull LinearLayout tlContainer) {
    this.rootView = rootView;
    this.boardItemAvatar = boardItemAvatar;
    this.boardItemClick = boardItemClick;
    this.boardItemImage = boardItemImage;
    this.boardItemImageLl = boardItemImageLl;
    this.boardItemTitle = boardItemTitle;
    this.llDescription = llDescription;
    this.tlContainer = tlContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoardItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBoardItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attach stays false, so root is the layout's
    // own top view and is added to parent below when asked. With a null parent and attachToParent
    // true, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_board_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBoardItemHolderBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.board_item_avatar;
      WebImageView boardItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (boardItemAvatar == null) {
        break missingId;
      }

      id = R.id.board_item_click;
      LinearLayout boardItemClick = ViewBindings.findChildViewById(rootView, id);
      if (boardItemClick == null) {
        break missingId;
      }

      id = R.id.board_item_image;
      SimpleDraweeView boardItemImage = ViewBindings.findChildViewById(rootView, id);
      if (boardItemImage == null) {
        break missingId;
      }

      // findChildViewById returns its result through a generic type, so if board_item_image_ll is
      // not a FrameLayout, the assignment fails with a ClassCastException instead of reaching the
      // missing-view path.
      id = R.id.board_item_image_ll;
      FrameLayout boardItemImageLl = ViewBindings.findChildViewById(rootView, id);
      if (boardItemImageLl == null) {
        break missingId;
      }

      id = R.id.board_item_title;
      TextView boardItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (boardItemTitle == null) {
        break missingId;
      }

      id = R.id.ll_description;
      LinearLayout llDescription = ViewBindings.findChildViewById(rootView, id);
      if (llDescription == null) {
        break missingId;
      }

      LinearLayout tlContainer = (LinearLayout) rootView;

      return new LayoutBoardItemHolderBinding((LinearLayout) rootView, boardItemAvatar,
          boardItemClick, boardItemImage, boardItemImageLl, boardItemTitle, llDescription,
          tlContainer);
    }
    // Example: if board_item_title is absent, the break leaves id at R.id.board_item_title. The
    // description lookup and the root cast never run, and the message names the title resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
