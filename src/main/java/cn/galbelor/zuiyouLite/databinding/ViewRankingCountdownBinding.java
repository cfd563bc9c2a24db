/*
 * Wraps the ranking-countdown layout and exposes its inner LinearLayout and the four text views
 * for day, hour, minute and second as final fields. inflate builds R.layout.view_ranking_countdown
 * and passes the root to bind, and bind can also be called on a root inflated elsewhere. bind
 * checks the five children in a fixed order and builds the binding only when all are found, so
 * every public field is non-null once an instance exists. Nothing here sets text or tracks time;
 * callers update the text views themselves.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class ViewRankingCountdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout countInMills;

  @NonNull
  public final AppCompatTextView day;

  @NonNull
  public final AppCompatTextView hour;

  @NonNull
  public final AppCompatTextView minute;

  @NonNull
  public final AppCompatTextView second;

  private ViewRankingCountdownBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout countInMills, @NonNull AppCompatTextView day,
      @NonNull AppCompatTextView hour, @NonNull AppCompatTextView minute,
      @NonNull AppCompatTextView second) {
    this.rootView = rootView;
    this.countInMills = countInMills;
    this.day = day;
    this.hour = hour;
    this.minute = minute;
    this.second = second;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRankingCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root has no parent-derived layout parameters
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRankingCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means the view that gets attached is the same
    // one that is bound. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_ranking_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRankingCountdownBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, control jumps past the return to the error path with id still set to the
    // ID that failed. For example, if day and minute are both absent, the message names day,
    // because day is checked before minute.
    missingId: {
      id = R.id.count_in_mills;
      LinearLayout countInMills = ViewBindings.findChildViewById(rootView, id);
      if (countInMills == null) {
        break missingId;
      }

      id = R.id.day;
      AppCompatTextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      AppCompatTextView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.minute;
      AppCompatTextView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.second;
      AppCompatTextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      return new ViewRankingCountdownBinding((LinearLayout) rootView, countInMills, day, hour,
          minute, second);
    }
    // getResourceName turns the numeric ID into its package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
