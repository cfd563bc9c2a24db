/*
 * Binds the views of the layout_mix_feed_hint_show layout. inflate creates the view tree and
 * passes its root to bind, which looks up three required children and hands them, with the root,
 * to the private constructor. The root RelativeLayout serves both as rootView and as
 * feedMixTabHintContainer. A missing child surfaces as a NullPointerException naming its id, so a
 * binding object exists only when every view was found.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.FeedTabContainer;

import sg.selsavik.R;

public final class LayoutMixFeedHintShowBinding implements ViewBinding {
  /**
   * Same object as feedMixTabHintContainer; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout feedMixTabHintContainer;

  @NonNull
  public final ImageView hintFeedLine;

  @NonNull
  public final FeedTabContainer hintFeedSelect;

  @NonNull
  public final TextView hintTxt;

  private LayoutMixFeedHintShowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout feedMixTabHintContainer, @NonNull ImageView hintFeedLine,
      @NonNull FeedTabContainer hintFeedSelect, @NonNull TextView hintTxt) {
    this.rootView = rootView;
    this.feedMixTabHintContainer = feedMixTabHintContainer;
    this.hintFeedLine = hintFeedLine;
    this.hintFeedSelect = hintFeedSelect;
    this.hintTxt = hintTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMixFeedHintShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false so the parent only supplies layout parameters, then adds the
   * root itself when asked; a true flag needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static LayoutMixFeedHintShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mix_feed_hint_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMixFeedHintShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is the container itself, so it is cast rather than searched for; a root that is
      // not a RelativeLayout throws ClassCastException here.
      RelativeLayout feedMixTabHintContainer = (RelativeLayout) rootView;

      id = R.id.hint_feed_line;
      ImageView hintFeedLine = ViewBindings.findChildViewById(rootView, id);
      if (hintFeedLine == null) {
        // Leaving the block keeps id at the failed lookup: if hint_feed_line is found but
        // hint_feed_select is not, the message names hint_feed_select and hint_txt is never
        // searched.
        break missingId;
      }

      id = R.id.hint_feed_select;
      FeedTabContainer hintFeedSelect = ViewBindings.findChildViewById(rootView, id);
      if (hintFeedSelect == null) {
        break missingId;
      }

      id = R.id.hint_txt;
      TextView hintTxt = ViewBindings.findChildViewById(rootView, id);
      if (hintTxt == null) {
        break missingId;
      }

      return new LayoutMixFeedHintShowBinding((RelativeLayout) rootView,
          feedMixTabHintContainer, hintFeedLine, hintFeedSelect, hintTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
