/*
 * Holds typed references to the three web image views of a trend row, found once by id in bind
 * after inflate builds the row from its layout. All three must be present or bind throws, so a
 * binding's fields are never null.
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

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class ItemDiscoveryTrendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageView emotion;

  @NonNull
  public final WebImageView music;

  @NonNull
  public final WebImageView muslim;

  private ItemDiscoveryTrendBinding(@NonNull LinearLayout rootView, @NonNull WebImageView emotion,
      @NonNull WebImageView music, @NonNull WebImageView muslim) {
    this.rootView = rootView;
    this.emotion = emotion;
    this.music = music;
    this.muslim = muslim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached, with parent only lending layout params; when attachToParent is
    // true it is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_discovery_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryTrendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each lookup so the exception below can name whichever of emotion,
      // music or muslim was absent first.
      id = R.id.emotion;
      WebImageView emotion = ViewBindings.findChildViewById(rootView, id);
      if (emotion == null) {
        break missingId;
      }

      id = R.id.music;
      WebImageView music = ViewBindings.findChildViewById(rootView, id);
      if (music == null) {
        break missingId;
      }

      id = R.id.muslim;
      WebImageView muslim = ViewBindings.findChildViewById(rootView, id);
      if (muslim == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; otherwise a ClassCastException is thrown
      // instead of the missing-view error.
      return new ItemDiscoveryTrendBinding((LinearLayout) rootView, emotion, music, muslim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
