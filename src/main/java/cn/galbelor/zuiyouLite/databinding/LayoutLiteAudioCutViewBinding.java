/*
 * Binds the audio cut editor layout, giving callers typed handles to its cancel and confirm image
 * views, scroll view, space view, time label, waveform view and rectAudio view under a
 * LinearLayout root. inflate builds the view tree from the layout resource and hands it to bind,
 * which looks up each of the seven children by id in a fixed order. The first child that is not
 * found stops the lookup and is reported by name in a NullPointerException. A binding therefore
 * either holds every view or is never created.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.status.creator.lite.source.audio.AudioPlayWaveDrawView;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteCutScrollView;

import sg.selsavik.R;
public final class LayoutLiteAudioCutViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editLiteAudioCutCancel;

  @NonNull
  public final ImageView editLiteAudioCutConfirm;

  @NonNull
  public final EditLiteCutScrollView editLiteAudioCutScroll;

  @NonNull
  public final View editLiteAudioCutSpace;

  @NonNull
  public final TextView editLiteAudioCutTime;

  @NonNull
  public final AudioPlayWaveDrawView editLiteAudioCutWave;

  @NonNull
  public final View rectAudio;

  private LayoutLiteAudioCutViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView editLiteAudioCutCancel, @NonNull ImageView editLiteAudioCutConfirm,
      @NonNull EditLiteCutScrollView editLiteAudioCutScroll,
      @NonNull View editLiteAudioCutSpace, @NonNull TextView editLiteAudioCutTime,
      @NonNull AudioPlayWaveDrawView editLiteAudioCutWave, @NonNull View rectAudio) {
    this.rootView = rootView;
    this.editLiteAudioCutCancel = editLiteAudioCutCancel;
    this.editLiteAudioCutConfirm = editLiteAudioCutConfirm;
    this.editLiteAudioCutScroll = editLiteAudioCutScroll;
    this.editLiteAudioCutSpace = editLiteAudioCutSpace;
    this.editLiteAudioCutTime = editLiteAudioCutTime;
    this.editLiteAudioCutWave = editLiteAudioCutWave;
    this.rectAudio = rectAudio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiteAudioCutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiteAudioCutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root layout params from that parent while
    // deferring the actual attach. With attachToParent true, the parent must not be null, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.layout_lite_audio_cut_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiteAudioCutViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view is reported by resource name.
    int id;
    // A break from this labeled block skips the constructor and lands on the error path, with id
    // still set to the view that was missing.
    missingId: {
      id = R.id.edit_lite_audio_cut_cancel;
      ImageView editLiteAudioCutCancel = ViewBindings.findChildViewById(rootView, id);
      if (editLiteAudioCutCancel == null) {
        break missingId;
      }

      // Lookups run in order. If cancel is found but confirm is not, id is left as
      // edit_lite_audio_cut_confirm and the exception names that view; the remaining five are
      // never searched.
      id = R.id.edit_lite_audio_cut_confirm;
      ImageView editLiteAudioCutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (editLiteAudioCutConfirm == null) {
        break missingId;
      }

      id = R.id.edit_lite_audio_cut_scroll;
      EditLiteCutScrollView editLiteAudioCutScroll = ViewBindings.findChildViewById(rootView, id);
      if (editLiteAudioCutScroll == null) {
        break missingId;
      }

      id = R.id.edit_lite_audio_cut_space;
      View editLiteAudioCutSpace = ViewBindings.findChildViewById(rootView, id);
      if (editLiteAudioCutSpace == null) {
        break missingId;
      }

      id = R.id.edit_lite_audio_cut_time;
      TextView editLiteAudioCutTime = ViewBindings.findChildViewById(rootView, id);
      if (editLiteAudioCutTime == null) {
        break missingId;
      }

      id = R.id.edit_lite_audio_cut_wave;
      AudioPlayWaveDrawView editLiteAudioCutWave = ViewBindings.findChildViewById(rootView, id);
      if (editLiteAudioCutWave == null) {
        break missingId;
      }

      id = R.id.rect_audio;
      View rectAudio = ViewBindings.findChildViewById(rootView, id);
      if (rectAudio == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new LayoutLiteAudioCutViewBinding((LinearLayout) rootView, editLiteAudioCutCancel,
          editLiteAudioCutConfirm, editLiteAudioCutScroll, editLiteAudioCutSpace,
          editLiteAudioCutTime, editLiteAudioCutWave, rectAudio);
    }
    // Turns the failing numeric id back into its resource name, so the report names the view
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
