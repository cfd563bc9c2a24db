/*
 * Binds the pop_homepage_create_operation layout: a LinearLayout root with two LinearLayout
 * children, create_feedback and create_post. The inflate overloads build the tree and hand it to
 * bind. bind takes the root as alertDlgRoot and looks up the two children in order. A missing
 * child stops bind with a NullPointerException naming its id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class PopHomepageCreateOperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind does not search for it.
   */
  @NonNull
  public final LinearLayout alertDlgRoot;

  @NonNull
  public final LinearLayout createFeedback;

  @NonNull
  public final LinearLayout createPost;

  private PopHomepageCreateOperationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alertDlgRoot, @NonNull LinearLayout createFeedback,
      @NonNull LinearLayout createPost) {
    this.rootView = rootView;
    this.alertDlgRoot = alertDlgRoot;
    this.createFeedback = createFeedback;
    this.createPost = createPost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopHomepageCreateOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopHomepageCreateOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only lends layout params; the addView below needs the
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_homepage_create_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopHomepageCreateOperationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Cast before any lookup, since findChildViewById never returns the root; a root that is not
      // a LinearLayout throws ClassCastException here.
      LinearLayout alertDlgRoot = (LinearLayout) rootView;

      id = R.id.create_feedback;
      LinearLayout createFeedback = ViewBindings.findChildViewById(rootView, id);
      if (createFeedback == null) {
        break missingId;
      }

      // Reached only once create_feedback is found, so if both are missing, create_feedback is the
      // id reported.
      id = R.id.create_post;
      LinearLayout createPost = ViewBindings.findChildViewById(rootView, id);
      if (createPost == null) {
        break missingId;
      }

      // The root fills both rootView and alertDlgRoot.
      return new PopHomepageCreateOperationBinding((LinearLayout) rootView, alertDlgRoot,
          createFeedback, createPost);
    }
    // id is create_feedback or create_post, whichever was assigned just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
