/*
 * Holds typed references to the yes-or-no dialog layout: a title, a description, positive and
 * negative text views, and two divider views. inflate builds the view tree from the layout
 * resource and passes it to bind, which resolves the six children in a fixed order. The first id
 * that can't be found stops the lookup and is reported by resource name in a NullPointerException.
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
import cn.galbelor.live.ui.widgets.MediumBoldTextView;

public final class LiveDlgCommonYesOrNotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  /**
   * The title is looked up as MediumBoldTextView. A plain TextView under tv_title in the layout
   * would fail at the assignment in bind with a ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final View verticalLine;

  private LiveDlgCommonYesOrNotBinding(@NonNull ConstraintLayout rootView,
      @NonNull View horizontalLine, @NonNull TextView tvDescription, @NonNull TextView tvNegative,
      @NonNull TextView tvPositive, @NonNull MediumBoldTextView tvTitle, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.horizontalLine = horizontalLine;
    this.tvDescription = tvDescription;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDlgCommonYesOrNotBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDlgCommonYesOrNotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the addView step explicit. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.live_dlg_common_yes_or_not, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDlgCommonYesOrNotBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.horizontal_line;
      View horizontalLine = rootView.findViewById(id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      TextView tvNegative = rootView.findViewById(id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      TextView tvPositive = rootView.findViewById(id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      View verticalLine = rootView.findViewById(id);
      if (verticalLine == null) {
        break missingId;
      }

      return new LiveDlgCommonYesOrNotBinding((ConstraintLayout) rootView, horizontalLine,
          tvDescription, tvNegative, tvPositive, tvTitle, verticalLine);
    }
    // Only reached through a break, so id holds the first lookup that failed. For example, if
    // tv_negative is absent, horizontal_line and tv_description have already been found and the
    // message names tv_negative.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
