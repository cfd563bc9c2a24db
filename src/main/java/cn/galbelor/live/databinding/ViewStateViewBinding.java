/*
 * Binds the two state views of the view_state_view layout to typed fields. inflate adds the
 * layout's contents straight into the given parent and binds against that parent, so the parent
 * itself becomes the root. bind works on any view that already contains both ids and throws if one
 * is absent.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewStateViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SimpleDraweeView sdvState;

  @NonNull
  public final TextView tvState;

  private ViewStateViewBinding(@NonNull View rootView, @NonNull SimpleDraweeView sdvState,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.sdvState = sdvState;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, which is why bind receives parent
    // and not a returned child view.
    inflater.inflate(R.layout.view_state_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStateViewBinding bind(@NonNull View rootView) {
    // Leaving the block means id holds the first view that could not be found.
    int id;
    missingId: {
      id = R.id.sdv_state;
      SimpleDraweeView sdvState = rootView.findViewById(id);
      if (sdvState == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      return new ViewStateViewBinding(rootView, sdvState, tvState);
    }
    // Reached only through a break. For example, if sdv_state is found but tv_state is not, id
    // holds R.id.tv_state and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
