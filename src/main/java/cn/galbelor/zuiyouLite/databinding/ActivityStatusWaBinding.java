/*
 * Holds typed references to the views of activity_status_wa, whose root is a LinearLayout. The
 * root contains a ViewPager with a TabLayout, an ImageView, an empty-state LinearLayout with a
 * TextView, and two more LinearLayouts. The inflate overloads inflate the layout and pass the root
 * to bind, which resolves all seven children by id and throws if any is absent. Callers reach the
 * views only through these final fields after bind has succeeded.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import sg.selsavik.R;
public final class ActivityStatusWaBinding implements ViewBinding {
  /**
   * The layout's root, exposed by getRoot and cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView statusWaBack;

  @NonNull
  public final LinearLayout statusWaEmpty;

  @NonNull
  public final TextView statusWaEmptySkip;

  @NonNull
  public final LinearLayout statusWaIntoTask;

  @NonNull
  public final LinearLayout statusWaIntoWa;

  @NonNull
  public final ViewPager statusWaPager;

  @NonNull
  public final TabLayout statusWaTabLayout;

  private ActivityStatusWaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView statusWaBack, @NonNull LinearLayout statusWaEmpty,
      @NonNull TextView statusWaEmptySkip, @NonNull LinearLayout statusWaIntoTask,
      @NonNull LinearLayout statusWaIntoWa, @NonNull ViewPager statusWaPager,
      @NonNull TabLayout statusWaTabLayout) {
    this.rootView = rootView;
    this.statusWaBack = statusWaBack;
    this.statusWaEmpty = statusWaEmpty;
    this.statusWaEmptySkip = statusWaEmptySkip;
    this.statusWaIntoTask = statusWaIntoTask;
    this.statusWaIntoWa = statusWaIntoWa;
    this.statusWaPager = statusWaPager;
    this.statusWaTabLayout = statusWaTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent, so the root keeps no layout params from a container.
   */
  @NonNull
  public static ActivityStatusWaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by addView after inflating with attach set to false, so bind is
   * handed the new root. A null parent combined with a true attachToParent throws at addView.
   */
  @NonNull
  public static ActivityStatusWaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_status_wa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatusWaBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Lookups run in the listed order, and the id is assigned before each one. A break therefore
    // leaves id equal to the first missing child, and any children after it are not checked.
    missingId: {
      id = R.id.status_wa_back;
      ImageView statusWaBack = ViewBindings.findChildViewById(rootView, id);
      if (statusWaBack == null) {
        break missingId;
      }

      id = R.id.status_wa_empty;
      LinearLayout statusWaEmpty = ViewBindings.findChildViewById(rootView, id);
      if (statusWaEmpty == null) {
        break missingId;
      }

      id = R.id.status_wa_empty_skip;
      TextView statusWaEmptySkip = ViewBindings.findChildViewById(rootView, id);
      if (statusWaEmptySkip == null) {
        break missingId;
      }

      id = R.id.status_wa_into_task;
      LinearLayout statusWaIntoTask = ViewBindings.findChildViewById(rootView, id);
      if (statusWaIntoTask == null) {
        break missingId;
      }

      id = R.id.status_wa_into_wa;
      LinearLayout statusWaIntoWa = ViewBindings.findChildViewById(rootView, id);
      if (statusWaIntoWa == null) {
        break missingId;
      }

      id = R.id.status_wa_pager;
      ViewPager statusWaPager = ViewBindings.findChildViewById(rootView, id);
      if (statusWaPager == null) {
        break missingId;
      }

      id = R.id.status_wa_tab_layout;
      TabLayout statusWaTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusWaTabLayout == null) {
        break missingId;
      }

      // Reached only if all seven lookups found a view. The cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityStatusWaBinding((LinearLayout) rootView, statusWaBack, statusWaEmpty,
          statusWaEmptySkip, statusWaIntoTask, statusWaIntoWa, statusWaPager, statusWaTabLayout);
    }
    // getResourceName gives a package:type/entry string, for example one ending in
    // id/status_wa_pager, so the error names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
