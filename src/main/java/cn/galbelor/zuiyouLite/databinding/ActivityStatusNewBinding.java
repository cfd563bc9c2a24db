/*
 * Binds the activity_status_new layout: a FrameLayout root holding a title area with an image and
 * a text view, plus a FrameLayout container. bind looks up the required children in order and
 * throws with the resource name of the first one missing. The inflate overloads only inflate the
 * layout and pass its root to bind.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class ActivityStatusNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final AppCompatImageView memberDetailBack;

  @NonNull
  public final AppCompatTextView memberDetailTitle;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final FrameLayout titleWrap;

  private ActivityStatusNewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragment,
      @NonNull AppCompatImageView memberDetailBack,
      @NonNull AppCompatTextView memberDetailTitle, @NonNull FrameLayout rootContainer,
      @NonNull FrameLayout titleWrap) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.memberDetailBack = memberDetailBack;
    this.memberDetailTitle = memberDetailTitle;
    this.rootContainer = rootContainer;
    this.titleWrap = titleWrap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatusNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the view to parent itself when asked, so the returned
   * binding always wraps the layout's own root. A true attachToParent requires a non-null parent.
   */
  @NonNull
  public static ActivityStatusNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_status_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatusNewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Each lookup first stores its id, so a break leaves id set to the missing view's id. Any
    // children after it are never searched.
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.member_detail_back;
      AppCompatImageView memberDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailBack == null) {
        break missingId;
      }

      id = R.id.member_detail_title;
      AppCompatTextView memberDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailTitle == null) {
        break missingId;
      }

      // Taken by cast because the child lookup never returns the root view itself. A root that is
      // not a FrameLayout throws ClassCastException here, before title_wrap is checked.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.title_wrap;
      FrameLayout titleWrap = ViewBindings.findChildViewById(rootView, id);
      if (titleWrap == null) {
        break missingId;
      }

      return new ActivityStatusNewBinding((FrameLayout) rootView, fragment, memberDetailBack,
          memberDetailTitle, rootContainer, titleWrap);
    }
    // Resolves the id to a package:id/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
