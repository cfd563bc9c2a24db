/*
 * Holds references to a LinearLayout root and five children of the item_live_square_game layout: a
 * RecyclerView, an AppCompatImageView, a FrameLayout and two AppCompatTextViews. Both inflate
 * overloads lead to bind. bind finds each child by id and returns a binding only if every one
 * exists. Otherwise it throws a NullPointerException naming the first missing id in its check
 * order.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class ItemLiveSquareGameBinding implements ViewBinding {
  /**
   * The LinearLayout root, reachable through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView liveGameRecyclerview;

  @NonNull
  public final AppCompatImageView liveGameRedDot;

  @NonNull
  public final FrameLayout liveGameToGetCoin;

  @NonNull
  public final AppCompatTextView liveSubtitle;

  @NonNull
  public final AppCompatTextView liveTitle;

  /**
   * Private: bind is the only caller, and it supplies five non-null views.
   */
  private ItemLiveSquareGameBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView liveGameRecyclerview, @NonNull AppCompatImageView liveGameRedDot,
      @NonNull FrameLayout liveGameToGetCoin, @NonNull AppCompatTextView liveSubtitle,
      @NonNull AppCompatTextView liveTitle) {
    this.rootView = rootView;
    this.liveGameRecyclerview = liveGameRecyclerview;
    this.liveGameRedDot = liveGameRedDot;
    this.liveGameToGetCoin = liveGameToGetCoin;
    this.liveSubtitle = liveSubtitle;
    this.liveTitle = liveTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveSquareGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveSquareGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false so that the inflater returns the LinearLayout root. The
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.item_live_square_game, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveSquareGameBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that failed to resolve.
    int id;
    // id is set before each of the five lookups, so the exception path reports the first view that
    // was missing. The order runs from the RecyclerView to the title, so if the red dot and the
    // subtitle are both absent, the red dot's id is reported.
    missingId: {
      id = R.id.live_game_recyclerview;
      RecyclerView liveGameRecyclerview = rootView.findViewById(id);
      if (liveGameRecyclerview == null) {
        break missingId;
      }

      id = R.id.live_game_red_dot;
      AppCompatImageView liveGameRedDot = rootView.findViewById(id);
      if (liveGameRedDot == null) {
        break missingId;
      }

      id = R.id.live_game_to_get_coin;
      // The container is typed as FrameLayout, so a view with this id of another type throws
      // ClassCastException at this assignment.
      FrameLayout liveGameToGetCoin = rootView.findViewById(id);
      if (liveGameToGetCoin == null) {
        break missingId;
      }

      id = R.id.live_subtitle;
      AppCompatTextView liveSubtitle = rootView.findViewById(id);
      if (liveSubtitle == null) {
        break missingId;
      }

      id = R.id.live_title;
      AppCompatTextView liveTitle = rootView.findViewById(id);
      if (liveTitle == null) {
        break missingId;
      }

      // All five views were found. The root must be a LinearLayout for this cast.
      return new ItemLiveSquareGameBinding((LinearLayout) rootView, liveGameRecyclerview,
          liveGameRedDot, liveGameToGetCoin, liveSubtitle, liveTitle);
    }
    // Maps the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
