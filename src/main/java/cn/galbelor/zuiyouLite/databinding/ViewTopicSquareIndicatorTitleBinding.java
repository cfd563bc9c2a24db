/*
 * Exposes the view_topic_square_indicator_title layout: a FrameLayout root holding a BadgeTextView
 * and an AppCompatTextView. inflate builds the tree unattached, optionally adds it to a parent,
 * and passes the root to bind, which resolves crumb_topic_square and then title_topic_square. A
 * missing child stops the chain and raises a NullPointerException carrying that child's resource
 * name, so a binding never holds a null view.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.BadgeTextView;

import sg.selsavik.R;

public final class ViewTopicSquareIndicatorTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BadgeTextView crumbTopicSquare;

  @NonNull
  public final AppCompatTextView titleTopicSquare;

  private ViewTopicSquareIndicatorTitleBinding(@NonNull FrameLayout rootView,
      @NonNull BadgeTextView crumbTopicSquare, @NonNull AppCompatTextView titleTopicSquare) {
    this.rootView = rootView;
    this.crumbTopicSquare = crumbTopicSquare;
    this.titleTopicSquare = titleTopicSquare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopicSquareIndicatorTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopicSquareIndicatorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent, while
    // the call returns the new root itself.
    View root = inflater.inflate(R.layout.view_topic_square_indicator_title, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopicSquareIndicatorTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.crumb_topic_square;
      BadgeTextView crumbTopicSquare = ViewBindings.findChildViewById(rootView, id);
      if (crumbTopicSquare == null) {
        break missingId;
      }

      id = R.id.title_topic_square;
      AppCompatTextView titleTopicSquare = ViewBindings.findChildViewById(rootView, id);
      if (titleTopicSquare == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; both children have already been confirmed
      // non-null.
      return new ViewTopicSquareIndicatorTitleBinding((FrameLayout) rootView, crumbTopicSquare,
          titleTopicSquare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
