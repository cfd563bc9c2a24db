/*
 * Binds the rv_item_sticker_setting layout to one typed field per child view, so callers can reach
 * its views without looking them up by id. inflate builds the view tree and hands the root to
 * bind, which finds the six children and passes them to the private constructor. The result is
 * all-or-nothing: if any id is absent, bind throws instead of returning a partial binding, so
 * every field of a returned instance is non-null.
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
import cn.galbelor.live.ui.widgets.RoundProgressBar;

import com.facebook.drawee.view.SimpleDraweeView;

public final class RvItemStickerSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final RoundProgressBar rpbDownload;

  @NonNull
  public final SimpleDraweeView sdvIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup has succeeded.
   */
  private RvItemStickerSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCancel,
      @NonNull ImageView ivDownload, @NonNull ImageView ivFrame, @NonNull RoundProgressBar rpbDownload,
      @NonNull SimpleDraweeView sdvIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDownload = ivDownload;
    this.ivFrame = ivFrame;
    this.rpbDownload = rpbDownload;
    this.sdvIcon = sdvIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemStickerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater turns none of the root's XML layout_ attributes into layout
    // params, so whoever adds the root to a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemStickerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned view is the layout's own root rather than parent,
    // which is what bind expects. Passing parent still lets the inflater build matching layout
    // params. If attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.rv_item_sticker_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemStickerSettingBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Each step sets id before its lookup and breaks out on null, so the error names the first
    // missing view in this order: iv_cancel, iv_download, iv_frame, rpb_download, sdv_icon,
    // tv_name.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_frame;
      ImageView ivFrame = rootView.findViewById(id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.rpb_download;
      RoundProgressBar rpbDownload = rootView.findViewById(id);
      if (rpbDownload == null) {
        break missingId;
      }

      id = R.id.sdv_icon;
      SimpleDraweeView sdvIcon = rootView.findViewById(id);
      if (sdvIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the root
      // passed in is not a ConstraintLayout.
      return new RvItemStickerSettingBinding((ConstraintLayout) rootView, ivCancel, ivDownload,
          ivFrame, rpbDownload, sdvIcon, tvName);
    }
    // Converts the int id to its full package:type/entry name; if iv_frame is the one absent, the
    // message ends in :id/iv_frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
