/*
 * Binds layout_status_header, a LinearLayout root holding ten required child views of FrameLayout,
 * SimpleDraweeView, View, LinearLayout, ImageView, TextView and FlexboxLayout types. inflate
 * always routes through bind, which resolves the children one id at a time in a fixed order. It
 * returns a holder only when every lookup succeeds. The first null result ends the search, and the
 * error names only that id, so later absent views go unreported until it is fixed.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;

import sg.selsavik.R;
public final class LayoutStatusHeaderBinding implements ViewBinding {
  /**
   * Declared as a LinearLayout, so bind's final cast requires the root view to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout statusHeaderBannerContainer;

  @NonNull
  public final SimpleDraweeView statusHeaderBannerImage;

  @NonNull
  public final View statusHeaderDivide;

  @NonNull
  public final LinearLayout statusHeaderOperate;

  @NonNull
  public final ImageView statusHeaderOperateIcon;

  @NonNull
  public final TextView statusHeaderOperateText;

  @NonNull
  public final FlexboxLayout statusHeaderTag;

  @NonNull
  public final FlexboxLayout statusHeaderTagChild;

  @NonNull
  public final TextView statusHeaderTitle;

  @NonNull
  public final FrameLayout statusHeaderTop;

  private LayoutStatusHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout statusHeaderBannerContainer,
      @NonNull SimpleDraweeView statusHeaderBannerImage, @NonNull View statusHeaderDivide,
      @NonNull LinearLayout statusHeaderOperate, @NonNull ImageView statusHeaderOperateIcon,
      @NonNull TextView statusHeaderOperateText, @NonNull FlexboxLayout statusHeaderTag,
      @NonNull FlexboxLayout statusHeaderTagChild, @NonNull TextView statusHeaderTitle,
      @NonNull FrameLayout statusHeaderTop) {
    this.rootView = rootView;
    this.statusHeaderBannerContainer = statusHeaderBannerContainer;
    this.statusHeaderBannerImage = statusHeaderBannerImage;
    this.statusHeaderDivide = statusHeaderDivide;
    this.statusHeaderOperate = statusHeaderOperate;
    this.statusHeaderOperateIcon = statusHeaderOperateIcon;
    this.statusHeaderOperateText = statusHeaderOperateText;
    this.statusHeaderTag = statusHeaderTag;
    this.statusHeaderTagChild = statusHeaderTagChild;
    this.statusHeaderTitle = statusHeaderTitle;
    this.statusHeaderTop = statusHeaderTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that inflate created or that was passed to bind.
    return rootView;
  }

  @NonNull
  public static LayoutStatusHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used here only to build layout params. Attaching happens in the next
    // step, so the returned view is the header itself.
    View root = inflater.inflate(R.layout.layout_status_header, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusHeaderBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of checks decides the error. If the banner container and the title were both
      // absent, the message would name status_header_banner_container, since it is tried first.
      id = R.id.status_header_banner_container;
      FrameLayout statusHeaderBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusHeaderBannerContainer == null) {
        break missingId;
      }

      id = R.id.status_header_banner_image;
      SimpleDraweeView statusHeaderBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (statusHeaderBannerImage == null) {
        break missingId;
      }

      // Held as a plain View, so any view type with this id passes.
      id = R.id.status_header_divide;
      View statusHeaderDivide = ViewBindings.findChildViewById(rootView, id);
      if (statusHeaderDivide == null) {
        break missingId;
      }

      id = R.id.status_header_operate;
      LinearLayout statusHeaderOperate = ViewBindings.findChildViewById(rootView, id);
      if (statusHeaderOperate == null) {
        break missingId;
      }

      id = R.id.status_header_operate_icon;
      ImageView statusHeaderOperateIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusHeaderOperateIcon == null) {
        break missingId;
      }

      id = R.id.status_header_operate_text;
      TextView statusHeaderOperateText = ViewBindings.findChildViewById(rootView, id);
      if (statusHeaderOperateText == null) {
        break missingId;
      }

      id = R.id.status_header_tag;
      FlexboxLayout statusHeaderTag = ViewBindings.findChildViewById(rootView, id);
      if (statusHeaderTag == null) {
        break missingId;
      }

      // The two FlexboxLayouts are located independently, each by its own id.
      id = R.id.status_header_tag_child;
      FlexboxLayout statusHeaderTagChild = ViewBindings.findChildViewById(rootView, id);
      if (statusHeaderTagChild == null) {
        break missingId;
      }

      id = R.id.status_header_title;
      TextView statusHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusHeaderTitle == null) {
        break missingId;
      }

      id = R.id.status_header_top;
      FrameLayout statusHeaderTop = ViewBindings.findChildViewById(rootView, id);
      if (statusHeaderTop == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all ten lookups succeed. A wrong root type with all
      // children present therefore ends in ClassCastException rather than the NullPointerException
      // below.
      return new LayoutStatusHeaderBinding((LinearLayout) rootView, statusHeaderBannerContainer,
          statusHeaderBannerImage, statusHeaderDivide, statusHeaderOperate, statusHeaderOperateIcon,
          statusHeaderOperateText, statusHeaderTag, statusHeaderTagChild, statusHeaderTitle,
          statusHeaderTop);
    }
    // id still holds the value assigned just before the failing lookup. getResourceName expands it
    // to the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
