/*
 * Binds a single-child layout whose LinearLayout root holds a FlipMarqueeTextView. inflate builds
 * the root detached, optionally attaches it to a parent, and passes it to bind. bind fails with a
 * NullPointerException naming the ID if the child is missing.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.views.FlipMarqueeTextView;

public final class LayoutLiveAnchorRankingsEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlipMarqueeTextView flipMarqueeTextview;

  private LayoutLiveAnchorRankingsEntryBinding(@NonNull LinearLayout rootView,
      @NonNull FlipMarqueeTextView flipMarqueeTextview) {
    this.rootView = rootView;
    this.flipMarqueeTextview = flipMarqueeTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveAnchorRankingsEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so root layout attributes that need a parent are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveAnchorRankingsEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_live_anchor_rankings_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveAnchorRankingsEntryBinding bind(@NonNull View rootView) {
    // Looks up the required child; a missing ID is reported.
    int id;
    missingId: {
      id = R.id.flip_marquee_textview;
      FlipMarqueeTextView flipMarqueeTextview = rootView.findViewById(id);
      if (flipMarqueeTextview == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other type.
      return new LayoutLiveAnchorRankingsEntryBinding((LinearLayout) rootView, flipMarqueeTextview);
    }
    // With one lookup, id can only be R.id.flip_marquee_textview here, and the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
