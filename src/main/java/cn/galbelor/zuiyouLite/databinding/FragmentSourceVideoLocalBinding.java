/*
 * Binds the views of the fragment_source_video_local layout: an empty-state view, a loading view
 * and a RecyclerView beneath a FrameLayout root. Callers can use either inflate overload, both of
 * which end in bind, or call bind on a view they have already inflated. bind looks up each child
 * by id and returns a holder whose final public fields give direct access to the views, so later
 * code needs no further id lookups.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteLoadingView;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import sg.selsavik.R;

public final class FragmentSourceVideoLocalBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as FrameLayout rather
   * than plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomEmptyView sourceVideoLocalEmpty;

  @NonNull
  public final EditLiteLoadingView sourceVideoLocalLoading;

  @NonNull
  public final RecyclerView sourceVideoLocalRecycler;

  private FragmentSourceVideoLocalBinding(@NonNull FrameLayout rootView,
      @NonNull CustomEmptyView sourceVideoLocalEmpty,
      @NonNull EditLiteLoadingView sourceVideoLocalLoading,
      @NonNull RecyclerView sourceVideoLocalRecycler) {
    this.rootView = rootView;
    this.sourceVideoLocalEmpty = sourceVideoLocalEmpty;
    this.sourceVideoLocalLoading = sourceVideoLocalLoading;
    this.sourceVideoLocalRecycler = sourceVideoLocalRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSourceVideoLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached anywhere and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSourceVideoLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; the parent only supplies layout params, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_source_video_local, parent, false);
    // A true flag with a null parent throws a NullPointerException here, so callers that ask to
    // attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSourceVideoLocalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so when a lookup fails and control breaks out of the block,
      // id still holds the id that was missing.
      id = R.id.source_video_local_empty;
      CustomEmptyView sourceVideoLocalEmpty = ViewBindings.findChildViewById(rootView, id);
      if (sourceVideoLocalEmpty == null) {
        break missingId;
      }

      id = R.id.source_video_local_loading;
      EditLiteLoadingView sourceVideoLocalLoading = ViewBindings.findChildViewById(rootView, id);
      if (sourceVideoLocalLoading == null) {
        break missingId;
      }

      id = R.id.source_video_local_recycler;
      RecyclerView sourceVideoLocalRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sourceVideoLocalRecycler == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // given root is not a FrameLayout.
      return new FragmentSourceVideoLocalBinding((FrameLayout) rootView, sourceVideoLocalEmpty,
          sourceVideoLocalLoading, sourceVideoLocalRecycler);
    }
    // Turns the numeric id of the first missing view into its resource name for the message. For
    // example, if the loading view is absent, the message names source_video_local_loading and the
    // recycler is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
