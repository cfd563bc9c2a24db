/*
 * Wraps the root of the feed_like_bottom_sheet_dialog layout and gives callers a typed final field
 * for each of its views, so nothing has to be looked up by id later. Either inflate overload
 * builds the view tree and hands it to bind. bind resolves 32 child ids in a fixed order and then
 * calls the private constructor. bind can also be called directly on a tree inflated elsewhere.
 * The root is exposed twice, through getRoot and through likeRootView. If any required id is
 * absent, no binding is built and bind throws instead.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.main.dialog.LikeDialogProgress;
import cn.galbelor.zuiyouLite.widget.AvatarView;

import sg.selsavik.R;

/**
 * Every field is set once in the constructor and never reassigned. If the layout is inflated
 * again, this binding keeps pointing at the old views, and a new one has to be made through bind
 * or inflate.
 */
public final class FeedLikeBottomSheetDialogBinding implements ViewBinding {
  /**
   * Top of the tree and the same object as likeRootView; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * avatar1, delete1, nick1 and memberContainer1 form the first of three numbered sets, and the
   * same pattern repeats with suffixes 2 and 3. Each view in these sets has its own required id
   * lookup, so removing any one of them from the layout makes the whole bind fail.
   */
  @NonNull
  public final AvatarView avatar1;

  @NonNull
  public final AvatarView avatar2;

  @NonNull
  public final AvatarView avatar3;

  @NonNull
  public final LinearLayout changeLogin;

  @NonNull
  public final AppCompatImageView delete1;

  @NonNull
  public final AppCompatImageView delete2;

  @NonNull
  public final AppCompatImageView delete3;

  @NonNull
  public final LinearLayout fastLoginContainer;

  @NonNull
  public final TextView getAccount;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatTextView licence;

  /**
   * Not found by id: bind fills it with the root view cast to RelativeLayout, so it is the same
   * object as rootView.
   */
  @NonNull
  public final RelativeLayout likeRootView;

  @NonNull
  public final AppCompatTextView logedInTitle;

  /**
   * This row and the three loginBy rows after it each pair a RelativeLayout with a TextView from a
   * separate id ending in _title. All eight are required.
   */
  @NonNull
  public final RelativeLayout loginByFacebook;

  @NonNull
  public final TextView loginByFacebookTitle;

  @NonNull
  public final RelativeLayout loginByGoogle;

  @NonNull
  public final TextView loginByGoogleTitle;

  @NonNull
  public final RelativeLayout loginByPhone;

  @NonNull
  public final TextView loginByPhoneTitle;

  @NonNull
  public final RelativeLayout loginByWhatsapp;

  @NonNull
  public final TextView loginByWhatsappTitle;

  @NonNull
  public final LinearLayout loginContainer;

  @NonNull
  public final RelativeLayout memberContainer1;

  @NonNull
  public final RelativeLayout memberContainer2;

  @NonNull
  public final RelativeLayout memberContainer3;

  /**
   * Bound from R.id.nick_1, while nick2 and nick3 come from R.id.nick2 and R.id.nick3. Renaming
   * ids in the layout has to keep this difference in spelling.
   */
  @NonNull
  public final AppCompatTextView nick1;

  @NonNull
  public final AppCompatTextView nick2;

  @NonNull
  public final AppCompatTextView nick3;

  /**
   * progress and progressLoading share the LikeDialogProgress type but come from different ids,
   * progress and progress_loading, so they are separate views.
   */
  @NonNull
  public final LikeDialogProgress progress;

  @NonNull
  public final LikeDialogProgress progressLoading;

  @NonNull
  public final RelativeLayout rlLoginLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so an instance can only come from bind, directly or through inflate, after bind has
   * checked that every argument was found.
   */
  private FeedLikeBottomSheetDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatar1, @NonNull AvatarView avatar2, @NonNull AvatarView avatar3,
      @NonNull LinearLayout changeLogin, @NonNull AppCompatImageView delete1,
      @NonNull AppCompatImageView delete2, @NonNull AppCompatImageView delete3,
      @NonNull LinearLayout fastLoginContainer, @NonNull TextView getAccount,
      @NonNull ImageView ivClose, @NonNull AppCompatTextView licence,
      @NonNull RelativeLayout likeRootView, @NonNull AppCompatTextView logedInTitle,
      @NonNull RelativeLayout loginByFacebook, @NonNull TextView loginByFacebookTitle,
      @NonNull RelativeLayout loginByGoogle, @NonNull TextView loginByGoogleTitle,
      @NonNull RelativeLayout loginByPhone, @NonNull TextView loginByPhoneTitle,
      @NonNull RelativeLayout loginByWhatsapp, @NonNull TextView loginByWhatsappTitle,
      @NonNull LinearLayout loginContainer, @NonNull RelativeLayout memberContainer1,
      @NonNull RelativeLayout memberContainer2, @NonNull RelativeLayout memberContainer3,
      @NonNull AppCompatTextView nick1, @NonNull AppCompatTextView nick2,
      @NonNull AppCompatTextView nick3, @NonNull LikeDialogProgress progress,
      @NonNull LikeDialogProgress progressLoading, @NonNull RelativeLayout rlLoginLayout,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.changeLogin = changeLogin;
    this.delete1 = delete1;
    this.delete2 = delete2;
    this.delete3 = delete3;
    this.fastLoginContainer = fastLoginContainer;
    this.getAccount = getAccount;
    this.ivClose = ivClose;
    this.licence = licence;
    this.likeRootView = likeRootView;
    this.logedInTitle = logedInTitle;
    this.loginByFacebook = loginByFacebook;
    this.loginByFacebookTitle = loginByFacebookTitle;
    this.loginByGoogle = loginByGoogle;
    this.loginByGoogleTitle = loginByGoogleTitle;
    this.loginByPhone = loginByPhone;
    this.loginByPhoneTitle = loginByPhoneTitle;
    this.loginByWhatsapp = loginByWhatsapp;
    this.loginByWhatsappTitle = loginByWhatsappTitle;
    this.loginContainer = loginContainer;
    this.memberContainer1 = memberContainer1;
    this.memberContainer2 = memberContainer2;
    this.memberContainer3 = memberContainer3;
    this.nick1 = nick1;
    this.nick2 = nick2;
    this.nick3 = nick3;
    this.progress = progress;
    this.progressLoading = progressLoading;
    this.rlLoginLayout = rlLoginLayout;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater ignores the layout params declared on the root in
   * XML. The view is returned detached.
   */
  @NonNull
  public static FeedLikeBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it. With
   * attachToParent false, parent only supplies layout params.
   */
  @NonNull
  public static FeedLikeBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own top view rather than parent. bind
    // needs that view, because it casts it to RelativeLayout. Attaching, when asked for, is done
    // separately on the next line.
    View root = inflater.inflate(R.layout.feed_like_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding or throws NullPointerException naming the first missing id. rootView must be
   * a RelativeLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static FeedLikeBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // id is assigned before every lookup, so a break carries the failing id to the throw below. A
    // full pass returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.avatar1;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view that has this id but a different class throws ClassCastException rather than being
      // reported as missing.
      AvatarView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      AvatarView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar3;
      AvatarView avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.change_login;
      LinearLayout changeLogin = ViewBindings.findChildViewById(rootView, id);
      if (changeLogin == null) {
        break missingId;
      }

      id = R.id.delete1;
      AppCompatImageView delete1 = ViewBindings.findChildViewById(rootView, id);
      if (delete1 == null) {
        break missingId;
      }

      id = R.id.delete2;
      AppCompatImageView delete2 = ViewBindings.findChildViewById(rootView, id);
      if (delete2 == null) {
        break missingId;
      }

      id = R.id.delete3;
      AppCompatImageView delete3 = ViewBindings.findChildViewById(rootView, id);
      if (delete3 == null) {
        break missingId;
      }

      id = R.id.fast_login_container;
      LinearLayout fastLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (fastLoginContainer == null) {
        break missingId;
      }

      id = R.id.getAccount;
      TextView getAccount = ViewBindings.findChildViewById(rootView, id);
      if (getAccount == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.licence;
      AppCompatTextView licence = ViewBindings.findChildViewById(rootView, id);
      if (licence == null) {
        break missingId;
      }

      // The root is taken as likeRootView with no lookup or null check. A root that is not a
      // RelativeLayout throws ClassCastException here, but only after the eleven lookups above it
      // have succeeded.
      RelativeLayout likeRootView = (RelativeLayout) rootView;

      id = R.id.loged_in_title;
      AppCompatTextView logedInTitle = ViewBindings.findChildViewById(rootView, id);
      if (logedInTitle == null) {
        break missingId;
      }

      id = R.id.login_by_facebook;
      RelativeLayout loginByFacebook = ViewBindings.findChildViewById(rootView, id);
      if (loginByFacebook == null) {
        break missingId;
      }

      id = R.id.login_by_facebook_title;
      TextView loginByFacebookTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginByFacebookTitle == null) {
        break missingId;
      }

      id = R.id.login_by_google;
      RelativeLayout loginByGoogle = ViewBindings.findChildViewById(rootView, id);
      if (loginByGoogle == null) {
        break missingId;
      }

      id = R.id.login_by_google_title;
      TextView loginByGoogleTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginByGoogleTitle == null) {
        break missingId;
      }

      id = R.id.login_by_phone;
      RelativeLayout loginByPhone = ViewBindings.findChildViewById(rootView, id);
      if (loginByPhone == null) {
        break missingId;
      }

      id = R.id.login_by_phone_title;
      TextView loginByPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginByPhoneTitle == null) {
        break missingId;
      }

      id = R.id.login_by_whatsapp;
      RelativeLayout loginByWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (loginByWhatsapp == null) {
        break missingId;
      }

      id = R.id.login_by_whatsapp_title;
      TextView loginByWhatsappTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginByWhatsappTitle == null) {
        break missingId;
      }

      id = R.id.login_container;
      LinearLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.member_container1;
      RelativeLayout memberContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (memberContainer1 == null) {
        break missingId;
      }

      id = R.id.member_container2;
      RelativeLayout memberContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (memberContainer2 == null) {
        break missingId;
      }

      id = R.id.member_container3;
      RelativeLayout memberContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (memberContainer3 == null) {
        break missingId;
      }

      // Note the underscore in this id, unlike the two nick lookups that follow.
      id = R.id.nick_1;
      AppCompatTextView nick1 = ViewBindings.findChildViewById(rootView, id);
      if (nick1 == null) {
        break missingId;
      }

      id = R.id.nick2;
      AppCompatTextView nick2 = ViewBindings.findChildViewById(rootView, id);
      if (nick2 == null) {
        break missingId;
      }

      id = R.id.nick3;
      AppCompatTextView nick3 = ViewBindings.findChildViewById(rootView, id);
      if (nick3 == null) {
        break missingId;
      }

      id = R.id.progress;
      LikeDialogProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      LikeDialogProgress progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.rl_login_layout;
      RelativeLayout rlLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All 32 lookups succeeded by this point, so every argument is non-null, as the
      // constructor's @NonNull parameters require.
      return new FeedLikeBottomSheetDialogBinding((RelativeLayout) rootView, avatar1, avatar2,
          avatar3, changeLogin, delete1, delete2, delete3, fastLoginContainer, getAccount, ivClose,
          licence, likeRootView, logedInTitle, loginByFacebook, loginByFacebookTitle, loginByGoogle,
          loginByGoogleTitle, loginByPhone, loginByPhoneTitle, loginByWhatsapp, loginByWhatsappTitle,
          loginContainer, memberContainer1, memberContainer2, memberContainer3, nick1, nick2, nick3,
          progress, progressLoading, rlLoginLayout, tvContent, tvTitle);
    }
    // Reached only through a break. getResourceName turns the failing id into a name of the form
    // package:id/entry, so a missing tv_title is reported by its entry name tv_title. An id
    // unknown to the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
