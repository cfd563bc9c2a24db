/*
 * Binds the audio-source editing screen layout to typed views: a back image, a MagicIndicator and
 * a ViewPager under a LinearLayout root. Inflate creates the tree from the layout resource and
 * passes it to bind. Bind looks up the three children by id and either builds the binding or
 * throws naming the first one absent.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

import sg.selsavik.R;

/**
 * The binding only holds view references. Connecting the indicator to the pager is left to whoever
 * uses it.
 */
public final class ActivityEditSourceAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editSourceAudioBack;

  @NonNull
  public final MagicIndicator editSourceAudioIndicator;

  @NonNull
  public final ViewPager editSourceAudioViewPager;

  private ActivityEditSourceAudioBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView editSourceAudioBack, @NonNull MagicIndicator editSourceAudioIndicator,
      @NonNull ViewPager editSourceAudioViewPager) {
    this.rootView = rootView;
    this.editSourceAudioBack = editSourceAudioBack;
    this.editSourceAudioIndicator = editSourceAudioIndicator;
    this.editSourceAudioViewPager = editSourceAudioViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditSourceAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditSourceAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true, parent must be
    // non-null or the next line throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_source_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditSourceAudioBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to that view, so the error names the first missing
    // view in the order back, indicator, pager.
    missingId: {
      id = R.id.edit_source_audio_back;
      ImageView editSourceAudioBack = ViewBindings.findChildViewById(rootView, R.id.edit_source_audio_back);
      if (editSourceAudioBack == null) {
        break missingId;
      }

      id = R.id.edit_source_audio_indicator;
      MagicIndicator editSourceAudioIndicator = ViewBindings.findChildViewById(rootView, R.id.edit_source_audio_indicator);
      if (editSourceAudioIndicator == null) {
        break missingId;
      }

      id = R.id.edit_source_audio_view_pager;
      ViewPager editSourceAudioViewPager = ViewBindings.findChildViewById(rootView, R.id.edit_source_audio_view_pager);
      if (editSourceAudioViewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or ClassCastException is thrown.
      return new ActivityEditSourceAudioBinding((LinearLayout) rootView, editSourceAudioBack,
          editSourceAudioIndicator, editSourceAudioViewPager);
    }
    // Converts the id to its package:type/entry name, e.g. one ending in
    // id/edit_source_audio_view_pager when the pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws at bind time so callers never get a binding with a null view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
