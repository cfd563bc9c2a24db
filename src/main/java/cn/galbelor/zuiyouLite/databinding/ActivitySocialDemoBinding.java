/*
 * Wraps the views of the activity_social_demo layout so callers reach its six buttons through
 * typed fields instead of repeated findViewById calls. The inflate overloads turn the layout into
 * a view tree and pass the root to bind. bind looks up every button beneath that root, then either
 * builds the binding or throws with the first id it could not find. The constructor is private and
 * called only from bind, so every field a caller sees is non-null.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

/**
 * Every field is final and set once in bind, so it keeps the views found at that moment and never
 * looks them up again.
 */
public final class ActivitySocialDemoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button fakeFacebook;

  @NonNull
  public final Button fakeGoogle;

  @NonNull
  public final Button fakeImageShare;

  @NonNull
  public final Button fakeTextShare;

  @NonNull
  public final Button fakeVideoShare;

  @NonNull
  public final Button fakeWebShare;

  private ActivitySocialDemoBinding(@NonNull ConstraintLayout rootView, @NonNull Button fakeFacebook,
      @NonNull Button fakeGoogle, @NonNull Button fakeImageShare, @NonNull Button fakeTextShare,
      @NonNull Button fakeVideoShare, @NonNull Button fakeWebShare) {
    this.rootView = rootView;
    this.fakeFacebook = fakeFacebook;
    this.fakeGoogle = fakeGoogle;
    this.fakeImageShare = fakeImageShare;
    this.fakeTextShare = fakeTextShare;
    this.fakeVideoShare = fakeVideoShare;
    this.fakeWebShare = fakeWebShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, and the root is added by hand afterwards.
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_social_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialDemoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.fake_facebook;
      Button fakeFacebook = ViewBindings.findChildViewById(rootView, id);
      if (fakeFacebook == null) {
        break missingId;
      }

      id = R.id.fake_google;
      Button fakeGoogle = ViewBindings.findChildViewById(rootView, id);
      if (fakeGoogle == null) {
        break missingId;
      }

      id = R.id.fake_image_share;
      Button fakeImageShare = ViewBindings.findChildViewById(rootView, id);
      if (fakeImageShare == null) {
        break missingId;
      }

      id = R.id.fake_text_share;
      Button fakeTextShare = ViewBindings.findChildViewById(rootView, id);
      if (fakeTextShare == null) {
        break missingId;
      }

      id = R.id.fake_video_share;
      Button fakeVideoShare = ViewBindings.findChildViewById(rootView, id);
      if (fakeVideoShare == null) {
        break missingId;
      }

      id = R.id.fake_web_share;
      Button fakeWebShare = ViewBindings.findChildViewById(rootView, id);
      if (fakeWebShare == null) {
        break missingId;
      }

      // The checks run in field order, so the reported id is the first missing one. For example,
      // with both fake_google and fake_web_share absent, the error names fake_google. The cast
      // requires the layout root to be a ConstraintLayout.
      return new ActivitySocialDemoBinding((ConstraintLayout) rootView, fakeFacebook, fakeGoogle,
          fakeImageShare, fakeTextShare, fakeVideoShare, fakeWebShare);
    }
    // Turns the numeric id into its resource name so the message shows the layout id rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
