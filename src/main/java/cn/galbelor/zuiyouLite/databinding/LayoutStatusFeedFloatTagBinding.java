/*
 * Gives typed access to the fourteen required child views of the layout_status_feed_float_tag
 * layout, whose root is a LinearLayout. inflate creates the tree and delegates to bind. bind looks
 * each child up by id in a fixed order and calls the private constructor only when every lookup
 * succeeds. The first null lookup aborts with a NullPointerException carrying that id's resource
 * name, so callers never see a binding with absent views. Views at any depth below the root are
 * found the same way, since findChildViewById calls findViewById on each child of the root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutStatusFeedFloatTagBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout statusFloatAnim;

  @NonNull
  public final ImageView statusFloatIcon;

  @NonNull
  public final LinearLayout statusFloatImageClick;

  @NonNull
  public final ImageView statusFloatImageIcon;

  @NonNull
  public final TextView statusFloatImageText;

  /**
   * bind sets nothing on the two RecyclerView references, so any adapter has to be attached by the
   * caller.
   */
  @NonNull
  public final RecyclerView statusFloatListChild;

  @NonNull
  public final RecyclerView statusFloatListTag;

  @NonNull
  public final FrameLayout statusFloatMain;

  @NonNull
  public final LinearLayout statusFloatMedia;

  @NonNull
  public final LinearLayout statusFloatTag;

  @NonNull
  public final TextView statusFloatTitle;

  @NonNull
  public final LinearLayout statusFloatVideoClick;

  @NonNull
  public final ImageView statusFloatVideoIcon;

  @NonNull
  public final TextView statusFloatVideoText;

  /**
   * Private and reached only from bind, so the fourteen view arguments are always non-null when it
   * runs.
   */
  private LayoutStatusFeedFloatTagBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout statusFloatAnim, @NonNull ImageView statusFloatIcon,
      @NonNull LinearLayout statusFloatImageClick, @NonNull ImageView statusFloatImageIcon,
      @NonNull TextView statusFloatImageText, @NonNull RecyclerView statusFloatListChild,
      @NonNull RecyclerView statusFloatListTag, @NonNull FrameLayout statusFloatMain,
      @NonNull LinearLayout statusFloatMedia, @NonNull LinearLayout statusFloatTag,
      @NonNull TextView statusFloatTitle, @NonNull LinearLayout statusFloatVideoClick,
      @NonNull ImageView statusFloatVideoIcon, @NonNull TextView statusFloatVideoText) {
    this.rootView = rootView;
    this.statusFloatAnim = statusFloatAnim;
    this.statusFloatIcon = statusFloatIcon;
    this.statusFloatImageClick = statusFloatImageClick;
    this.statusFloatImageIcon = statusFloatImageIcon;
    this.statusFloatImageText = statusFloatImageText;
    this.statusFloatListChild = statusFloatListChild;
    this.statusFloatListTag = statusFloatListTag;
    this.statusFloatMain = statusFloatMain;
    this.statusFloatMedia = statusFloatMedia;
    this.statusFloatTag = statusFloatTag;
    this.statusFloatTitle = statusFloatTitle;
    this.statusFloatVideoClick = statusFloatVideoClick;
    this.statusFloatVideoIcon = statusFloatVideoIcon;
    this.statusFloatVideoText = statusFloatVideoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusFeedFloatTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusFeedFloatTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root, not parent. The
    // manual addView below then attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_status_feed_float_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusFeedFloatTagBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.status_float_anim;
      LinearLayout statusFloatAnim = ViewBindings.findChildViewById(rootView, id);
      // Lookups follow the order of the fields. For example, a layout lacking status_float_media
      // passes the first eight checks; id then becomes R.id.status_float_media, and control jumps
      // to the error path without checking tag, title or the video views.
      if (statusFloatAnim == null) {
        break missingId;
      }

      id = R.id.status_float_icon;
      ImageView statusFloatIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatIcon == null) {
        break missingId;
      }

      id = R.id.status_float_image_click;
      LinearLayout statusFloatImageClick = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatImageClick == null) {
        break missingId;
      }

      id = R.id.status_float_image_icon;
      ImageView statusFloatImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatImageIcon == null) {
        break missingId;
      }

      id = R.id.status_float_image_text;
      TextView statusFloatImageText = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatImageText == null) {
        break missingId;
      }

      id = R.id.status_float_list_child;
      RecyclerView statusFloatListChild = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatListChild == null) {
        break missingId;
      }

      id = R.id.status_float_list_tag;
      RecyclerView statusFloatListTag = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatListTag == null) {
        break missingId;
      }

      id = R.id.status_float_main;
      FrameLayout statusFloatMain = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatMain == null) {
        break missingId;
      }

      id = R.id.status_float_media;
      LinearLayout statusFloatMedia = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatMedia == null) {
        break missingId;
      }

      id = R.id.status_float_tag;
      LinearLayout statusFloatTag = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatTag == null) {
        break missingId;
      }

      id = R.id.status_float_title;
      TextView statusFloatTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatTitle == null) {
        break missingId;
      }

      id = R.id.status_float_video_click;
      LinearLayout statusFloatVideoClick = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatVideoClick == null) {
        break missingId;
      }

      id = R.id.status_float_video_icon;
      ImageView statusFloatVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatVideoIcon == null) {
        break missingId;
      }

      id = R.id.status_float_video_text;
      TextView statusFloatVideoText = ViewBindings.findChildViewById(rootView, id);
      if (statusFloatVideoText == null) {
        break missingId;
      }

      // Only reached after all fourteen lookups; casting rootView to LinearLayout throws
      // ClassCastException for any other root type.
      return new LayoutStatusFeedFloatTagBinding((LinearLayout) rootView, statusFloatAnim,
          statusFloatIcon, statusFloatImageClick, statusFloatImageIcon, statusFloatImageText,
          statusFloatListChild, statusFloatListTag, statusFloatMain, statusFloatMedia, statusFloatTag,
          statusFloatTitle, statusFloatVideoClick, statusFloatVideoIcon, statusFloatVideoText);
    }
    // Turns the integer id into its package:type/name form for the message; only the first missing
    // view is reported even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
