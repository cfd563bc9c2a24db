/*
 * Binds the WhatsApp-login layout: a guide image, a cancel button, a loading animation and a
 * background container, all inside a LinearLayout root. inflate builds the tree and hands it to
 * bind. bind looks up the four children in order and throws, naming the first one missing. The
 * root is exposed twice: getRoot returns rootContainer, while the public rootView field holds the
 * same LinearLayout, because bind passes that one cast view for both.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.lottie.LottieAnimationExView;

import sg.selsavik.R;

public final class ActivityLoginWhatsappBinding implements ViewBinding {
  /**
   * Private handle returned by getRoot; it is the same object as the public rootView field.
   */
  @NonNull
  private final LinearLayout rootContainer;

  @NonNull
  public final AppCompatImageView bigGuide;

  @NonNull
  public final AppCompatImageView btnCancel;

  @NonNull
  public final LottieAnimationExView loadingDot;

  @NonNull
  public final RelativeLayout lowVerBkg;

  /**
   * Public alias of the root, so changes made through it and through getRoot reach one and the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  private ActivityLoginWhatsappBinding(@NonNull LinearLayout rootContainer,
      @NonNull AppCompatImageView bigGuide, @NonNull AppCompatImageView btnCancel,
      @NonNull LottieAnimationExView loadingDot, @NonNull RelativeLayout lowVerBkg,
      @NonNull LinearLayout rootView) {
    this.rootContainer = rootContainer;
    this.bigGuide = bigGuide;
    this.btnCancel = btnCancel;
    this.loadingDot = loadingDot;
    this.lowVerBkg = lowVerBkg;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootContainer;
  }

  @NonNull
  public static ActivityLoginWhatsappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginWhatsappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_whatsapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginWhatsappBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id left at the view
    // that could not be found.
    missingId: {
      id = R.id.big_guide;
      AppCompatImageView bigGuide = ViewBindings.findChildViewById(rootView, id);
      if (bigGuide == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.loading_dot;
      LottieAnimationExView loadingDot = ViewBindings.findChildViewById(rootView, id);
      if (loadingDot == null) {
        break missingId;
      }

      id = R.id.low_ver_bkg;
      RelativeLayout lowVerBkg = ViewBindings.findChildViewById(rootView, id);
      if (lowVerBkg == null) {
        break missingId;
      }

      // The root needs no lookup because it is the bound view itself; only its type is checked,
      // and the cast throws ClassCastException if it is not a LinearLayout.
      LinearLayout rootView1 = (LinearLayout) rootView;

      return new ActivityLoginWhatsappBinding((LinearLayout) rootView, bigGuide, btnCancel,
          loadingDot, lowVerBkg, rootView1);
    }
    // Turns the failing id into its resource name so the message names the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
