/*
 * Turns the layout_live_play_go_square resource into one object that holds typed references to its
 * root ConstraintLayout, three TextViews and a background View. Callers either use an inflate
 * overload, which inflates the layout and passes its root to bind, or call bind on a root they
 * already hold. bind looks up every child by id once and throws if any is absent, so a returned
 * instance never holds a null field. All references are final and set only in the private
 * constructor.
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

public final class LayoutLivePlayGoSquareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvGoSquare;

  @NonNull
  public final View vBg;

  private LayoutLivePlayGoSquareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvExit, @NonNull TextView tvGoSquare,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvExit = tvExit;
    this.tvGoSquare = tvGoSquare;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent from which to build the root's layout
   * params, and nothing is attached.
   */
  @NonNull
  public static LayoutLivePlayGoSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so the parent only supplies layout params and the
   * inflater returns the layout root rather than the parent. The root is then added by hand when
   * asked. attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static LayoutLivePlayGoSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_play_go_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLivePlayGoSquareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_content;
      // findViewById searches the root and all its descendants. The assignment checks the found
      // view against TextView, so a view of another type with this id throws ClassCastException
      // instead of counting as missing.
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_go_square;
      TextView tvGoSquare = rootView.findViewById(id);
      if (tvGoSquare == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      // Assumes the layout's top element is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutLivePlayGoSquareBinding((ConstraintLayout) rootView, tvContent, tvExit,
          tvGoSquare, vBg);
    }
    // getResourceName gives the package-qualified name of whatever id was last assigned before the
    // break. The message therefore names only the first missing view in lookup order: if both
    // tv_exit and v_bg are absent, only tv_exit is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
