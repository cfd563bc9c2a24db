/*
 * Binds the activity_select_image layout, which has a LinearLayout root and thirteen required
 * children: two RecyclerViews, several images, text views and containers, an
 * AspectRatioFrameLayout, a CustomEmptyView and one untyped View. Callers either inflate the
 * layout through one of the two inflate overloads or pass an existing root to bind. bind checks
 * every child before the private constructor runs, so a returned binding never holds a null field.
 * A missing child stops construction with an exception that names its resource id.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import sg.selsavik.R;

public final class ActivitySelectImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any view class with this id satisfies the lookup. The other fields
   * require the exact class, or a subclass, that their declaration names.
   */
  @NonNull
  public final View selectImgAlbumFun;

  @NonNull
  public final ImageView selectImgAlbumIcon;

  @NonNull
  public final TextView selectImgAlbumInfo;

  @NonNull
  public final LinearLayout selectImgAlbumLayout;

  @NonNull
  public final RecyclerView selectImgAlbumList;

  @NonNull
  public final LinearLayout selectImgAlbumTop;

  @NonNull
  public final AppCompatImageView selectImgClose;

  @NonNull
  public final AspectRatioFrameLayout selectImgEmptyCapture;

  @NonNull
  public final LinearLayout selectImgEmptyLayout;

  @NonNull
  public final CustomEmptyView selectImgEmptyView;

  @NonNull
  public final RecyclerView selectImgImageList;

  @NonNull
  public final FrameLayout selectImgNext;

  @NonNull
  public final TextView selectImgNextInfo;

  /**
   * The constructor is private and called only from bind, with the arguments in the same order as
   * the lookups there. Reordering a parameter without also reordering the call would assign views
   * of the same type to the wrong fields, which the compiler cannot catch for the pairs of
   * TextView, LinearLayout and RecyclerView parameters.
   */
  private ActivitySelectImageBinding(@NonNull LinearLayout rootView,
      @NonNull View selectImgAlbumFun, @NonNull ImageView selectImgAlbumIcon,
      @NonNull TextView selectImgAlbumInfo, @NonNull LinearLayout selectImgAlbumLayout,
      @NonNull RecyclerView selectImgAlbumList, @NonNull LinearLayout selectImgAlbumTop,
      @NonNull AppCompatImageView selectImgClose,
      @NonNull AspectRatioFrameLayout selectImgEmptyCapture,
      @NonNull LinearLayout selectImgEmptyLayout, @NonNull CustomEmptyView selectImgEmptyView,
      @NonNull RecyclerView selectImgImageList, @NonNull FrameLayout selectImgNext,
      @NonNull TextView selectImgNextInfo) {
    this.rootView = rootView;
    this.selectImgAlbumFun = selectImgAlbumFun;
    this.selectImgAlbumIcon = selectImgAlbumIcon;
    this.selectImgAlbumInfo = selectImgAlbumInfo;
    this.selectImgAlbumLayout = selectImgAlbumLayout;
    this.selectImgAlbumList = selectImgAlbumList;
    this.selectImgAlbumTop = selectImgAlbumTop;
    this.selectImgClose = selectImgClose;
    this.selectImgEmptyCapture = selectImgEmptyCapture;
    this.selectImgEmptyLayout = selectImgEmptyLayout;
    this.selectImgEmptyView = selectImgEmptyView;
    this.selectImgImageList = selectImgImageList;
    this.selectImgNext = selectImgNext;
    this.selectImgNextInfo = selectImgNextInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a screen root: there is no parent, so the layout's own root attributes
    // get no parent layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the inflated root itself. If it were
    // true, the inflater would return the parent, and bind would then search the parent instead of
    // this layout.
    View root = inflater.inflate(R.layout.activity_select_image, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectImageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its constant in id before searching, so a break leaves id pointing at the
    // failing lookup. For example, if the first twelve views exist but select_img_next_info does
    // not, the exception names select_img_next_info.
    missingId: {
      id = R.id.select_img_album_fun;
      // findChildViewById returns null when nothing under rootView has this id. That null is the
      // only signal the checks below rely on.
      View selectImgAlbumFun = ViewBindings.findChildViewById(rootView, id);
      if (selectImgAlbumFun == null) {
        break missingId;
      }

      id = R.id.select_img_album_icon;
      ImageView selectImgAlbumIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectImgAlbumIcon == null) {
        break missingId;
      }

      id = R.id.select_img_album_info;
      TextView selectImgAlbumInfo = ViewBindings.findChildViewById(rootView, id);
      if (selectImgAlbumInfo == null) {
        break missingId;
      }

      id = R.id.select_img_album_layout;
      LinearLayout selectImgAlbumLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectImgAlbumLayout == null) {
        break missingId;
      }

      id = R.id.select_img_album_list;
      RecyclerView selectImgAlbumList = ViewBindings.findChildViewById(rootView, id);
      if (selectImgAlbumList == null) {
        break missingId;
      }

      id = R.id.select_img_album_top;
      LinearLayout selectImgAlbumTop = ViewBindings.findChildViewById(rootView, id);
      if (selectImgAlbumTop == null) {
        break missingId;
      }

      id = R.id.select_img_close;
      AppCompatImageView selectImgClose = ViewBindings.findChildViewById(rootView, id);
      if (selectImgClose == null) {
        break missingId;
      }

      id = R.id.select_img_empty_capture;
      // The generic return type is fixed by this declaration, so a view with this id but a
      // different class throws ClassCastException instead of breaking out of the block.
      AspectRatioFrameLayout selectImgEmptyCapture = ViewBindings.findChildViewById(rootView, id);
      if (selectImgEmptyCapture == null) {
        break missingId;
      }

      id = R.id.select_img_empty_layout;
      LinearLayout selectImgEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectImgEmptyLayout == null) {
        break missingId;
      }

      id = R.id.select_img_empty_view;
      CustomEmptyView selectImgEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (selectImgEmptyView == null) {
        break missingId;
      }

      id = R.id.select_img_image_list;
      RecyclerView selectImgImageList = ViewBindings.findChildViewById(rootView, id);
      if (selectImgImageList == null) {
        break missingId;
      }

      id = R.id.select_img_next;
      FrameLayout selectImgNext = ViewBindings.findChildViewById(rootView, id);
      if (selectImgNext == null) {
        break missingId;
      }

      id = R.id.select_img_next_info;
      TextView selectImgNextInfo = ViewBindings.findChildViewById(rootView, id);
      if (selectImgNextInfo == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all thirteen lookups have succeeded. A
      // non-LinearLayout root therefore surfaces as ClassCastException, not as a missing-view
      // error.
      return new ActivitySelectImageBinding((LinearLayout) rootView, selectImgAlbumFun,
          selectImgAlbumIcon, selectImgAlbumInfo, selectImgAlbumLayout, selectImgAlbumList,
          selectImgAlbumTop, selectImgClose, selectImgEmptyCapture, selectImgEmptyLayout,
          selectImgEmptyView, selectImgImageList, selectImgNext, selectImgNextInfo);
    }
    // This code runs only when a lookup returned null. getResourceName converts the stored numeric
    // id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
