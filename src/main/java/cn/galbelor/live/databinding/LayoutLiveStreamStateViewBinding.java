/*
 * Binds the stream state view's children (an animation view, cover and state images, a state label
 * and a cover mask) to typed fields. Unlike the other bindings, inflate adds the layout's content
 * directly into the given parent and binds that parent. The parent therefore becomes the root, and
 * getRoot returns it. bind looks up all five children by ID and throws a NullPointerException
 * naming the first one missing.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class LayoutLiveStreamStateViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever parent the content was inflated into, not a
   * container declared by the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView ivSpecialStreamState;

  @NonNull
  public final SimpleDraweeView ivStreamCover;

  @NonNull
  public final SimpleDraweeView ivStreamState;

  @NonNull
  public final TextView tvStreamState;

  @NonNull
  public final View vStreamCoverMask;

  private LayoutLiveStreamStateViewBinding(@NonNull View rootView,
      @NonNull LottieAnimationView ivSpecialStreamState,
      @NonNull SimpleDraweeView ivStreamCover, @NonNull SimpleDraweeView ivStreamState,
      @NonNull TextView tvStreamState, @NonNull View vStreamCoverMask) {
    this.rootView = rootView;
    this.ivSpecialStreamState = ivSpecialStreamState;
    this.ivStreamCover = ivStreamCover;
    this.ivStreamState = ivStreamState;
    this.tvStreamState = tvStreamState;
    this.vStreamCoverMask = vStreamCoverMask;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveStreamStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the parameter name, because the inflate call below needs a real parent to
    // attach the content to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. The children therefore end
    // up inside parent, with no separate root returned for binding.
    inflater.inflate(R.layout.layout_live_stream_state_view, parent);
    // Binds the parent itself, so every lookup searches the parent's view tree. Other children of
    // the parent with the same IDs could also match.
    return bind(parent);
  }

  @NonNull
  public static LayoutLiveStreamStateViewBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup so that, after a break, the error can name the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.iv_special_stream_state;
      LottieAnimationView ivSpecialStreamState = rootView.findViewById(id);
      if (ivSpecialStreamState == null) {
        break missingId;
      }

      id = R.id.iv_stream_cover;
      SimpleDraweeView ivStreamCover = rootView.findViewById(id);
      if (ivStreamCover == null) {
        break missingId;
      }

      id = R.id.iv_stream_state;
      SimpleDraweeView ivStreamState = rootView.findViewById(id);
      if (ivStreamState == null) {
        break missingId;
      }

      id = R.id.tv_stream_state;
      TextView tvStreamState = rootView.findViewById(id);
      if (tvStreamState == null) {
        break missingId;
      }

      id = R.id.v_stream_cover_mask;
      View vStreamCoverMask = rootView.findViewById(id);
      if (vStreamCoverMask == null) {
        break missingId;
      }

      // No cast is needed here, since the root is kept as a plain View. The only way this binding
      // fails is a missing child.
      return new LayoutLiveStreamStateViewBinding(rootView, ivSpecialStreamState, ivStreamCover,
          ivStreamState, tvStreamState, vStreamCoverMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
