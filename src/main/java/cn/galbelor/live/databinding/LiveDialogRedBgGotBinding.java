/*
 * Holds typed references to the views of the live_dialog_red_bg_got layout, whose root is a
 * ConstraintLayout that also serves as the clContainer field. inflate builds the root without
 * attaching it, adds it to a parent if asked, and passes it to bind. bind casts the root, resolves
 * ten child views in a fixed order, and throws a NullPointerException naming the first missing ID.
 * A constructed binding therefore never holds a null field.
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

public final class LiveDialogRedBgGotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is always the same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivBuka;

  /**
   * Declared as SimpleDraweeView, so the layout element with this ID must be that class or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView ivGotBg;

  @NonNull
  public final ImageView ivGotClose;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvGotDiamond;

  @NonNull
  public final TextView tvGotMsg;

  @NonNull
  public final TextView tvPackTitle;

  @NonNull
  public final TextView tvUnpackMsg;

  @NonNull
  public final TextView tvUnpackTitle;

  @NonNull
  public final TextView tvUserName;

  private LiveDialogRedBgGotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivBuka,
      @NonNull SimpleDraweeView ivGotBg, @NonNull ImageView ivGotClose,
      @NonNull SimpleDraweeView sdvAvatar, @NonNull TextView tvGotDiamond,
      @NonNull TextView tvGotMsg, @NonNull TextView tvPackTitle, @NonNull TextView tvUnpackMsg,
      @NonNull TextView tvUnpackTitle, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivBuka = ivBuka;
    this.ivGotBg = ivGotBg;
    this.ivGotClose = ivGotClose;
    this.sdvAvatar = sdvAvatar;
    this.tvGotDiamond = tvGotDiamond;
    this.tvGotMsg = tvGotMsg;
    this.tvPackTitle = tvPackTitle;
    this.tvUnpackMsg = tvUnpackMsg;
    this.tvUnpackTitle = tvUnpackTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDialogRedBgGotBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogRedBgGotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_dialog_red_bg_got, parent, false);
    // parent must be non-null here. Attaching after inflation means bind works on the layout root
    // in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDialogRedBgGotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even if every child exists.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // From here on, each lookup records its ID before searching, so a break leaves id on the
      // view that failed. For example, a missing tvPackTitle produces a message ending in its
      // resource name, and the views after it are never checked.
      id = R.id.ivBuka;
      ImageView ivBuka = rootView.findViewById(id);
      if (ivBuka == null) {
        break missingId;
      }

      id = R.id.ivGotBg;
      SimpleDraweeView ivGotBg = rootView.findViewById(id);
      if (ivGotBg == null) {
        break missingId;
      }

      id = R.id.ivGotClose;
      ImageView ivGotClose = rootView.findViewById(id);
      if (ivGotClose == null) {
        break missingId;
      }

      id = R.id.sdvAvatar;
      SimpleDraweeView sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tvGotDiamond;
      TextView tvGotDiamond = rootView.findViewById(id);
      if (tvGotDiamond == null) {
        break missingId;
      }

      id = R.id.tvGotMsg;
      TextView tvGotMsg = rootView.findViewById(id);
      if (tvGotMsg == null) {
        break missingId;
      }

      id = R.id.tvPackTitle;
      TextView tvPackTitle = rootView.findViewById(id);
      if (tvPackTitle == null) {
        break missingId;
      }

      id = R.id.tvUnpackMsg;
      TextView tvUnpackMsg = rootView.findViewById(id);
      if (tvUnpackMsg == null) {
        break missingId;
      }

      id = R.id.tvUnpackTitle;
      TextView tvUnpackTitle = rootView.findViewById(id);
      if (tvUnpackTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      return new LiveDialogRedBgGotBinding((ConstraintLayout) rootView, clContainer, ivBuka,
          ivGotBg, ivGotClose, sdvAvatar, tvGotDiamond, tvGotMsg, tvPackTitle, tvUnpackMsg,
          tvUnpackTitle, tvUserName);
    }
    // This line is reached only through a break from the block above. id is always assigned by
    // then, because the first lookup sets it before any break can happen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
