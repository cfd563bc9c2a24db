/*
 * Wraps the layout_live_recharge_dialog resource, whose root is a LinearLayout, and exposes ten
 * typed child references for the dialog's body, list, banner, Lottie animation and text views. The
 * inflate overloads inflate the layout and pass the root to bind. bind resolves the children by id
 * in a fixed order and builds the instance only when all of them exist. Otherwise it throws,
 * naming the first absent id. One reference, mainContentView, is the root itself rather than a
 * child.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.gift.views.TopBannerView;
import cn.galbelor.live.ui.widgets.MediumBoldTextView;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutLiveRechargeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBody;

  @NonNull
  public final View divideView;

  @NonNull
  public final LottieAnimationView lottieFeedbackGuide;

  /**
   * Holds the same object as rootView and getRoot(), not a separate child.
   */
  @NonNull
  public final LinearLayout mainContentView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopBannerView sdvFirstRecharge;

  @NonNull
  public final MediumBoldTextView tvBalance;

  @NonNull
  public final MediumBoldTextView tvBalanceValue;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private LayoutLiveRechargeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBody, @NonNull View divideView,
      @NonNull LottieAnimationView lottieFeedbackGuide, @NonNull LinearLayout mainContentView,
      @NonNull RecyclerView recyclerView, @NonNull TopBannerView sdvFirstRecharge,
      @NonNull MediumBoldTextView tvBalance, @NonNull MediumBoldTextView tvBalanceValue,
      @NonNull TextView tvFeedback, @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.clBody = clBody;
    this.divideView = divideView;
    this.lottieFeedbackGuide = lottieFeedbackGuide;
    this.mainContentView = mainContentView;
    this.recyclerView = recyclerView;
    this.sdvFirstRecharge = sdvFirstRecharge;
    this.tvBalance = tvBalance;
    this.tvBalanceValue = tvBalanceValue;
    this.tvFeedback = tvFeedback;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRechargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRechargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so bind always receives the layout root, never the parent.
    // Attaching is done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_live_recharge_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRechargeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_body;
      // The generic findViewById result is checked against ConstraintLayout at this assignment. A
      // view with this id of another type throws ClassCastException rather than being reported
      // missing.
      ConstraintLayout clBody = rootView.findViewById(id);
      if (clBody == null) {
        break missingId;
      }

      id = R.id.divide_view;
      View divideView = rootView.findViewById(id);
      if (divideView == null) {
        break missingId;
      }

      id = R.id.lottie_feedback_guide;
      LottieAnimationView lottieFeedbackGuide = rootView.findViewById(id);
      if (lottieFeedbackGuide == null) {
        break missingId;
      }

      // Taken by casting the root, not by lookup, so this view can never be reported missing. A
      // root that is not a LinearLayout throws ClassCastException here, before recyclerView and
      // the later ids are checked.
      LinearLayout mainContentView = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sdv_first_recharge;
      TopBannerView sdvFirstRecharge = rootView.findViewById(id);
      if (sdvFirstRecharge == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      MediumBoldTextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_value;
      MediumBoldTextView tvBalanceValue = rootView.findViewById(id);
      if (tvBalanceValue == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as mainContentView.
      return new LayoutLiveRechargeDialogBinding((LinearLayout) rootView, clBody, divideView,
          lottieFeedbackGuide, mainContentView, recyclerView, sdvFirstRecharge, tvBalance,
          tvBalanceValue, tvFeedback, tvTitle);
    }
    // Only the id that triggered the break is named. If both tv_balance and tv_title are absent,
    // the message names tv_balance because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
