/*
 * Holds typed references to the floating follow-guide layout under a FrameLayout root: an avatar
 * image, a name view, info and button texts, and a LinearLayout. Inflation always happens
 * detached, then addView attaches the root if asked, and the root goes to bind. bind looks up the
 * five children in a fixed order and stops at the first missing one, throwing with its resource
 * name. So a layout change that drops or renames any of these IDs fails on the first bind rather
 * than later when the field is used.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.NickViewSimple;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;
public final class LayoutFloatFollowGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each field's declared class is checked when the lookup result is assigned in bind, so a view
   * of another class under this ID throws ClassCastException there.
   */
  @NonNull
  public final WebImageView followGuideAvatar;

  @NonNull
  public final TextView followGuideBtn;

  @NonNull
  public final TextView followGuideInfo;

  @NonNull
  public final LinearLayout followGuideLayout;

  @NonNull
  public final NickViewSimple followGuideName;

  /**
   * The constructor is private, so instances come only from bind, which passes it only non-null
   * views.
   */
  private LayoutFloatFollowGuideBinding(@NonNull FrameLayout rootView,
      @NonNull WebImageView followGuideAvatar, @NonNull TextView followGuideBtn,
      @NonNull TextView followGuideInfo, @NonNull LinearLayout followGuideLayout,
      @NonNull NickViewSimple followGuideName) {
    this.rootView = rootView;
    this.followGuideAvatar = followGuideAvatar;
    this.followGuideBtn = followGuideBtn;
    this.followGuideInfo = followGuideInfo;
    this.followGuideLayout = followGuideLayout;
    this.followGuideName = followGuideName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatFollowGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatFollowGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Creates the root without attaching it, so the same code path serves both values of
    // attachToParent.
    View root = inflater.inflate(R.layout.layout_float_follow_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatFollowGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so whichever child is missing first is the one named in
    // the exception. If avatar and button are found but follow_guide_info is not, the name and
    // layout lookups never run.
    missingId: {
      id = R.id.follow_guide_avatar;
      WebImageView followGuideAvatar = ViewBindings.findChildViewById(rootView, id);
      if (followGuideAvatar == null) {
        break missingId;
      }

      id = R.id.follow_guide_btn;
      TextView followGuideBtn = ViewBindings.findChildViewById(rootView, id);
      if (followGuideBtn == null) {
        break missingId;
      }

      id = R.id.follow_guide_info;
      TextView followGuideInfo = ViewBindings.findChildViewById(rootView, id);
      if (followGuideInfo == null) {
        break missingId;
      }

      id = R.id.follow_guide_layout;
      LinearLayout followGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (followGuideLayout == null) {
        break missingId;
      }

      id = R.id.follow_guide_name;
      NickViewSimple followGuideName = ViewBindings.findChildViewById(rootView, id);
      if (followGuideName == null) {
        break missingId;
      }

      return new LayoutFloatFollowGuideBinding((FrameLayout) rootView, followGuideAvatar,
          followGuideBtn, followGuideInfo, followGuideLayout, followGuideName);
    }
    // getResourceName turns the numeric ID left in id into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
