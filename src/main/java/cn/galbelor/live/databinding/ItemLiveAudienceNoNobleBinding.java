/*
 * Wraps the item_live_audience_no_noble layout, whose root is a single TextView, so getRoot and
 * tvLiveAudienceNoNoble return the same object. The inflate overloads inflate the layout detached
 * and attach it by hand only if asked. bind only checks for null and casts.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class ItemLiveAudienceNoNobleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvLiveAudienceNoNoble;

  private ItemLiveAudienceNoNobleBinding(@NonNull TextView rootView,
      @NonNull TextView tvLiveAudienceNoNoble) {
    this.rootView = rootView;
    this.tvLiveAudienceNoNoble = tvLiveAudienceNoNoble;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveAudienceNoNobleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveAudienceNoNobleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_live_audience_no_noble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveAudienceNoNobleBinding bind(@NonNull View rootView) {
    // Null is rejected here with the message rootView; a root that is not a TextView instead fails
    // at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvLiveAudienceNoNoble = (TextView) rootView;

    return new ItemLiveAudienceNoNobleBinding((TextView) rootView, tvLiveAudienceNoNoble);
  }
}
