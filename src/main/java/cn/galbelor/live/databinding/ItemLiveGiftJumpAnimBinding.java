/*
 * Binds the item_live_gift_jump_anim layout: a LinearLayout root holding seven SimpleDraweeView
 * children, six count icons suffixed 0 to 4 and X plus one imageIcon. inflate creates the tree and
 * passes it to bind. bind resolves the seven IDs one after another and returns a binding only if
 * every lookup succeeds. All fields are final and set once in the private constructor, so a
 * binding keeps the references it was made with.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemLiveGiftJumpAnimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each count icon is its own field, with no array or index over them, so they are reached only
   * by name.
   */
  @NonNull
  public final SimpleDraweeView imageGiftCountIcon0;

  @NonNull
  public final SimpleDraweeView imageGiftCountIcon1;

  @NonNull
  public final SimpleDraweeView imageGiftCountIcon2;

  @NonNull
  public final SimpleDraweeView imageGiftCountIcon3;

  @NonNull
  public final SimpleDraweeView imageGiftCountIcon4;

  @NonNull
  public final SimpleDraweeView imageGiftCountIconX;

  @NonNull
  public final SimpleDraweeView imageIcon;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemLiveGiftJumpAnimBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView imageGiftCountIcon0, @NonNull SimpleDraweeView imageGiftCountIcon1,
      @NonNull SimpleDraweeView imageGiftCountIcon2, @NonNull SimpleDraweeView imageGiftCountIcon3,
      @NonNull SimpleDraweeView imageGiftCountIcon4,
      @NonNull SimpleDraweeView imageGiftCountIconX, @NonNull SimpleDraweeView imageIcon) {
    this.rootView = rootView;
    this.imageGiftCountIcon0 = imageGiftCountIcon0;
    this.imageGiftCountIcon1 = imageGiftCountIcon1;
    this.imageGiftCountIcon2 = imageGiftCountIcon2;
    this.imageGiftCountIcon3 = imageGiftCountIcon3;
    this.imageGiftCountIcon4 = imageGiftCountIcon4;
    this.imageGiftCountIconX = imageGiftCountIconX;
    this.imageIcon = imageIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveGiftJumpAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveGiftJumpAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true it must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_live_gift_jump_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveGiftJumpAnimBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The seven checks run in field order, and the first null ends the block: if
    // imageGiftCountIcon3 and imageIcon are both absent, id still holds image_gift_count_icon_3
    // when the break fires.
    missingId: {
      id = R.id.image_gift_count_icon_0;
      SimpleDraweeView imageGiftCountIcon0 = rootView.findViewById(id);
      if (imageGiftCountIcon0 == null) {
        break missingId;
      }

      id = R.id.image_gift_count_icon_1;
      SimpleDraweeView imageGiftCountIcon1 = rootView.findViewById(id);
      if (imageGiftCountIcon1 == null) {
        break missingId;
      }

      id = R.id.image_gift_count_icon_2;
      SimpleDraweeView imageGiftCountIcon2 = rootView.findViewById(id);
      if (imageGiftCountIcon2 == null) {
        break missingId;
      }

      id = R.id.image_gift_count_icon_3;
      SimpleDraweeView imageGiftCountIcon3 = rootView.findViewById(id);
      if (imageGiftCountIcon3 == null) {
        break missingId;
      }

      id = R.id.image_gift_count_icon_4;
      SimpleDraweeView imageGiftCountIcon4 = rootView.findViewById(id);
      if (imageGiftCountIcon4 == null) {
        break missingId;
      }

      id = R.id.image_gift_count_icon_x;
      SimpleDraweeView imageGiftCountIconX = rootView.findViewById(id);
      if (imageGiftCountIconX == null) {
        break missingId;
      }

      id = R.id.image_icon;
      SimpleDraweeView imageIcon = rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all seven lookups pass, so a wrong root type
      // surfaces as ClassCastException, not as a missing-view error.
      return new ItemLiveGiftJumpAnimBinding((LinearLayout) rootView, imageGiftCountIcon0,
          imageGiftCountIcon1, imageGiftCountIcon2, imageGiftCountIcon3, imageGiftCountIcon4,
          imageGiftCountIconX, imageIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
