/*
 * Holds typed references to the views of a native ad item whose root is a NativeAdView from the
 * Google Mobile Ads SDK: app icon, body, call-to-action, headline, media, star rating, and the
 * container and layout views around them. inflate produces the root view and passes it to bind,
 * which checks twelve child views in a fixed order, then either returns a complete instance or
 * throws, naming the first missing id. The root is held twice: as the private rootView returned by
 * getRoot and as the public adMobNative field.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.text.DrawableTextView;
import cn.galbelor.live.ui.widgets.MediumBoldTextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import sg.selsavik.R;

public final class LayoutHolderPostAdsBinding implements ViewBinding {
  /**
   * Same object as adMobNative; getRoot returns it typed as NativeAdView.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final AvatarView adAppIcon;

  @NonNull
  public final MediumBoldTextView adBody;

  @NonNull
  public final DrawableTextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final AspectRatioFrameLayout adMobContainer;

  /**
   * Not looked up by id: bind sets it to the root itself, because ViewBindings.findChildViewById
   * searches only the root's children and would never match the root.
   */
  @NonNull
  public final NativeAdView adMobNative;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final CardView cardBody;

  @NonNull
  public final AppCompatImageView more;

  @NonNull
  public final RelativeLayout nativeOuterView;

  @NonNull
  public final LinearLayout topContainer;

  /**
   * Private; only bind calls it, after every argument has been found.
   */
  private LayoutHolderPostAdsBinding(@NonNull NativeAdView rootView, @NonNull AvatarView adAppIcon,
      @NonNull MediumBoldTextView adBody, @NonNull DrawableTextView adCallToAction,
      @NonNull TextView adHeadline, @NonNull MediaView adMedia,
      @NonNull AspectRatioFrameLayout adMobContainer, @NonNull NativeAdView adMobNative,
      @NonNull RatingBar adStars, @NonNull View bottomLine, @NonNull CardView cardBody,
      @NonNull AppCompatImageView more, @NonNull RelativeLayout nativeOuterView,
      @NonNull LinearLayout topContainer) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adMobContainer = adMobContainer;
    this.adMobNative = adMobNative;
    this.adStars = adStars;
    this.bottomLine = bottomLine;
    this.cardBody = cardBody;
    this.more = more;
    this.nativeOuterView = nativeOuterView;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHolderPostAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHolderPostAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated NativeAdView; with true, LayoutInflater would
    // return parent and bind's cast to NativeAdView would fail. parent supplies layout params
    // only, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_holder_post_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHolderPostAdsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out here, leaving id set to the first missing view's id for the error
    // message.
    missingId: {
      id = R.id.ad_app_icon;
      AvatarView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      MediumBoldTextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      DrawableTextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_mob_container;
      AspectRatioFrameLayout adMobContainer = ViewBindings.findChildViewById(rootView, id);
      if (adMobContainer == null) {
        break missingId;
      }

      // The cast sits among the lookups, so a root of another type throws ClassCastException
      // before ad_stars and the later views are checked.
      NativeAdView adMobNative = (NativeAdView) rootView;

      id = R.id.ad_stars;
      RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
      if (adStars == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.card_body;
      CardView cardBody = ViewBindings.findChildViewById(rootView, id);
      if (cardBody == null) {
        break missingId;
      }

      id = R.id.more;
      AppCompatImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.native_outer_view;
      RelativeLayout nativeOuterView = ViewBindings.findChildViewById(rootView, id);
      if (nativeOuterView == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // This cast repeats the one above, so rootView and adMobNative refer to the same view.
      return new LayoutHolderPostAdsBinding((NativeAdView) rootView, adAppIcon, adBody,
          adCallToAction, adHeadline, adMedia, adMobContainer, adMobNative, adStars, bottomLine,
          cardBody, more, nativeOuterView, topContainer);
    }
    // For example, if no view carries ad_stars, id equals R.id.ad_stars here and the message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
