/*
 * Binds the topic square layout to a LinearLayout root and five typed child references. inflate
 * builds the tree and delegates to bind. bind checks the children in a fixed order and then either
 * constructs the binding or throws, naming the first absent ID.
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

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

import androidx.viewpager2.widget.ViewPager2;

import sg.selsavik.R;

public final class ActivityTopicSquareActivtyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEmptyView cevTopicSquareEmpty;

  @NonNull
  public final AppCompatTextView create;

  @NonNull
  public final LinearLayout llTopicSquareContainer;

  @NonNull
  public final MagicIndicator miTopicSquareIndicator;

  @NonNull
  public final ViewPager2 vpTopicSquarePager;

  /**
   * Only bind creates instances, so all five children received here have been checked for null.
   */
  private ActivityTopicSquareActivtyBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEmptyView cevTopicSquareEmpty, @NonNull AppCompatTextView create,
      @NonNull LinearLayout llTopicSquareContainer, @NonNull MagicIndicator miTopicSquareIndicator,
      @NonNull ViewPager2 vpTopicSquarePager) {
    this.rootView = rootView;
    this.cevTopicSquareEmpty = cevTopicSquareEmpty;
    this.create = create;
    this.llTopicSquareContainer = llTopicSquareContainer;
    this.miTopicSquareIndicator = miTopicSquareIndicator;
    this.vpTopicSquarePager = vpTopicSquarePager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicSquareActivtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicSquareActivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that it, not the parent, is what comes back. The addView
    // below attaches it when asked, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_topic_square_activty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicSquareActivtyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // A failure here throws before any later child is checked, so an error naming
      // cev_topic_square_empty says nothing about whether the other four IDs exist.
      id = R.id.cev_topic_square_empty;
      CustomEmptyView cevTopicSquareEmpty = ViewBindings.findChildViewById(rootView, id);
      if (cevTopicSquareEmpty == null) {
        break missingId;
      }

      // R.id.create is also used in the topic-create layout. The lookup only searches under
      // rootView, so the shared ID does not pick up a view from another layout.
      id = R.id.create;
      AppCompatTextView create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.ll_topic_square_container;
      // This inner LinearLayout is a separate view from the LinearLayout root. The root can never
      // be returned here, because only its children's subtrees are searched.
      LinearLayout llTopicSquareContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTopicSquareContainer == null) {
        break missingId;
      }

      id = R.id.mi_topic_square_indicator;
      MagicIndicator miTopicSquareIndicator = ViewBindings.findChildViewById(rootView, id);
      if (miTopicSquareIndicator == null) {
        break missingId;
      }

      id = R.id.vp_topic_square_pager;
      ViewPager2 vpTopicSquarePager = ViewBindings.findChildViewById(rootView, id);
      if (vpTopicSquarePager == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this throws ClassCastException, but only after all five
      // lookups have passed.
      return new ActivityTopicSquareActivtyBinding((LinearLayout) rootView, cevTopicSquareEmpty,
          create, llTopicSquareContainer, miTopicSquareIndicator, vpTopicSquarePager);
    }
    // For example, if vp_topic_square_pager is absent, the message ends with its full name in
    // package:id/vp_topic_square_pager form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
