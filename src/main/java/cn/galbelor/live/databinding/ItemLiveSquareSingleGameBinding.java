/*
 * Wraps the item_live_square_single_game layout so callers get its root FrameLayout and its single
 * image view as typed fields instead of looking them up by ID. Both inflate overloads end in bind,
 * and a view that is already inflated can be passed to bind directly; either way the returned
 * object only holds the two references.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemLiveSquareSingleGameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView gameEntranceImage;

  private ItemLiveSquareSingleGameBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView gameEntranceImage) {
    this.rootView = rootView;
    this.gameEntranceImage = gameEntranceImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveSquareSingleGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveSquareSingleGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so the parent can still supply layout
    // parameters, while attaching is done by hand below; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_live_square_single_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveSquareSingleGameBinding bind(@NonNull View rootView) {
    int id;
    // When game_entrance_image is absent, the break skips the return and id still holds that ID,
    // so the message below can name it.
    missingId: {
      id = R.id.game_entrance_image;
      SimpleDraweeView gameEntranceImage = rootView.findViewById(id);
      if (gameEntranceImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here rather than the missing-view exception.
      return new ItemLiveSquareSingleGameBinding((FrameLayout) rootView, gameEntranceImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
