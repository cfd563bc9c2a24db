/*
 * Gives typed access to the views of the layout_status_header_view_test layout. A caller either
 * inflates the layout with one of the inflate methods or hands an already inflated root to bind.
 * Both paths end in bind, which looks up twelve child views by id and passes them, with the root,
 * to the private constructor. The object holds only final references, so it keeps the views found
 * at bind time even if the tree later changes. bind throws a NullPointerException naming the first
 * id it cannot find, so every listed id must exist under a LinearLayout root.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import sg.selsavik.R;

public final class LayoutStatusHeaderViewTestBinding implements ViewBinding {
  /**
   * The inflated root, kept private and handed out through getRoot, which returns it typed as
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is set once in the constructor from a lookup in bind, and bind never
   * passes null, so each holds a view found under rootView.
   */
  @NonNull
  public final FlexboxLayout statusTestHeaderChild;

  @NonNull
  public final View statusTestHeaderDivide;

  @NonNull
  public final LinearLayout statusTestHeaderImageClick;

  @NonNull
  public final ImageView statusTestHeaderImageIcon;

  @NonNull
  public final TextView statusTestHeaderImageText;

  @NonNull
  public final LinearLayout statusTestHeaderOperateClick;

  @NonNull
  public final ImageView statusTestHeaderOperateIcon;

  @NonNull
  public final FlexboxLayout statusTestHeaderTag;

  @NonNull
  public final LinearLayout statusTestHeaderTop;

  @NonNull
  public final LinearLayout statusTestHeaderVideoClick;

  @NonNull
  public final ImageView statusTestHeaderVideoIcon;

  @NonNull
  public final TextView statusTestHeaderVideoText;

  /**
   * Private, so instances come only from bind, which has already checked that all twelve arguments
   * were found; the constructor itself only stores them.
   */
  private LayoutStatusHeaderViewTestBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout statusTestHeaderChild, @NonNull View statusTestHeaderDivide,
      @NonNull LinearLayout statusTestHeaderImageClick, @NonNull ImageView statusTestHeaderImageIcon,
      @NonNull TextView statusTestHeaderImageText,
      @NonNull LinearLayout statusTestHeaderOperateClick,
      @NonNull ImageView statusTestHeaderOperateIcon, @NonNull FlexboxLayout statusTestHeaderTag,
      @NonNull LinearLayout statusTestHeaderTop,
      @NonNull LinearLayout statusTestHeaderVideoClick,
      @NonNull ImageView statusTestHeaderVideoIcon, @NonNull TextView statusTestHeaderVideoText) {
    this.rootView = rootView;
    this.statusTestHeaderChild = statusTestHeaderChild;
    this.statusTestHeaderDivide = statusTestHeaderDivide;
    this.statusTestHeaderImageClick = statusTestHeaderImageClick;
    this.statusTestHeaderImageIcon = statusTestHeaderImageIcon;
    this.statusTestHeaderImageText = statusTestHeaderImageText;
    this.statusTestHeaderOperateClick = statusTestHeaderOperateClick;
    this.statusTestHeaderOperateIcon = statusTestHeaderOperateIcon;
    this.statusTestHeaderTag = statusTestHeaderTag;
    this.statusTestHeaderTop = statusTestHeaderTop;
    this.statusTestHeaderVideoClick = statusTestHeaderVideoClick;
    this.statusTestHeaderVideoIcon = statusTestHeaderVideoIcon;
    this.statusTestHeaderVideoText = statusTestHeaderVideoText;
  }

  /**
   * Returns the same view that was passed to bind, as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container supplies the root's layout parameters and the root
   * is not attached; the caller must add it to a view tree itself.
   */
  @NonNull
  public static LayoutStatusHeaderViewTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, so parent only supplies the
   * root's layout parameters and bind receives the layout root itself. attachToParent true
   * requires a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static LayoutStatusHeaderViewTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_status_header_view_test, parent, false);
    // Attaching after inflation keeps the returned view the layout root; LayoutInflater.inflate
    // with attachToRoot true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in a fixed order and returns a binding only if all are found. For example,
   * if both status_test_header_image_icon and status_test_header_video_text are absent, id still
   * holds the image_icon id when the block is left, so the message names that one.
   */
  @NonNull
  public static LayoutStatusHeaderViewTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it names the view that was not found.
      id = R.id.status_test_header_child;
      FlexboxLayout statusTestHeaderChild = ViewBindings.findChildViewById(rootView, id);
      if (statusTestHeaderChild == null) {
        break missingId;
      }

      id = R.id.status_test_header_divide;
      View statusTestHeaderDivide = ViewBindings.findChildViewById(rootView, id);
      if (statusTestHeaderDivide == null) {
        break missingId;
      }

      id = R.id.status_test_header_image_click;
      LinearLayout statusTestHeaderImageClick = ViewBindings.findChildViewById(rootView, id);
      if (statusTestHeaderImageClick == null) {
        break missingId;
      }

      id = R.id.status_test_header_image_icon;
      ImageView statusTestHeaderImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusTestHeaderImageIcon == null) {
        break missingId;
      }

      id = R.id.status_test_header_image_text;
      TextView statusTestHeaderImageText = ViewBindings.findChildViewById(rootView, id);
      if (statusTestHeaderImageText == null) {
        break missingId;
      }

      id = R.id.status_test_header_operate_click;
      LinearLayout statusTestHeaderOperateClick = ViewBindings.findChildViewById(rootView, id);
      if (statusTestHeaderOperateClick == null) {
        break missingId;
      }

      id = R.id.status_test_header_operate_icon;
      ImageView statusTestHeaderOperateIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusTestHeaderOperateIcon == null) {
        break missingId;
      }

      id = R.id.status_test_header_tag;
      FlexboxLayout statusTestHeaderTag = ViewBindings.findChildViewById(rootView, id);
      if (statusTestHeaderTag == null) {
        break missingId;
      }

      id = R.id.status_test_header_top;
      LinearLayout statusTestHeaderTop = ViewBindings.findChildViewById(rootView, id);
      if (statusTestHeaderTop == null) {
        break missingId;
      }

      id = R.id.status_test_header_video_click;
      LinearLayout statusTestHeaderVideoClick = ViewBindings.findChildViewById(rootView, id);
      if (statusTestHeaderVideoClick == null) {
        break missingId;
      }

      id = R.id.status_test_header_video_icon;
      ImageView statusTestHeaderVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusTestHeaderVideoIcon == null) {
        break missingId;
      }

      id = R.id.status_test_header_video_text;
      TextView statusTestHeaderVideoText = ViewBindings.findChildViewById(rootView, id);
      if (statusTestHeaderVideoText == null) {
        break missingId;
      }

      // A found child of the wrong class fails with ClassCastException at its assignment above,
      // not with the missing-view message. A root that is not a LinearLayout fails at this cast,
      // only after all twelve lookups have succeeded.
      return new LayoutStatusHeaderViewTestBinding((LinearLayout) rootView,
          statusTestHeaderChild, statusTestHeaderDivide, statusTestHeaderImageClick,
          statusTestHeaderImageIcon, statusTestHeaderImageText, statusTestHeaderOperateClick,
          statusTestHeaderOperateIcon, statusTestHeaderTag, statusTestHeaderTop,
          statusTestHeaderVideoClick, statusTestHeaderVideoIcon, statusTestHeaderVideoText);
    }
    // Reached only through a break; getResourceName turns the saved id into its full name, of the
    // form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
