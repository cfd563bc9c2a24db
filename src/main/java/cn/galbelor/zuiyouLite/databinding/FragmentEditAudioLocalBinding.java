/*
 * Binds the fragment_edit_audio_local layout, a FrameLayout root with an empty-state view, a
 * RecyclerView list and a loading view. The inflate overloads create the tree and delegate to
 * bind. bind finds the three children by id in a fixed order and returns a binding holding them,
 * or throws a NullPointerException naming the first missing id. Callers then work with the views
 * through the public final fields.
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

public final class FragmentEditAudioLocalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomEmptyView editAudioLocalEmpty;

  @NonNull
  public final RecyclerView editAudioLocalList;

  @NonNull
  public final EditLiteLoadingView editAudioLocalLoading;

  private FragmentEditAudioLocalBinding(@NonNull FrameLayout rootView,
      @NonNull CustomEmptyView editAudioLocalEmpty, @NonNull RecyclerView editAudioLocalList,
      @NonNull EditLiteLoadingView editAudioLocalLoading) {
    this.rootView = rootView;
    this.editAudioLocalEmpty = editAudioLocalEmpty;
    this.editAudioLocalList = editAudioLocalList;
    this.editAudioLocalLoading = editAudioLocalLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentEditAudioLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form never attaches, since it passes attachToParent false along with a null
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAudioLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that inflate returns the inflated root, which bind must receive,
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_edit_audio_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAudioLocalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edit_audio_local_empty;
      CustomEmptyView editAudioLocalEmpty = ViewBindings.findChildViewById(rootView, id);
      if (editAudioLocalEmpty == null) {
        break missingId;
      }

      id = R.id.edit_audio_local_list;
      RecyclerView editAudioLocalList = ViewBindings.findChildViewById(rootView, id);
      if (editAudioLocalList == null) {
        break missingId;
      }

      // This lookup runs last: if only the loading view is missing, the empty view and the list
      // are found first and the error message ends with edit_audio_local_loading.
      id = R.id.edit_audio_local_loading;
      EditLiteLoadingView editAudioLocalLoading = ViewBindings.findChildViewById(rootView, id);
      if (editAudioLocalLoading == null) {
        break missingId;
      }

      return new FragmentEditAudioLocalBinding((FrameLayout) rootView, editAudioLocalEmpty,
          editAudioLocalList, editAudioLocalLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
