/*
 * Binds the history_list_day_info layout, a LinearLayout root holding a plain View and a TextView,
 * to typed fields. Callers inflate it, optionally attaching it to a parent, or bind an existing
 * root. bind looks up day_info_fun, then day_info_text, and throws with the name of the first one
 * not found.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class HistoryListDayInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so a view of any class under day_info_fun is accepted.
   */
  @NonNull
  public final View dayInfoFun;

  @NonNull
  public final TextView dayInfoText;

  private HistoryListDayInfoBinding(@NonNull LinearLayout rootView, @NonNull View dayInfoFun,
      @NonNull TextView dayInfoText) {
    this.rootView = rootView;
    this.dayInfoFun = dayInfoFun;
    this.dayInfoText = dayInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryListDayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryListDayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_list_day_info, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryListDayInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in order, so if both views are missing, only day_info_fun is reported.
    missingId: {
      id = R.id.day_info_fun;
      View dayInfoFun = ViewBindings.findChildViewById(rootView, id);
      if (dayInfoFun == null) {
        break missingId;
      }

      id = R.id.day_info_text;
      TextView dayInfoText = ViewBindings.findChildViewById(rootView, id);
      if (dayInfoText == null) {
        break missingId;
      }

      return new HistoryListDayInfoBinding((LinearLayout) rootView, dayInfoFun, dayInfoText);
    }
    // getResourceName turns the id left by the failed lookup into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
