/*
 * Binds the item_discovery_live_game_entrance layout, a FrameLayout root containing one
 * WebImageView. inflate creates the tree and delegates to bind, which checks that the image child
 * exists before building the binding with its final fields.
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

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;
public final class ItemDiscoveryLiveGameEntranceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebImageView gameEntranceImage;

  private ItemDiscoveryLiveGameEntranceBinding(@NonNull FrameLayout rootView,
      @NonNull WebImageView gameEntranceImage) {
    this.rootView = rootView;
    this.gameEntranceImage = gameEntranceImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout passed to the constructor, typed precisely so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryLiveGameEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryLiveGameEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so it returns the new root, which bind
    // needs, instead of the parent.
    View root = inflater.inflate(R.layout.item_discovery_live_game_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryLiveGameEntranceBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.game_entrance_image;
      WebImageView gameEntranceImage = ViewBindings.findChildViewById(rootView, id);
      if (gameEntranceImage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root is another type fails here with a
      // ClassCastException.
      return new ItemDiscoveryLiveGameEntranceBinding((FrameLayout) rootView, gameEntranceImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message ends with the resolved resource name, for example one ending in
    // id/game_entrance_image.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
