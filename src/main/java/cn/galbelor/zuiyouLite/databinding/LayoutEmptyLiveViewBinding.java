/*
 * Binds layout_empty_live_view, a LinearLayout whose one required child is the SimpleDraweeView
 * empty_live_img. inflate creates the tree and hands it to bind, which throws NullPointerException
 * with the resource name if that image is absent.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LayoutEmptyLiveViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView emptyLiveImg;

  private LayoutEmptyLiveViewBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView emptyLiveImg) {
    this.rootView = rootView;
    this.emptyLiveImg = emptyLiveImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyLiveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyLiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done separately below, and
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.layout_empty_live_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyLiveViewBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, reaching the line after this block always means empty_live_img was not
    // found.
    missingId: {
      id = R.id.empty_live_img;
      SimpleDraweeView emptyLiveImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyLiveImg == null) {
        break missingId;
      }

      return new LayoutEmptyLiveViewBinding((LinearLayout) rootView, emptyLiveImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
