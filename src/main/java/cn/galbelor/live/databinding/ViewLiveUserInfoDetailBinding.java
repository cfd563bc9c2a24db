/*
 * Gives typed, non-null references to the views inside the view_live_user_info_detail layout, so
 * callers need not look them up one by one. Both inflate overloads build the layout and hand its
 * root to bind. bind looks up all twenty-nine child views by id, stops at the first one it cannot
 * find and throws with that id's resource name, and otherwise passes every reference to the
 * private constructor. All fields are final and set once, so a binding stays tied to the single
 * view tree it was made from.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.widgets.LiveMedalViewGroup;
import cn.galbelor.live.ui.widgets.MediumBoldTextView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewLiveUserInfoDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the very view handed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bnLiveToManage;

  @NonNull
  public final TextView bnLiveToReport;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivManagerBadge;

  @NonNull
  public final ImageView ivRedBag;

  /**
   * The four count values are MediumBoldTextView while the matching labelTitle fields are plain
   * TextView; bind assigns each lookup to its declared type, so changing a view's class in the
   * layout means changing it here too.
   */
  @NonNull
  public final MediumBoldTextView labelLiveAttentionCount;

  @NonNull
  public final MediumBoldTextView labelLiveExpenseCount;

  @NonNull
  public final MediumBoldTextView labelLiveFansCount;

  @NonNull
  public final MediumBoldTextView labelLiveIncomeCount;

  @NonNull
  public final TextView labelTitleAttentionCount;

  @NonNull
  public final TextView labelTitleExpenseCount;

  @NonNull
  public final TextView labelTitleFansCount;

  @NonNull
  public final TextView labelTitleIncomeCount;

  @NonNull
  public final TextView labelUserSignature;

  @NonNull
  public final MediumBoldTextView labelUsername;

  @NonNull
  public final LinearLayout llIcons;

  @NonNull
  public final LinearLayout llInteractContainer;

  @NonNull
  public final LinearLayout llLiveFansCall;

  @NonNull
  public final LinearLayout llLiveMessageStartChat;

  /**
   * Typed as LiveMedalViewGroup, so the view under ll_medal_container must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final LiveMedalViewGroup llMedalContainer;

  /**
   * SimpleDraweeView is Fresco's image view; this class only holds the references to the five of
   * them and sets no image.
   */
  @NonNull
  public final SimpleDraweeView sdvFrame;

  @NonNull
  public final SimpleDraweeView sdvLeftBanner;

  @NonNull
  public final SimpleDraweeView sdvRightBanner;

  @NonNull
  public final SimpleDraweeView sdvUserLevel;

  /**
   * Typed as AppCompatTextView rather than TextView, so the view under tv_cocoid must be an
   * AppCompatTextView or a subclass.
   */
  @NonNull
  public final AppCompatTextView tvCocoid;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvGoRoom;

  @NonNull
  public final SimpleDraweeView vBg;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the body just stores each reference.
   */
  private ViewLiveUserInfoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bnLiveToManage, @NonNull TextView bnLiveToReport,
      @NonNull ImageView imageAvatar, @NonNull ImageView ivGender, @NonNull ImageView ivManagerBadge,
      @NonNull ImageView ivRedBag, @NonNull MediumBoldTextView labelLiveAttentionCount,
      @NonNull MediumBoldTextView labelLiveExpenseCount,
      @NonNull MediumBoldTextView labelLiveFansCount,
      @NonNull MediumBoldTextView labelLiveIncomeCount, @NonNull TextView labelTitleAttentionCount,
      @NonNull TextView labelTitleExpenseCount, @NonNull TextView labelTitleFansCount,
      @NonNull TextView labelTitleIncomeCount, @NonNull TextView labelUserSignature,
      @NonNull MediumBoldTextView labelUsername, @NonNull LinearLayout llIcons,
      @NonNull LinearLayout llInteractContainer, @NonNull LinearLayout llLiveFansCall,
      @NonNull LinearLayout llLiveMessageStartChat, @NonNull LiveMedalViewGroup llMedalContainer,
      @NonNull SimpleDraweeView sdvFrame, @NonNull SimpleDraweeView sdvLeftBanner,
      @NonNull SimpleDraweeView sdvRightBanner, @NonNull SimpleDraweeView sdvUserLevel,
      @NonNull AppCompatTextView tvCocoid, @NonNull TextView tvFollow, @NonNull TextView tvGoRoom,
      @NonNull SimpleDraweeView vBg) {
    this.rootView = rootView;
    this.bnLiveToManage = bnLiveToManage;
    this.bnLiveToReport = bnLiveToReport;
    this.imageAvatar = imageAvatar;
    this.ivGender = ivGender;
    this.ivManagerBadge = ivManagerBadge;
    this.ivRedBag = ivRedBag;
    this.labelLiveAttentionCount = labelLiveAttentionCount;
    this.labelLiveExpenseCount = labelLiveExpenseCount;
    this.labelLiveFansCount = labelLiveFansCount;
    this.labelLiveIncomeCount = labelLiveIncomeCount;
    this.labelTitleAttentionCount = labelTitleAttentionCount;
    this.labelTitleExpenseCount = labelTitleExpenseCount;
    this.labelTitleFansCount = labelTitleFansCount;
    this.labelTitleIncomeCount = labelTitleIncomeCount;
    this.labelUserSignature = labelUserSignature;
    this.labelUsername = labelUsername;
    this.llIcons = llIcons;
    this.llInteractContainer = llInteractContainer;
    this.llLiveFansCall = llLiveFansCall;
    this.llLiveMessageStartChat = llLiveMessageStartChat;
    this.llMedalContainer = llMedalContainer;
    this.sdvFrame = sdvFrame;
    this.sdvLeftBanner = sdvLeftBanner;
    this.sdvRightBanner = sdvRightBanner;
    this.sdvUserLevel = sdvUserLevel;
    this.tvCocoid = tvCocoid;
    this.tvFollow = tvFollow;
    this.tvGoRoom = tvGoRoom;
    this.vBg = vBg;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has nothing to build layout params from and ignores
   * the root's layout_ attributes; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ViewLiveUserInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveUserInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false: the parent only supplies layout params, and the call then
    // returns the layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.view_live_user_info_detail, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing, the exception is thrown with
    // root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout's children; rootView must itself be a
   * ConstraintLayout because the success path casts it.
   */
  @NonNull
  public static ViewLiveUserInfoDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes id before searching, so a break leaves id naming the view not found; a
    // complete pass returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // Lookups run in a fixed order and only the first absent view is reported; e.g. if both
      // iv_gender and tv_follow are absent, the message names iv_gender and tv_follow is never
      // searched.
      id = R.id.bn_live_to_manage;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type, so a view of the wrong class throws ClassCastException here rather than the
      // missing-id error.
      TextView bnLiveToManage = rootView.findViewById(id);
      if (bnLiveToManage == null) {
        break missingId;
      }

      id = R.id.bn_live_to_report;
      TextView bnLiveToReport = rootView.findViewById(id);
      if (bnLiveToReport == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = rootView.findViewById(id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_manager_badge;
      ImageView ivManagerBadge = rootView.findViewById(id);
      if (ivManagerBadge == null) {
        break missingId;
      }

      id = R.id.iv_red_bag;
      ImageView ivRedBag = rootView.findViewById(id);
      if (ivRedBag == null) {
        break missingId;
      }

      id = R.id.label_live_attention_count;
      MediumBoldTextView labelLiveAttentionCount = rootView.findViewById(id);
      if (labelLiveAttentionCount == null) {
        break missingId;
      }

      id = R.id.label_live_expense_count;
      MediumBoldTextView labelLiveExpenseCount = rootView.findViewById(id);
      if (labelLiveExpenseCount == null) {
        break missingId;
      }

      id = R.id.label_live_fans_count;
      MediumBoldTextView labelLiveFansCount = rootView.findViewById(id);
      if (labelLiveFansCount == null) {
        break missingId;
      }

      id = R.id.label_live_income_count;
      MediumBoldTextView labelLiveIncomeCount = rootView.findViewById(id);
      if (labelLiveIncomeCount == null) {
        break missingId;
      }

      id = R.id.label_title_attention_count;
      TextView labelTitleAttentionCount = rootView.findViewById(id);
      if (labelTitleAttentionCount == null) {
        break missingId;
      }

      id = R.id.label_title_expense_count;
      TextView labelTitleExpenseCount = rootView.findViewById(id);
      if (labelTitleExpenseCount == null) {
        break missingId;
      }

      id = R.id.label_title_fans_count;
      TextView labelTitleFansCount = rootView.findViewById(id);
      if (labelTitleFansCount == null) {
        break missingId;
      }

      id = R.id.label_title_income_count;
      TextView labelTitleIncomeCount = rootView.findViewById(id);
      if (labelTitleIncomeCount == null) {
        break missingId;
      }

      id = R.id.label_user_signature;
      TextView labelUserSignature = rootView.findViewById(id);
      if (labelUserSignature == null) {
        break missingId;
      }

      id = R.id.label_username;
      MediumBoldTextView labelUsername = rootView.findViewById(id);
      if (labelUsername == null) {
        break missingId;
      }

      id = R.id.ll_icons;
      LinearLayout llIcons = rootView.findViewById(id);
      if (llIcons == null) {
        break missingId;
      }

      id = R.id.ll_interact_container;
      LinearLayout llInteractContainer = rootView.findViewById(id);
      if (llInteractContainer == null) {
        break missingId;
      }

      id = R.id.ll_live_fans_call;
      LinearLayout llLiveFansCall = rootView.findViewById(id);
      if (llLiveFansCall == null) {
        break missingId;
      }

      id = R.id.ll_live_message_start_chat;
      LinearLayout llLiveMessageStartChat = rootView.findViewById(id);
      if (llLiveMessageStartChat == null) {
        break missingId;
      }

      id = R.id.ll_medal_container;
      LiveMedalViewGroup llMedalContainer = rootView.findViewById(id);
      if (llMedalContainer == null) {
        break missingId;
      }

      id = R.id.sdv_frame;
      SimpleDraweeView sdvFrame = rootView.findViewById(id);
      if (sdvFrame == null) {
        break missingId;
      }

      id = R.id.sdv_left_banner;
      SimpleDraweeView sdvLeftBanner = rootView.findViewById(id);
      if (sdvLeftBanner == null) {
        break missingId;
      }

      id = R.id.sdv_right_banner;
      SimpleDraweeView sdvRightBanner = rootView.findViewById(id);
      if (sdvRightBanner == null) {
        break missingId;
      }

      id = R.id.sdv_user_level;
      SimpleDraweeView sdvUserLevel = rootView.findViewById(id);
      if (sdvUserLevel == null) {
        break missingId;
      }

      id = R.id.tv_cocoid;
      AppCompatTextView tvCocoid = rootView.findViewById(id);
      if (tvCocoid == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_go_room;
      TextView tvGoRoom = rootView.findViewById(id);
      if (tvGoRoom == null) {
        break missingId;
      }

      id = R.id.v_bg;
      SimpleDraweeView vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after every
      // child was found.
      return new ViewLiveUserInfoDetailBinding((ConstraintLayout) rootView, bnLiveToManage,
          bnLiveToReport, imageAvatar, ivGender, ivManagerBadge, ivRedBag,
          labelLiveAttentionCount, labelLiveExpenseCount, labelLiveFansCount, labelLiveIncomeCount,
          labelTitleAttentionCount, labelTitleExpenseCount, labelTitleFansCount,
          labelTitleIncomeCount, labelUserSignature, labelUsername, llIcons, llInteractContainer,
          llLiveFansCall, llLiveMessageStartChat, llMedalContainer, sdvFrame, sdvLeftBanner,
          sdvRightBanner, sdvUserLevel, tvCocoid, tvFollow, tvGoRoom, vBg);
    }
    // Reached only through a break; getResourceName turns the integer id into its
    // package:type/name form for the message, and itself throws Resources.NotFoundException for an
    // unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: one absent view makes the whole bind fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
