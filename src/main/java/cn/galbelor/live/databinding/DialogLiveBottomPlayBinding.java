/*
 * Ties the dialog_live_bottom_play layout to typed fields for its list and title, so callers look
 * each child up only once. Both inflate methods end in bind, which can also take a view inflated
 * elsewhere. bind either returns a binding whose views are all non-null or throws naming the first
 * missing id.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.widgets.MediumBoldTextView;

public final class DialogLiveBottomPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvLiveWishGiftPlay;

  @NonNull
  public final MediumBoldTextView tvLiveWishGiftPlayTitle;

  private DialogLiveBottomPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvLiveWishGiftPlay,
      @NonNull MediumBoldTextView tvLiveWishGiftPlayTitle) {
    this.rootView = rootView;
    this.rvLiveWishGiftPlay = rvLiveWishGiftPlay;
    this.tvLiveWishGiftPlayTitle = tvLiveWishGiftPlayTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveBottomPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveBottomPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build matching layout params and never attaches the view
    // itself. Attaching happens below when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_live_bottom_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveBottomPlayBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // A break jumps past the return to the error lines. With the list found but the title absent,
    // id still holds R.id.tv_live_wish_gift_play_title, so the message ends in
    // id/tv_live_wish_gift_play_title.
    missingId: {
      id = R.id.rv_live_wish_gift_play;
      RecyclerView rvLiveWishGiftPlay = rootView.findViewById(id);
      if (rvLiveWishGiftPlay == null) {
        break missingId;
      }

      id = R.id.tv_live_wish_gift_play_title;
      MediumBoldTextView tvLiveWishGiftPlayTitle = rootView.findViewById(id);
      if (tvLiveWishGiftPlayTitle == null) {
        break missingId;
      }

      return new DialogLiveBottomPlayBinding((ConstraintLayout) rootView, rvLiveWishGiftPlay,
          tvLiveWishGiftPlayTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
