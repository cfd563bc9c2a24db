/*
 * Binds the gift guide overlay, a FrameLayout that holds two click-target views, three Lottie
 * animation views, a fourth-step container, a close image and a quit text. inflate turns the
 * layout resource into a view tree and hands the root to bind. bind resolves all eight children by
 * id in declaration order and either builds the binding with them or throws a NullPointerException
 * naming the first id it could not find. The binding only holds references; it sets no listeners
 * and starts no animations.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LiveGiftOptimizeGuideDlgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so any view subclass placed under guide_1_click_view in the layout
   * satisfies the lookup.
   */
  @NonNull
  public final View guide1ClickView;

  @NonNull
  public final View guide2ClickView;

  /**
   * Each of the three Lottie fields must resolve to a LottieAnimationView. A different view type
   * under those ids fails with ClassCastException at the assignment rather than with the
   * missing-view message.
   */
  @NonNull
  public final LottieAnimationView guideLottie1;

  @NonNull
  public final LottieAnimationView guideLottie2;

  @NonNull
  public final LottieAnimationView guideLottie3;

  @NonNull
  public final FrameLayout guideStep4;

  @NonNull
  public final ImageView ivGuideClose;

  @NonNull
  public final TextView tvGuideQuit;

  private LiveGiftOptimizeGuideDlgBinding(@NonNull FrameLayout rootView,
      @NonNull View guide1ClickView, @NonNull View guide2ClickView,
      @NonNull LottieAnimationView guideLottie1, @NonNull LottieAnimationView guideLottie2,
      @NonNull LottieAnimationView guideLottie3, @NonNull FrameLayout guideStep4,
      @NonNull ImageView ivGuideClose, @NonNull TextView tvGuideQuit) {
    this.rootView = rootView;
    this.guide1ClickView = guide1ClickView;
    this.guide2ClickView = guide2ClickView;
    this.guideLottie1 = guideLottie1;
    this.guideLottie2 = guideLottie2;
    this.guideLottie3 = guideLottie3;
    this.guideStep4 = guideStep4;
    this.ivGuideClose = ivGuideClose;
    this.tvGuideQuit = tvGuideQuit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveGiftOptimizeGuideDlgBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveGiftOptimizeGuideDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater returns the layout root itself rather than
    // the parent. Attaching happens only in the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.live_gift_optimize_guide_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveGiftOptimizeGuideDlgBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.guide_1_click_view;
      View guide1ClickView = rootView.findViewById(id);
      if (guide1ClickView == null) {
        break missingId;
      }

      id = R.id.guide_2_click_view;
      View guide2ClickView = rootView.findViewById(id);
      if (guide2ClickView == null) {
        break missingId;
      }

      id = R.id.guide_lottie_1;
      LottieAnimationView guideLottie1 = rootView.findViewById(id);
      if (guideLottie1 == null) {
        break missingId;
      }

      id = R.id.guide_lottie_2;
      LottieAnimationView guideLottie2 = rootView.findViewById(id);
      if (guideLottie2 == null) {
        break missingId;
      }

      id = R.id.guide_lottie_3;
      LottieAnimationView guideLottie3 = rootView.findViewById(id);
      if (guideLottie3 == null) {
        break missingId;
      }

      id = R.id.guide_step4;
      FrameLayout guideStep4 = rootView.findViewById(id);
      if (guideStep4 == null) {
        break missingId;
      }

      id = R.id.iv_guide_close;
      ImageView ivGuideClose = rootView.findViewById(id);
      if (ivGuideClose == null) {
        break missingId;
      }

      id = R.id.tv_guide_quit;
      TextView tvGuideQuit = rootView.findViewById(id);
      if (tvGuideQuit == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a FrameLayout.
      return new LiveGiftOptimizeGuideDlgBinding((FrameLayout) rootView, guide1ClickView,
          guide2ClickView, guideLottie1, guideLottie2, guideLottie3, guideStep4, ivGuideClose,
          tvGuideQuit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
