/*
 * Binds the search screen: a LinearLayout root with a text input, an image view, a text view, a
 * linear layout named search, a history view, a tab indicator and a ViewPager2. Callers obtain it
 * from inflate or bind. bind fills all seven fields in one pass over the tree, so screen code
 * reads views through fields without searching again. A layout missing any of these ids makes bind
 * throw instead of returning a partial binding.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.follow.search.widget.SearchHistoryView;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

import androidx.viewpager2.widget.ViewPager2;

import sg.selsavik.R;
public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Private root exposed only through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final EditText edit;

  @NonNull
  public final SearchHistoryView history;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final LinearLayout search;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull ImageView clear, @NonNull EditText edit, @NonNull SearchHistoryView history,
      @NonNull MagicIndicator indicator, @NonNull ViewPager2 pager, @NonNull LinearLayout search) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clear = clear;
    this.edit = edit;
    this.history = history;
    this.indicator = indicator;
    this.pager = pager;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning this layout's root, which bind needs. Attachment,
    // if asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked in this order. If cancel, clear and edit are present but history is not, id holds
      // R.id.history at the break, so that name is reported and indicator, pager and search are
      // never searched.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.history;
      SearchHistoryView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.search;
      LinearLayout search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // Only the root is cast rather than found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivitySearchBinding((LinearLayout) rootView, cancel, clear, edit, history,
          indicator, pager, search);
    }
    // id is the first lookup that returned null, since only a break reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
