/*
 * Wraps the item_live_audience_section_header layout, which is a single TextView, so the binding's
 * root and its tvLiveAudienceSectionHeader field are the same view. Construction runs from inflate
 * into bind, which validates and casts without any findViewById lookups.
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

public final class ItemLiveAudienceSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvLiveAudienceSectionHeader;

  private ItemLiveAudienceSectionHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView tvLiveAudienceSectionHeader) {
    this.rootView = rootView;
    this.tvLiveAudienceSectionHeader = tvLiveAudienceSectionHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveAudienceSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveAudienceSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView means the returned binding wraps the header
    // TextView and not the parent.
    View root = inflater.inflate(R.layout.item_live_audience_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveAudienceSectionHeaderBinding bind(@NonNull View rootView) {
    // This check makes a null root fail immediately; without it the cast below would accept null,
    // and the binding would hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvLiveAudienceSectionHeader = (TextView) rootView;

    return new ItemLiveAudienceSectionHeaderBinding((TextView) rootView,
        tvLiveAudienceSectionHeader);
  }
}
