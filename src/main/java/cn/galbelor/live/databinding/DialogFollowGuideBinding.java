/*
 * Gives callers direct typed references to the root and six child views of the follow-guide dialog
 * layout. Both inflate overloads inflate the layout and hand the root to bind, and bind is the
 * only caller of the private constructor. bind looks the views up by id in a fixed order and
 * throws on the first one that is absent, so a returned binding always has every field set.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.facebook.drawee.view.SimpleDraweeView;

@SuppressWarnings("ALL")
public final class DialogFollowGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dimView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ConstraintLayout layoutSheetDialog;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvGuide;

  private DialogFollowGuideBinding(@NonNull ConstraintLayout rootView, @NonNull View dimView,
      @NonNull ImageView ivBg, @NonNull ConstraintLayout layoutSheetDialog,
      @NonNull SimpleDraweeView sdvAvatar, @NonNull TextView tvFollow, @NonNull TextView tvGuide) {
    this.rootView = rootView;
    this.dimView = dimView;
    this.ivBg = ivBg;
    this.layoutSheetDialog = layoutSheetDialog;
    this.sdvAvatar = sdvAvatar;
    this.tvFollow = tvFollow;
    this.tvGuide = tvGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFollowGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFollowGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only derives layout params from the
    // parent. Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_follow_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so if a view is missing the exception comes with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static DialogFollowGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on any break it holds the id that failed and the
    // code after the block can name it.
    missingId: {
      id = R.id.dim_view;
      View dimView = rootView.findViewById(id);
      if (dimView == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.layout_sheet_dialog;
      ConstraintLayout layoutSheetDialog = rootView.findViewById(id);
      if (layoutSheetDialog == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      SimpleDraweeView sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      return new DialogFollowGuideBinding((ConstraintLayout) rootView, dimView, ivBg,
          layoutSheetDialog, sdvAvatar, tvFollow, tvGuide);
    }
    // Example: with tv_follow absent, the first four lookups pass, the break leaves id at
    // R.id.tv_follow, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
