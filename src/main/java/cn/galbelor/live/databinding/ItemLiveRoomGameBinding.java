/*
 * Binds the item_live_room_game layout, whose root is a CardView holding a SimpleDraweeView and a
 * plain View. inflate creates the layout and delegates to bind. bind checks both children by id
 * and throws a NullPointerException naming the first one that is absent.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemLiveRoomGameBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SimpleDraweeView ivGameBigImg;

  @NonNull
  public final View vMask;

  /**
   * Only bind calls this constructor, after both children have been found.
   */
  private ItemLiveRoomGameBinding(@NonNull CardView rootView,
      @NonNull SimpleDraweeView ivGameBigImg, @NonNull View vMask) {
    this.rootView = rootView;
    this.ivGameBigImg = ivGameBigImg;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the CardView itself, and addView attaches it
    // only on request.
    View root = inflater.inflate(R.layout.item_live_room_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomGameBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that failed to resolve.
    int id;
    // The image is checked before the mask, so if both are missing the error names the image's id.
    missingId: {
      id = R.id.iv_game_big_img;
      SimpleDraweeView ivGameBigImg = rootView.findViewById(id);
      if (ivGameBigImg == null) {
        break missingId;
      }

      id = R.id.v_mask;
      View vMask = rootView.findViewById(id);
      if (vMask == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView.
      return new ItemLiveRoomGameBinding((CardView) rootView, ivGameBigImg, vMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
