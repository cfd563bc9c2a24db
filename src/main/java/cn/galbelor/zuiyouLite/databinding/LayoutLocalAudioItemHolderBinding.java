/*
 * Binds one local audio list item, exposing add and play image views, artist, duration and name
 * labels, a Fresco cover image and a waveform view under a LinearLayout root. Callers get an
 * instance either by inflating the item layout, optionally attaching it to a parent, or by binding
 * an existing root. bind resolves the seven children in a fixed order and throws on the first
 * absent one. Every public field is therefore non-null on any returned binding.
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

import cn.galbelor.zuiyouLite.status.creator.lite.source.audio.AudioPlayWaveView;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;
public final class LayoutLocalAudioItemHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView localAudioItemAdd;

  @NonNull
  public final TextView localAudioItemArtist;

  @NonNull
  public final SimpleDraweeView localAudioItemCover;

  @NonNull
  public final TextView localAudioItemDuration;

  @NonNull
  public final TextView localAudioItemName;

  @NonNull
  public final ImageView localAudioItemPlay;

  @NonNull
  public final AudioPlayWaveView localAudioItemWave;

  private LayoutLocalAudioItemHolderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView localAudioItemAdd, @NonNull TextView localAudioItemArtist,
      @NonNull SimpleDraweeView localAudioItemCover, @NonNull TextView localAudioItemDuration,
      @NonNull TextView localAudioItemName, @NonNull ImageView localAudioItemPlay,
      @NonNull AudioPlayWaveView localAudioItemWave) {
    this.rootView = rootView;
    this.localAudioItemAdd = localAudioItemAdd;
    this.localAudioItemArtist = localAudioItemArtist;
    this.localAudioItemCover = localAudioItemCover;
    this.localAudioItemDuration = localAudioItemDuration;
    this.localAudioItemName = localAudioItemName;
    this.localAudioItemPlay = localAudioItemPlay;
    this.localAudioItemWave = localAudioItemWave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocalAudioItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLocalAudioItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added by hand below, so bind
    // always receives the layout's own root view rather than the parent that an attaching inflate
    // would return.
    View root = inflater.inflate(R.layout.layout_local_audio_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocalAudioItemHolderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view is reported by resource name.
    int id;
    // Breaking out of this block with id set is the only way to reach the exception below; a
    // normal pass returns from inside it.
    missingId: {
      id = R.id.local_audio_item_add;
      ImageView localAudioItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (localAudioItemAdd == null) {
        break missingId;
      }

      id = R.id.local_audio_item_artist;
      TextView localAudioItemArtist = ViewBindings.findChildViewById(rootView, id);
      if (localAudioItemArtist == null) {
        break missingId;
      }

      id = R.id.local_audio_item_cover;
      // The cover is a Fresco SimpleDraweeView, so the lookup's generic return is inferred as that
      // type. A view of another class with this id fails with ClassCastException at this
      // assignment.
      SimpleDraweeView localAudioItemCover = ViewBindings.findChildViewById(rootView, id);
      if (localAudioItemCover == null) {
        break missingId;
      }

      id = R.id.local_audio_item_duration;
      TextView localAudioItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (localAudioItemDuration == null) {
        break missingId;
      }

      id = R.id.local_audio_item_name;
      TextView localAudioItemName = ViewBindings.findChildViewById(rootView, id);
      if (localAudioItemName == null) {
        break missingId;
      }

      id = R.id.local_audio_item_play;
      ImageView localAudioItemPlay = ViewBindings.findChildViewById(rootView, id);
      if (localAudioItemPlay == null) {
        break missingId;
      }

      // This is the last lookup. If every other view exists but this one does not, control breaks
      // out with id set here, and the exception names the wave view as a full resource name from
      // getResourceName.
      id = R.id.local_audio_item_wave;
      AudioPlayWaveView localAudioItemWave = ViewBindings.findChildViewById(rootView, id);
      if (localAudioItemWave == null) {
        break missingId;
      }

      return new LayoutLocalAudioItemHolderBinding((LinearLayout) rootView, localAudioItemAdd,
          localAudioItemArtist, localAudioItemCover, localAudioItemDuration, localAudioItemName,
          localAudioItemPlay, localAudioItemWave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
