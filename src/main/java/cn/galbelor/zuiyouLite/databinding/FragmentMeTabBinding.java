/*
 * Holds typed references to the views of the fragment_me_tab layout, so callers can reach each
 * child without their own findViewById calls. Instances come only from bind, and both inflate
 * overloads end there. inflate builds the view tree from R.layout.fragment_me_tab, and bind looks
 * up each required child by ID, then passes them all to the private constructor in one fixed
 * order. If any lookup comes back null, bind throws instead of returning a partly filled object.
 * So every public field of a returned instance points at a view inside the tree that getRoot
 * returns. The object keeps no other state beyond these final references.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.main.dialog.LikeDialogProgress;
import cn.galbelor.zuiyouLite.ui.me.SingleClickLinearLayout;
import cn.galbelor.zuiyouLite.ui.setting.SettingItemGroup;
import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.banner.Banner;
import cn.galbelor.zuiyouLite.widget.banner.BannerIndicator;
import cn.galbelor.zuiyouLite.widget.lottie.LottieAnimationExView;
import cn.galbelor.zuiyouLite.widget.text.MediumBoldTextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tmall.ultraviewpager.UltraViewPager;

import sg.selsavik.R;

/**
 * Implementing ViewBinding lets code that works with bindings in general ask for the root view
 * through getRoot without knowing this class's fields.
 */
public final class FragmentMeTabBinding implements ViewBinding {
  /**
   * This is the object handed to bind, cast to RelativeLayout. It is the same instance as the
   * public root field, so getRoot() and root are interchangeable.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addLogin;

  @NonNull
  public final LinearLayout auditorTaskShadowLayout;

  /**
   * The indicator and the pager below are separate references with no link made here. Any pairing
   * between them has to be set up by the code that uses this binding.
   */
  @NonNull
  public final BannerIndicator auditorTaskViewIndicator;

  @NonNull
  public final UltraViewPager auditorTaskViewPager;

  /**
   * The plain avatar view is separate from the indexed avatar0 to avatar2 set that follows. A
   * caller that updates one does not touch the others.
   */
  @NonNull
  public final AvatarView avatar;

  /**
   * avatar0 to avatar2, delete0 to delete2, member0 to member2 and nick0 to nick2 each come as
   * three fields indexed 0 to 2. There is no array, so code that works by index must pick the
   * matching field for each index itself.
   */
  @NonNull
  public final AvatarView avatar0;

  @NonNull
  public final AvatarView avatar1;

  @NonNull
  public final AvatarView avatar2;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout bannerContainer;

  /**
   * comment is one of four SingleClickLinearLayout fields, along with download, like and post.
   * Each is looked up by its own ID in bind.
   */
  @NonNull
  public final SingleClickLinearLayout comment;

  @NonNull
  public final AppCompatImageView delete0;

  @NonNull
  public final AppCompatImageView delete1;

  @NonNull
  public final AppCompatImageView delete2;

  @NonNull
  public final SingleClickLinearLayout download;

  /**
   * dynamic and moreContent share the SettingItemGroup type but are bound from different IDs,
   * dynamic and more_content.
   */
  @NonNull
  public final SettingItemGroup dynamic;

  @NonNull
  public final LinearLayout fans;

  @NonNull
  public final AppCompatTextView fansCount;

  @NonNull
  public final LinearLayout fastLogin;

  @NonNull
  public final ConstraintLayout fastLoginUserContainer;

  @NonNull
  public final AppCompatTextView fbLoginTitle;

  @NonNull
  public final LinearLayout follow;

  @NonNull
  public final AppCompatTextView followCount;

  @NonNull
  public final TextView getAccount;

  @NonNull
  public final AppCompatTextView googleLoginTitle;

  @NonNull
  public final MediumBoldTextView growpText;

  @NonNull
  public final LinearLayout growpUp;

  @NonNull
  public final LinearLayout guest;

  /**
   * guestContainer is a RelativeLayout bound from guest_container, distinct from the LinearLayout
   * guest field bound from guest.
   */
  @NonNull
  public final RelativeLayout guestContainer;

  @NonNull
  public final FrameLayout layoutSettingSecurityAlert;

  @NonNull
  public final SingleClickLinearLayout like;

  @NonNull
  public final LottieAnimationExView liveColumnAnim;

  @NonNull
  public final AppCompatTextView logedInTitle;

  @NonNull
  public final LinearLayout loginByFacebook;

  @NonNull
  public final LinearLayout loginByGoogle;

  @NonNull
  public final LinearLayout loginByPhone;

  @NonNull
  public final LinearLayout loginByWa;

  @NonNull
  public final LinearLayout loginLoading;

  @NonNull
  public final LinearLayout loginWayContainer;

  @NonNull
  public final RelativeLayout member0;

  @NonNull
  public final RelativeLayout member1;

  @NonNull
  public final RelativeLayout member2;

  @NonNull
  public final SettingItemGroup moreContent;

  @NonNull
  public final NickView nick;

  @NonNull
  public final NickView nick0;

  @NonNull
  public final NickView nick1;

  @NonNull
  public final NickView nick2;

  @NonNull
  public final AppCompatTextView phLoginTitle;

  @NonNull
  public final SingleClickLinearLayout post;

  @NonNull
  public final AppCompatImageView profileIncomplete;

  @NonNull
  public final LikeDialogProgress progress;

  @NonNull
  public final AppCompatTextView progressPrivicyPolicy;

  /**
   * refresh is looked up like any other child, so the SmartRefreshLayout sits somewhere below the
   * root RelativeLayout rather than being the root itself.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * root is not looked up by ID. bind fills it by casting the root view, so it is the very object
   * that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AspectRatioFrameLayout space;

  @NonNull
  public final LinearLayout user;

  @NonNull
  public final AppCompatTextView waLoginTitle;

  private FragmentMeTabBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout addLogin,
      @NonNull LinearLayout auditorTaskShadowLayout,
      @NonNull BannerIndicator auditorTaskViewIndicator,
      @NonNull UltraViewPager auditorTaskViewPager, @NonNull AvatarView avatar,
      @NonNull AvatarView avatar0, @NonNull AvatarView avatar1, @NonNull AvatarView avatar2,
      @NonNull Banner banner, @NonNull ConstraintLayout bannerContainer,
      @NonNull SingleClickLinearLayout comment, @NonNull AppCompatImageView delete0,
      @NonNull AppCompatImageView delete1, @NonNull AppCompatImageView delete2,
      @NonNull SingleClickLinearLayout download, @NonNull SettingItemGroup dynamic,
      @NonNull LinearLayout fans, @NonNull AppCompatTextView fansCount,
      @NonNull LinearLayout fastLogin, @NonNull ConstraintLayout fastLoginUserContainer,
      @NonNull AppCompatTextView fbLoginTitle, @NonNull LinearLayout follow,
      @NonNull AppCompatTextView followCount, @NonNull TextView getAccount,
      @NonNull AppCompatTextView googleLoginTitle, @NonNull MediumBoldTextView growpText,
      @NonNull LinearLayout growpUp, @NonNull LinearLayout guest,
      @NonNull RelativeLayout guestContainer, @NonNull FrameLayout layoutSettingSecurityAlert,
      @NonNull SingleClickLinearLayout like, @NonNull LottieAnimationExView liveColumnAnim,
      @NonNull AppCompatTextView logedInTitle, @NonNull LinearLayout loginByFacebook,
      @NonNull LinearLayout loginByGoogle, @NonNull LinearLayout loginByPhone,
      @NonNull LinearLayout loginByWa, @NonNull LinearLayout loginLoading,
      @NonNull LinearLayout loginWayContainer, @NonNull RelativeLayout member0,
      @NonNull RelativeLayout member1, @NonNull RelativeLayout member2,
      @NonNull SettingItemGroup moreContent, @NonNull NickView nick, @NonNull NickView nick0,
      @NonNull NickView nick1, @NonNull NickView nick2, @NonNull AppCompatTextView phLoginTitle,
      @NonNull SingleClickLinearLayout post, @NonNull AppCompatImageView profileIncomplete,
      @NonNull LikeDialogProgress progress, @NonNull AppCompatTextView progressPrivicyPolicy,
      @NonNull SmartRefreshLayout refresh, @NonNull RelativeLayout root,
      @NonNull AspectRatioFrameLayout space, @NonNull LinearLayout user,
      @NonNull AppCompatTextView waLoginTitle) {
    // Each assignment copies one parameter into the field of the same name. The parameter order
    // has to match the argument list built at the end of bind.
    this.rootView = rootView;
    this.addLogin = addLogin;
    this.auditorTaskShadowLayout = auditorTaskShadowLayout;
    this.auditorTaskViewIndicator = auditorTaskViewIndicator;
    this.auditorTaskViewPager = auditorTaskViewPager;
    this.avatar = avatar;
    this.avatar0 = avatar0;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.banner = banner;
    this.bannerContainer = bannerContainer;
    this.comment = comment;
    this.delete0 = delete0;
    this.delete1 = delete1;
    this.delete2 = delete2;
    this.download = download;
    this.dynamic = dynamic;
    this.fans = fans;
    this.fansCount = fansCount;
    this.fastLogin = fastLogin;
    this.fastLoginUserContainer = fastLoginUserContainer;
    this.fbLoginTitle = fbLoginTitle;
    this.follow = follow;
    this.followCount = followCount;
    this.getAccount = getAccount;
    this.googleLoginTitle = googleLoginTitle;
    this.growpText = growpText;
    this.growpUp = growpUp;
    this.guest = guest;
    this.guestContainer = guestContainer;
    this.layoutSettingSecurityAlert = layoutSettingSecurityAlert;
    this.like = like;
    this.liveColumnAnim = liveColumnAnim;
    this.logedInTitle = logedInTitle;
    this.loginByFacebook = loginByFacebook;
    this.loginByGoogle = loginByGoogle;
    this.loginByPhone = loginByPhone;
    this.loginByWa = loginByWa;
    this.loginLoading = loginLoading;
    this.loginWayContainer = loginWayContainer;
    this.member0 = member0;
    this.member1 = member1;
    this.member2 = member2;
    this.moreContent = moreContent;
    this.nick = nick;
    this.nick0 = nick0;
    this.nick1 = nick1;
    this.nick2 = nick2;
    this.phLoginTitle = phLoginTitle;
    this.post = post;
    this.profileIncomplete = profileIncomplete;
    this.progress = progress;
    this.progressPrivicyPolicy = progressPrivicyPolicy;
    this.refresh = refresh;
    this.root = root;
    this.space = space;
    this.user = user;
    this.waLoginTitle = waLoginTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This returns the view passed to bind, not a fresh lookup. For inflate-created bindings it is
    // the root element of fragment_me_tab.
    return rootView;
  }

  @NonNull
  public static FragmentMeTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no parent to build layout params from, so the
    // root element's layout_ attributes are not turned into params here. The view comes back
    // unattached, with attachToParent fixed at false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call always inflates with attachToRoot false, even when attaching. With true,
    // LayoutInflater would return the parent instead of the layout's root, and bind would then
    // search and cast the wrong view. Passing parent still lets the inflater build matching layout
    // params for the root.
    View root = inflater.inflate(R.layout.fragment_me_tab, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The view is added after inflation, so it already carries the params made from
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths go through the same lookups, so a layout missing a required ID fails here
    // with the same exception bind gives.
    return bind(root);
  }

  @NonNull
  public static FragmentMeTabBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the ID
    // whose lookup just failed. The throw at the end uses it to name that view.
    int id;
    // Each lookup sets id, queries the tree, and leaves the block on null. The return inside the
    // block is reached only when all lookups succeed. Any break skips the constructor and falls
    // through to the throw, so callers either get a full binding or an exception, never a partial
    // one.
    missingId: {
      id = R.id.add_login;
      // findChildViewById returns null when no matching view is found, and that null is the only
      // thing that triggers the break. Lookups run in the same order as the fields, so when
      // several IDs are missing, the first one in that order is the one reported.
      LinearLayout addLogin = ViewBindings.findChildViewById(rootView, id);
      if (addLogin == null) {
        break missingId;
      }

      id = R.id.auditor_task_shadow_layout;
      // For example, if add_login is found but auditor_task_shadow_layout is absent, id equals
      // R.id.auditor_task_shadow_layout when the break runs. The message then names that entry,
      // not add_login.
      LinearLayout auditorTaskShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (auditorTaskShadowLayout == null) {
        break missingId;
      }

      id = R.id.auditor_task_view_indicator;
      BannerIndicator auditorTaskViewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (auditorTaskViewIndicator == null) {
        break missingId;
      }

      id = R.id.auditor_task_view_pager;
      UltraViewPager auditorTaskViewPager = ViewBindings.findChildViewById(rootView, id);
      if (auditorTaskViewPager == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar0;
      AvatarView avatar0 = ViewBindings.findChildViewById(rootView, id);
      if (avatar0 == null) {
        break missingId;
      }

      id = R.id.avatar1;
      AvatarView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      AvatarView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_container;
      ConstraintLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.comment;
      SingleClickLinearLayout comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.delete0;
      AppCompatImageView delete0 = ViewBindings.findChildViewById(rootView, id);
      if (delete0 == null) {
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

      id = R.id.download;
      SingleClickLinearLayout download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.dynamic;
      SettingItemGroup dynamic = ViewBindings.findChildViewById(rootView, id);
      if (dynamic == null) {
        break missingId;
      }

      id = R.id.fans;
      LinearLayout fans = ViewBindings.findChildViewById(rootView, id);
      if (fans == null) {
        break missingId;
      }

      id = R.id.fans_count;
      AppCompatTextView fansCount = ViewBindings.findChildViewById(rootView, id);
      if (fansCount == null) {
        break missingId;
      }

      id = R.id.fast_login;
      LinearLayout fastLogin = ViewBindings.findChildViewById(rootView, id);
      if (fastLogin == null) {
        break missingId;
      }

      id = R.id.fast_login_user_container;
      ConstraintLayout fastLoginUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (fastLoginUserContainer == null) {
        break missingId;
      }

      id = R.id.fb_login_title;
      AppCompatTextView fbLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (fbLoginTitle == null) {
        break missingId;
      }

      id = R.id.follow;
      LinearLayout follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.follow_count;
      AppCompatTextView followCount = ViewBindings.findChildViewById(rootView, id);
      if (followCount == null) {
        break missingId;
      }

      // getAccount, growpText and growpUp use camel-case resource IDs where most others use
      // underscores. A renamed ID in the layout must be matched here or the lookup returns null
      // and bind throws.
      id = R.id.getAccount;
      TextView getAccount = ViewBindings.findChildViewById(rootView, id);
      if (getAccount == null) {
        break missingId;
      }

      id = R.id.google_login_title;
      AppCompatTextView googleLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginTitle == null) {
        break missingId;
      }

      id = R.id.growpText;
      MediumBoldTextView growpText = ViewBindings.findChildViewById(rootView, id);
      if (growpText == null) {
        break missingId;
      }

      id = R.id.growpUp;
      LinearLayout growpUp = ViewBindings.findChildViewById(rootView, id);
      if (growpUp == null) {
        break missingId;
      }

      id = R.id.guest;
      LinearLayout guest = ViewBindings.findChildViewById(rootView, id);
      if (guest == null) {
        break missingId;
      }

      id = R.id.guest_container;
      RelativeLayout guestContainer = ViewBindings.findChildViewById(rootView, id);
      if (guestContainer == null) {
        break missingId;
      }

      id = R.id.layout_setting_security_alert;
      FrameLayout layoutSettingSecurityAlert = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingSecurityAlert == null) {
        break missingId;
      }

      id = R.id.like;
      SingleClickLinearLayout like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.live_column_anim;
      LottieAnimationExView liveColumnAnim = ViewBindings.findChildViewById(rootView, id);
      if (liveColumnAnim == null) {
        break missingId;
      }

      id = R.id.loged_in_title;
      AppCompatTextView logedInTitle = ViewBindings.findChildViewById(rootView, id);
      if (logedInTitle == null) {
        break missingId;
      }

      id = R.id.login_by_facebook;
      LinearLayout loginByFacebook = ViewBindings.findChildViewById(rootView, id);
      if (loginByFacebook == null) {
        break missingId;
      }

      id = R.id.login_by_google;
      LinearLayout loginByGoogle = ViewBindings.findChildViewById(rootView, id);
      if (loginByGoogle == null) {
        break missingId;
      }

      id = R.id.login_by_phone;
      LinearLayout loginByPhone = ViewBindings.findChildViewById(rootView, id);
      if (loginByPhone == null) {
        break missingId;
      }

      id = R.id.login_by_wa;
      LinearLayout loginByWa = ViewBindings.findChildViewById(rootView, id);
      if (loginByWa == null) {
        break missingId;
      }

      id = R.id.login_loading;
      LinearLayout loginLoading = ViewBindings.findChildViewById(rootView, id);
      if (loginLoading == null) {
        break missingId;
      }

      id = R.id.login_way_container;
      LinearLayout loginWayContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginWayContainer == null) {
        break missingId;
      }

      id = R.id.member0;
      RelativeLayout member0 = ViewBindings.findChildViewById(rootView, id);
      if (member0 == null) {
        break missingId;
      }

      id = R.id.member1;
      RelativeLayout member1 = ViewBindings.findChildViewById(rootView, id);
      if (member1 == null) {
        break missingId;
      }

      id = R.id.member2;
      RelativeLayout member2 = ViewBindings.findChildViewById(rootView, id);
      if (member2 == null) {
        break missingId;
      }

      id = R.id.more_content;
      SettingItemGroup moreContent = ViewBindings.findChildViewById(rootView, id);
      if (moreContent == null) {
        break missingId;
      }

      id = R.id.nick;
      NickView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.nick0;
      NickView nick0 = ViewBindings.findChildViewById(rootView, id);
      if (nick0 == null) {
        break missingId;
      }

      id = R.id.nick1;
      NickView nick1 = ViewBindings.findChildViewById(rootView, id);
      if (nick1 == null) {
        break missingId;
      }

      id = R.id.nick2;
      NickView nick2 = ViewBindings.findChildViewById(rootView, id);
      if (nick2 == null) {
        break missingId;
      }

      id = R.id.ph_login_title;
      AppCompatTextView phLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (phLoginTitle == null) {
        break missingId;
      }

      id = R.id.post;
      SingleClickLinearLayout post = ViewBindings.findChildViewById(rootView, id);
      if (post == null) {
        break missingId;
      }

      id = R.id.profile_incomplete;
      AppCompatImageView profileIncomplete = ViewBindings.findChildViewById(rootView, id);
      if (profileIncomplete == null) {
        break missingId;
      }

      id = R.id.progress;
      LikeDialogProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_privicy_policy;
      AppCompatTextView progressPrivicyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (progressPrivicyPolicy == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // No lookup is made for root. The passed view is cast straight to RelativeLayout, so a root
      // of any other type fails here with ClassCastException rather than the missing-view
      // exception. Any missing view in the checks above is still reported first.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.space;
      // The lookups after the root cast follow the same pattern. A null result still breaks with
      // id set to this entry, so a missing space view is reported by name.
      AspectRatioFrameLayout space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.user;
      LinearLayout user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.wa_login_title;
      AppCompatTextView waLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (waLoginTitle == null) {
        break missingId;
      }

      // Many parameters share a type, with over a dozen LinearLayout and AppCompatTextView
      // arguments. A misordered argument would still compile but would bind the wrong view to a
      // field. So any added or removed view needs its field, parameter, assignment, lookup and
      // argument kept at the same position.
      return new FragmentMeTabBinding((RelativeLayout) rootView, addLogin, auditorTaskShadowLayout,
          auditorTaskViewIndicator, auditorTaskViewPager, avatar, avatar0, avatar1, avatar2, banner,
          bannerContainer, comment, delete0, delete1, delete2, download, dynamic, fans, fansCount,
          fastLogin, fastLoginUserContainer, fbLoginTitle, follow, followCount, getAccount,
          googleLoginTitle, growpText, growpUp, guest, guestContainer, layoutSettingSecurityAlert,
          like, liveColumnAnim, logedInTitle, loginByFacebook, loginByGoogle, loginByPhone,
          loginByWa, loginLoading, loginWayContainer, member0, member1, member2, moreContent, nick,
          nick0, nick1, nick2, phLoginTitle, post, profileIncomplete, progress,
          progressPrivicyPolicy, refresh, root, space, user, waLoginTitle);
    }
    // getResourceName turns the failed numeric ID into the package:type/entry form, so the message
    // names the missing view. The ID always comes from R.id, so it resolves against this view's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown here on purpose to report a missing required view. It is not
    // a dereference of null, and callers that catch it get the resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
