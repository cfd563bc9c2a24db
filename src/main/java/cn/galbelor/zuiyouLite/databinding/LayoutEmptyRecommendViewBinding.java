/*
 * Binds layout_empty_recommend_view, pairing an ImageView and a TextView under a LinearLayout
 * root. Both inflate overloads end in bind, which checks empty_recommend_img first and
 * empty_recommend_info second. When both are absent, the error names the image.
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

import sg.selsavik.R;

public final class LayoutEmptyRecommendViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyRecommendImg;

  @NonNull
  public final TextView emptyRecommendInfo;

  private LayoutEmptyRecommendViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptyRecommendImg, @NonNull TextView emptyRecommendInfo) {
    this.rootView = rootView;
    this.emptyRecommendImg = emptyRecommendImg;
    this.emptyRecommendInfo = emptyRecommendInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyRecommendViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyRecommendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_recommend_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyRecommendViewBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the last id tried, which is the one whose lookup came back null.
    missingId: {
      id = R.id.empty_recommend_img;
      ImageView emptyRecommendImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyRecommendImg == null) {
        break missingId;
      }

      id = R.id.empty_recommend_info;
      TextView emptyRecommendInfo = ViewBindings.findChildViewById(rootView, id);
      if (emptyRecommendInfo == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, so neither field is ever null.
      return new LayoutEmptyRecommendViewBinding((LinearLayout) rootView, emptyRecommendImg,
          emptyRecommendInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
