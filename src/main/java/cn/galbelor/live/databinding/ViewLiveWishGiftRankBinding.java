/*
 * Binds seven views of view_live_wish_gift_rank: two ConstraintLayout Group helpers, four
 * ImageViews and a TextView. inflate adds the layout's content into a required parent and binds
 * that parent, so getRoot is the caller's view. bind looks the views up in declaration order and
 * throws naming the first id that is absent.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class ViewLiveWishGiftRankBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A Group draws nothing itself; setting its visibility applies to every view it references
   * within the same ConstraintLayout.
   */
  @NonNull
  public final Group groupLiveWishGiftCommon;

  @NonNull
  public final Group groupLiveWishGiftFirst;

  /**
   * The Common and First image views are distinct views with their own ids; bind fails if either
   * variant is absent, even if only one is ever shown.
   */
  @NonNull
  public final ImageView ivLiveWishGiftCommon;

  @NonNull
  public final ImageView ivLiveWishGiftFirst;

  @NonNull
  public final ImageView ivLiveWishGiftRankAvatarCommon;

  @NonNull
  public final ImageView ivLiveWishGiftRankAvatarFirst;

  @NonNull
  public final TextView tvLiveWishGiftRankScore;

  /**
   * Private; only bind calls it, after every lookup has returned a non-null view.
   */
  private ViewLiveWishGiftRankBinding(@NonNull View rootView,
      @NonNull Group groupLiveWishGiftCommon, @NonNull Group groupLiveWishGiftFirst,
      @NonNull ImageView ivLiveWishGiftCommon, @NonNull ImageView ivLiveWishGiftFirst,
      @NonNull ImageView ivLiveWishGiftRankAvatarCommon,
      @NonNull ImageView ivLiveWishGiftRankAvatarFirst,
      @NonNull TextView tvLiveWishGiftRankScore) {
    this.rootView = rootView;
    this.groupLiveWishGiftCommon = groupLiveWishGiftCommon;
    this.groupLiveWishGiftFirst = groupLiveWishGiftFirst;
    this.ivLiveWishGiftCommon = ivLiveWishGiftCommon;
    this.ivLiveWishGiftFirst = ivLiveWishGiftFirst;
    this.ivLiveWishGiftRankAvatarCommon = ivLiveWishGiftRankAvatarCommon;
    this.ivLiveWishGiftRankAvatarFirst = ivLiveWishGiftRankAvatarFirst;
    this.tvLiveWishGiftRankScore = tvLiveWishGiftRankScore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveWishGiftRankBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check because @NonNull is not enforced at runtime: a null parent throws with the
    // message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the content to parent, so calling inflate twice on one parent adds a second copy,
    // and bind then finds the first copy of each id.
    inflater.inflate(R.layout.view_live_wish_gift_rank, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveWishGiftRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is set before its lookup, so after a break it names the missing view; e.g. with both
    // groups present but iv_live_wish_gift_common absent, the message ends with that view's
    // resource name.
    missingId: {
      id = R.id.group_live_wish_gift_common;
      Group groupLiveWishGiftCommon = rootView.findViewById(id);
      if (groupLiveWishGiftCommon == null) {
        break missingId;
      }

      id = R.id.group_live_wish_gift_first;
      Group groupLiveWishGiftFirst = rootView.findViewById(id);
      if (groupLiveWishGiftFirst == null) {
        break missingId;
      }

      id = R.id.iv_live_wish_gift_common;
      ImageView ivLiveWishGiftCommon = rootView.findViewById(id);
      if (ivLiveWishGiftCommon == null) {
        break missingId;
      }

      id = R.id.iv_live_wish_gift_first;
      ImageView ivLiveWishGiftFirst = rootView.findViewById(id);
      if (ivLiveWishGiftFirst == null) {
        break missingId;
      }

      id = R.id.iv_live_wish_gift_rank_avatar_common;
      ImageView ivLiveWishGiftRankAvatarCommon = rootView.findViewById(id);
      if (ivLiveWishGiftRankAvatarCommon == null) {
        break missingId;
      }

      id = R.id.iv_live_wish_gift_rank_avatar_first;
      ImageView ivLiveWishGiftRankAvatarFirst = rootView.findViewById(id);
      if (ivLiveWishGiftRankAvatarFirst == null) {
        break missingId;
      }

      id = R.id.tv_live_wish_gift_rank_score;
      TextView tvLiveWishGiftRankScore = rootView.findViewById(id);
      if (tvLiveWishGiftRankScore == null) {
        break missingId;
      }

      // No cast here, so any View holding the seven children can serve as root.
      return new ViewLiveWishGiftRankBinding(rootView, groupLiveWishGiftCommon,
          groupLiveWishGiftFirst, ivLiveWishGiftCommon, ivLiveWishGiftFirst,
          ivLiveWishGiftRankAvatarCommon, ivLiveWishGiftRankAvatarFirst, tvLiveWishGiftRankScore);
    }
    // Reached only after a break; getResourceName yields the package:type/name string, or throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
