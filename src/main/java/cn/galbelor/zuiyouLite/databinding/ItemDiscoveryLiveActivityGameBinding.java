/*
 * Binds the item_discovery_live_activity_game layout: a LinearLayout root holding a RecyclerView,
 * a red-dot image, a coin frame, and title and subtitle text views. bind resolves the five
 * children one after another and reuses a single id variable, so the first absent view is the one
 * reported. The inflate overloads only create the tree and delegate to bind, so every instance
 * carries all five views.
 */
package cn.galbelor.zuiyouLite.databinding;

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
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class ItemDiscoveryLiveActivityGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final, set once in the private constructor, and read directly by
   * callers.
   */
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

  private ItemDiscoveryLiveActivityGameBinding(@NonNull LinearLayout rootView,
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
  public static ItemDiscoveryLiveActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryLiveActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields correct layout params. When attachToParent
    // is true, parent is required to be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_discovery_live_activity_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryLiveActivityGameBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // Lookups run in a fixed order: recyclerview, red dot, coin frame, subtitle, title. If only
    // live_subtitle were absent, the first three would succeed and id would be set to
    // R.id.live_subtitle. The break would then skip the title lookup and the constructor.
    missingId: {
      id = R.id.live_game_recyclerview;
      RecyclerView liveGameRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (liveGameRecyclerview == null) {
        break missingId;
      }

      id = R.id.live_game_red_dot;
      AppCompatImageView liveGameRedDot = ViewBindings.findChildViewById(rootView, id);
      if (liveGameRedDot == null) {
        break missingId;
      }

      id = R.id.live_game_to_get_coin;
      FrameLayout liveGameToGetCoin = ViewBindings.findChildViewById(rootView, id);
      if (liveGameToGetCoin == null) {
        break missingId;
      }

      id = R.id.live_subtitle;
      AppCompatTextView liveSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (liveSubtitle == null) {
        break missingId;
      }

      id = R.id.live_title;
      AppCompatTextView liveTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The cast requires the root element
      // to be a LinearLayout.
      return new ItemDiscoveryLiveActivityGameBinding((LinearLayout) rootView, liveGameRecyclerview,
          liveGameRedDot, liveGameToGetCoin, liveSubtitle, liveTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
