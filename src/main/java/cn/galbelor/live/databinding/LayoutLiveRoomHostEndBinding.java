/*
 * Wraps the layout_live_room_host_end resource, a ConstraintLayout root with twenty required
 * children. These are avatar and close images, five LinearLayout containers, a separator, and
 * title/value text pairs for coins, fans, live time and viewers, plus name and title texts. The
 * inflate overloads inflate the layout and pass the root to bind. bind resolves every child by id
 * in a fixed order and constructs the binding only when all twenty exist. Otherwise it throws a
 * NullPointerException naming the first missing id. All references are final and set once by the
 * private constructor.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.widgets.MediumBoldTextView;

public final class LayoutLiveRoomHostEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView ivAvatarBg;

  @NonNull
  public final ImageView ivClose;

  /**
   * Each ll field is typed as LinearLayout, so bind requires the view with that id to actually be
   * a LinearLayout, or the assignment fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout llCoins;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llLiveTime;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llViewers;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvLiveCoinsTitle;

  @NonNull
  public final MediumBoldTextView tvLiveCoinsValue;

  @NonNull
  public final TextView tvLiveFansTitle;

  @NonNull
  public final MediumBoldTextView tvLiveFansValue;

  @NonNull
  public final TextView tvLiveQualityTitle;

  @NonNull
  public final TextView tvLiveTimeTitle;

  @NonNull
  public final MediumBoldTextView tvLiveTimeValue;

  @NonNull
  public final TextView tvLiveViewersTitle;

  @NonNull
  public final MediumBoldTextView tvLiveViewersValue;

  @NonNull
  public final MediumBoldTextView tvName;

  @NonNull
  public final MediumBoldTextView tvTitle;

  /**
   * Parameter order must match the argument order in bind's constructor call. Several neighbours
   * share a type, such as the four MediumBoldTextView values or the LinearLayout groups, so a swap
   * there would still compile but wire the wrong views.
   */
  private LayoutLiveRoomHostEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageAvatar, @NonNull ImageView ivAvatarBg, @NonNull ImageView ivClose,
      @NonNull LinearLayout llCoins, @NonNull LinearLayout llFans,
      @NonNull LinearLayout llLiveTime, @NonNull LinearLayout llTop, @NonNull LinearLayout llViewers,
      @NonNull View separator, @NonNull TextView tvLiveCoinsTitle,
      @NonNull MediumBoldTextView tvLiveCoinsValue, @NonNull TextView tvLiveFansTitle,
      @NonNull MediumBoldTextView tvLiveFansValue, @NonNull TextView tvLiveQualityTitle,
      @NonNull TextView tvLiveTimeTitle, @NonNull MediumBoldTextView tvLiveTimeValue,
      @NonNull TextView tvLiveViewersTitle, @NonNull MediumBoldTextView tvLiveViewersValue,
      @NonNull MediumBoldTextView tvName, @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.ivAvatarBg = ivAvatarBg;
    this.ivClose = ivClose;
    this.llCoins = llCoins;
    this.llFans = llFans;
    this.llLiveTime = llLiveTime;
    this.llTop = llTop;
    this.llViewers = llViewers;
    this.separator = separator;
    this.tvLiveCoinsTitle = tvLiveCoinsTitle;
    this.tvLiveCoinsValue = tvLiveCoinsValue;
    this.tvLiveFansTitle = tvLiveFansTitle;
    this.tvLiveFansValue = tvLiveFansValue;
    this.tvLiveQualityTitle = tvLiveQualityTitle;
    this.tvLiveTimeTitle = tvLiveTimeTitle;
    this.tvLiveTimeValue = tvLiveTimeValue;
    this.tvLiveViewersTitle = tvLiveViewersTitle;
    this.tvLiveViewersValue = tvLiveViewersValue;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomHostEndBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not built against any container and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomHostEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root that bind expects.
    // attachToParent then decides whether addView is called. Doing so with a null parent throws.
    View root = inflater.inflate(R.layout.layout_live_room_host_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the same order as the fields: images, containers, separator, then the
   * title/value pairs and the name and title texts. The first null breaks out of the block, and
   * later ids are never checked.
   */
  @NonNull
  public static LayoutLiveRoomHostEndBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_avatar;
      // findViewById searches the whole subtree under rootView, including rootView itself. The
      // assignment checks the result against ImageView, so a different view type with this id
      // throws ClassCastException.
      ImageView imageAvatar = rootView.findViewById(id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_bg;
      ImageView ivAvatarBg = rootView.findViewById(id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_coins;
      LinearLayout llCoins = rootView.findViewById(id);
      if (llCoins == null) {
        break missingId;
      }

      id = R.id.ll_fans;
      LinearLayout llFans = rootView.findViewById(id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.ll_live_time;
      LinearLayout llLiveTime = rootView.findViewById(id);
      if (llLiveTime == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_viewers;
      LinearLayout llViewers = rootView.findViewById(id);
      if (llViewers == null) {
        break missingId;
      }

      id = R.id.separator;
      // Declared as a plain View, so any view type with this id satisfies the lookup.
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_live_coins_title;
      TextView tvLiveCoinsTitle = rootView.findViewById(id);
      if (tvLiveCoinsTitle == null) {
        break missingId;
      }

      id = R.id.tv_live_coins_value;
      // Value views are MediumBoldTextView while their matching titles are plain TextView. The
      // layout must use the subclass for each value id, or this assignment throws.
      MediumBoldTextView tvLiveCoinsValue = rootView.findViewById(id);
      if (tvLiveCoinsValue == null) {
        break missingId;
      }

      id = R.id.tv_live_fans_title;
      TextView tvLiveFansTitle = rootView.findViewById(id);
      if (tvLiveFansTitle == null) {
        break missingId;
      }

      id = R.id.tv_live_fans_value;
      MediumBoldTextView tvLiveFansValue = rootView.findViewById(id);
      if (tvLiveFansValue == null) {
        break missingId;
      }

      id = R.id.tv_live_quality_title;
      TextView tvLiveQualityTitle = rootView.findViewById(id);
      if (tvLiveQualityTitle == null) {
        break missingId;
      }

      id = R.id.tv_live_time_title;
      TextView tvLiveTimeTitle = rootView.findViewById(id);
      if (tvLiveTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_live_time_value;
      MediumBoldTextView tvLiveTimeValue = rootView.findViewById(id);
      if (tvLiveTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_live_viewers_title;
      TextView tvLiveViewersTitle = rootView.findViewById(id);
      if (tvLiveViewersTitle == null) {
        break missingId;
      }

      id = R.id.tv_live_viewers_value;
      MediumBoldTextView tvLiveViewersValue = rootView.findViewById(id);
      if (tvLiveViewersValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MediumBoldTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. The cast then requires the root
      // itself to be a ConstraintLayout.
      return new LayoutLiveRoomHostEndBinding((ConstraintLayout) rootView, imageAvatar, ivAvatarBg,
          ivClose, llCoins, llFans, llLiveTime, llTop, llViewers, separator, tvLiveCoinsTitle,
          tvLiveCoinsValue, tvLiveFansTitle, tvLiveFansValue, tvLiveQualityTitle, tvLiveTimeTitle,
          tvLiveTimeValue, tvLiveViewersTitle, tvLiveViewersValue, tvName, tvTitle);
    }
    // Names only the id current at the break. For instance, with ll_fans and tv_name both absent,
    // ll_fans is checked first and is the only one in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
