/*
 * Binds the audio server child layout, a FrameLayout root holding an empty-state view, a loading
 * view, a RecyclerView and a SmartRefreshLayout, and exposes them as final fields. Both inflate
 * overloads end in bind, which looks up each child by id and either builds the holder or throws.
 * The private constructor is reached only through bind, so every field is non-null once an
 * instance exists.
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

import sg.selsavik.R;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteLoadingView;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentEditAudioServerChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomEmptyView audioServerChildEmpty;

  @NonNull
  public final EditLiteLoadingView audioServerChildLoading;

  @NonNull
  public final RecyclerView audioServerChildRecycler;

  @NonNull
  public final SmartRefreshLayout audioServerChildRefresh;

  private FragmentEditAudioServerChildBinding(@NonNull FrameLayout rootView,
      @NonNull CustomEmptyView audioServerChildEmpty,
      @NonNull EditLiteLoadingView audioServerChildLoading,
      @NonNull RecyclerView audioServerChildRecycler,
      @NonNull SmartRefreshLayout audioServerChildRefresh) {
    this.rootView = rootView;
    this.audioServerChildEmpty = audioServerChildEmpty;
    this.audioServerChildLoading = audioServerChildLoading;
    this.audioServerChildRecycler = audioServerChildRecycler;
    this.audioServerChildRefresh = audioServerChildRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditAudioServerChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAudioServerChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root picks up layout params from it; attaching is done
    // separately below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_edit_audio_server_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAudioServerChildBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the lookup, so a break out of this block leaves id on
    // the first view not found, checked in the order empty, loading, recycler, refresh.
    missingId: {
      id = R.id.audio_server_child_empty;
      CustomEmptyView audioServerChildEmpty = ViewBindings.findChildViewById(rootView, id);
      if (audioServerChildEmpty == null) {
        break missingId;
      }

      id = R.id.audio_server_child_loading;
      EditLiteLoadingView audioServerChildLoading = ViewBindings.findChildViewById(rootView, id);
      if (audioServerChildLoading == null) {
        break missingId;
      }

      id = R.id.audio_server_child_recycler;
      RecyclerView audioServerChildRecycler = ViewBindings.findChildViewById(rootView, id);
      if (audioServerChildRecycler == null) {
        break missingId;
      }

      id = R.id.audio_server_child_refresh;
      SmartRefreshLayout audioServerChildRefresh = ViewBindings.findChildViewById(rootView, id);
      if (audioServerChildRefresh == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the bound view is not a FrameLayout, but
      // only after all four children were found.
      return new FragmentEditAudioServerChildBinding((FrameLayout) rootView, audioServerChildEmpty,
          audioServerChildLoading, audioServerChildRecycler, audioServerChildRefresh);
    }
    // getResourceName turns the int id into its readable name for the message, of the form
    // package:id/audio_server_child_refresh when only the refresh layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
