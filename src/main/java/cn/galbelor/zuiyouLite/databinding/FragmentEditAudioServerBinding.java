/*
 * Binds the fragment_edit_audio_server layout, a LinearLayout root with a MagicIndicator and a
 * ViewPager. inflate creates the tree and hands its root to bind. bind finds both children by id
 * and returns a binding holding them, or throws a NullPointerException naming the first id it
 * could not find.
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
import androidx.viewpager.widget.ViewPager;

import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

import sg.selsavik.R;

public final class FragmentEditAudioServerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the id edit_audio_server_indicator; it is non-null once bind has built the binding.
   */
  @NonNull
  public final MagicIndicator editAudioServerIndicator;

  @NonNull
  public final ViewPager editAudioServerViewPager;

  private FragmentEditAudioServerBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator editAudioServerIndicator,
      @NonNull ViewPager editAudioServerViewPager) {
    this.rootView = rootView;
    this.editAudioServerIndicator = editAudioServerIndicator;
    this.editAudioServerViewPager = editAudioServerViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditAudioServerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, so the root returned by getRoot() is not
    // yet part of any view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAudioServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_audio_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAudioServerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edit_audio_server_indicator;
      MagicIndicator editAudioServerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (editAudioServerIndicator == null) {
        break missingId;
      }

      id = R.id.edit_audio_server_view_pager;
      ViewPager editAudioServerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (editAudioServerViewPager == null) {
        break missingId;
      }

      // This cast succeeds only if the layout's root is a LinearLayout.
      return new FragmentEditAudioServerBinding((LinearLayout) rootView, editAudioServerIndicator,
          editAudioServerViewPager);
    }
    // id holds the id of the lookup that broke out, checking the indicator first and then the view
    // pager; for example, a layout missing only the pager reports edit_audio_server_view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
