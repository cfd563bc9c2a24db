/*
 * Binds the main screen layout: a ViewPager2 pager, a TabIndicator and a ViewStub for a like hint,
 * all inside a FrameLayout root. inflate builds the tree from activity_main and hands it to bind.
 * bind finds the three children in order or throws, naming the first missing id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.TabIndicator;

import androidx.viewpager2.widget.ViewPager2;

import sg.selsavik.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the ViewStub itself; after the stub is inflated it removes itself from the hierarchy,
   * and this field still refers to the stub rather than to the view it produced.
   */
  @NonNull
  public final ViewStub likeHint;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabIndicator tabIndicator;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull ViewStub likeHint,
      @NonNull ViewPager2 pager, @NonNull TabIndicator tabIndicator) {
    this.rootView = rootView;
    this.likeHint = likeHint;
    this.pager = pager;
    this.tabIndicator = tabIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If a lookup returns null, control breaks to the throw below; the stub is found like any
    // other view only until it has been inflated.
    missingId: {
      id = R.id.like_hint;
      ViewStub likeHint = ViewBindings.findChildViewById(rootView, id);
      if (likeHint == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      TabIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, likeHint, pager, tabIndicator);
    }
    // The message carries the full resource name of the id that failed, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
