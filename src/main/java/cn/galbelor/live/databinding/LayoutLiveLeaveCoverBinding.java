/*
 * Gives typed access to layout_live_leave_cover: a SimpleDraweeView, a LoadingView and a TextView
 * under a ConstraintLayout root. inflate builds the tree and delegates to bind. bind resolves the
 * three children in the order bn_close2, loadingView, tv_loading_msg and throws for the first one
 * not found.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.views.LoadingView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class LayoutLiveLeaveCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView bnClose2;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvLoadingMsg;

  private LayoutLiveLeaveCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView bnClose2, @NonNull LoadingView loadingView,
      @NonNull TextView tvLoadingMsg) {
    this.rootView = rootView;
    this.bnClose2 = bnClose2;
    this.loadingView = loadingView;
    this.tvLoadingMsg = tvLoadingMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveLeaveCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveLeaveCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. Attaching happens only through addView when attachToParent
    // is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_live_leave_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveLeaveCoverBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out of this block on a null result, leaving id pointing
    // at the missing view for the message built after the block.
    missingId: {
      id = R.id.bn_close2;
      SimpleDraweeView bnClose2 = rootView.findViewById(id);
      if (bnClose2 == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_loading_msg;
      TextView tvLoadingMsg = rootView.findViewById(id);
      if (tvLoadingMsg == null) {
        break missingId;
      }

      // Only reached when all three lookups returned non-null views, so the binding never holds a
      // null field.
      return new LayoutLiveLeaveCoverBinding((ConstraintLayout) rootView, bnClose2, loadingView,
          tvLoadingMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
