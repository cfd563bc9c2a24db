/*
 * Binds the profile-editing screen layout to typed view references. Inflate builds the tree, bind
 * finds each required child by id, and the private constructor stores them. The views cover
 * nickname and signature inputs with their size and title labels, male and female gender choices,
 * birth, background and avatar, plus the nav bar and action texts. The LinearLayout root is also
 * exposed as a field of its own. Bind either returns a binding whose fields are all non-null or
 * throws naming the first view it could not find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import sg.selsavik.R;

/**
 * Fields are final and set once in the constructor, so a binding keeps pointing at the same views
 * for its whole life.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView birth;

  @NonNull
  public final AppCompatTextView done;

  @NonNull
  public final LinearLayout editBgChange;

  @NonNull
  public final ImageView editBgImage;

  @NonNull
  public final AvatarView editProfileAvatar;

  @NonNull
  public final AppCompatTextView editProfileFemale;

  @NonNull
  public final AppCompatImageView editProfileFemaleBg;

  @NonNull
  public final FrameLayout editProfileFemaleLayout;

  @NonNull
  public final AppCompatTextView editProfileMale;

  @NonNull
  public final AppCompatImageView editProfileMaleBg;

  @NonNull
  public final FrameLayout editProfileMaleLayout;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout editProfileRoot;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final AppCompatEditText nick;

  @NonNull
  public final AppCompatTextView nickSize;

  @NonNull
  public final AppCompatTextView save;

  @NonNull
  public final AppCompatEditText sign;

  @NonNull
  public final AppCompatTextView signSize;

  @NonNull
  public final AppCompatTextView signTitle;

  @NonNull
  public final AppCompatTextView skip;

  @NonNull
  public final AppCompatTextView titleBirth;

  @NonNull
  public final AppCompatTextView titleGender;

  @NonNull
  public final AppCompatTextView titleNick;

  @NonNull
  public final AppCompatTextView titleNickError;

  /**
   * Arguments are matched only by position and type. Most are AppCompatTextView, so a swapped pair
   * here or in bind's call would still compile and silently bind the wrong views.
   */
  private ActivityEditProfileBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView birth, @NonNull AppCompatTextView done,
      @NonNull LinearLayout editBgChange, @NonNull ImageView editBgImage,
      @NonNull AvatarView editProfileAvatar, @NonNull AppCompatTextView editProfileFemale,
      @NonNull AppCompatImageView editProfileFemaleBg, @NonNull FrameLayout editProfileFemaleLayout,
      @NonNull AppCompatTextView editProfileMale, @NonNull AppCompatImageView editProfileMaleBg,
      @NonNull FrameLayout editProfileMaleLayout, @NonNull LinearLayout editProfileRoot,
      @NonNull CommonNavBar navBar, @NonNull AppCompatEditText nick,
      @NonNull AppCompatTextView nickSize, @NonNull AppCompatTextView save,
      @NonNull AppCompatEditText sign, @NonNull AppCompatTextView signSize,
      @NonNull AppCompatTextView signTitle, @NonNull AppCompatTextView skip,
      @NonNull AppCompatTextView titleBirth, @NonNull AppCompatTextView titleGender,
      @NonNull AppCompatTextView titleNick, @NonNull AppCompatTextView titleNickError) {
    this.rootView = rootView;
    this.birth = birth;
    this.done = done;
    this.editBgChange = editBgChange;
    this.editBgImage = editBgImage;
    this.editProfileAvatar = editProfileAvatar;
    this.editProfileFemale = editProfileFemale;
    this.editProfileFemaleBg = editProfileFemaleBg;
    this.editProfileFemaleLayout = editProfileFemaleLayout;
    this.editProfileMale = editProfileMale;
    this.editProfileMaleBg = editProfileMaleBg;
    this.editProfileMaleLayout = editProfileMaleLayout;
    this.editProfileRoot = editProfileRoot;
    this.navBar = navBar;
    this.nick = nick;
    this.nickSize = nickSize;
    this.save = save;
    this.sign = sign;
    this.signSize = signSize;
    this.signTitle = signTitle;
    this.skip = skip;
    this.titleBirth = titleBirth;
    this.titleGender = titleGender;
    this.titleNick = titleNick;
    this.titleNickError = titleNickError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, for callers that will set the root as content
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachToRoot is false so attaching stays under this
    // method's control. A true attachToParent with a null parent throws a NullPointerException on
    // the next line.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // The view is added before bind runs, so it is attached even when bind then throws for a
    // missing view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks out with id naming that view, so the error reports the
    // first missing view in this order. Reaching the return means all twenty-three lookups
    // succeeded.
    missingId: {
      // id is set before each lookup so that any break leaves it pointing at the view that was
      // absent.
      id = R.id.birth;
      AppCompatTextView birth = ViewBindings.findChildViewById(rootView, R.id.birth);
      if (birth == null) {
        break missingId;
      }

      id = R.id.done;
      AppCompatTextView done = ViewBindings.findChildViewById(rootView, R.id.done);
      if (done == null) {
        break missingId;
      }

      id = R.id.edit_bg_change;
      LinearLayout editBgChange = ViewBindings.findChildViewById(rootView, R.id.edit_bg_change);
      if (editBgChange == null) {
        break missingId;
      }

      id = R.id.edit_bg_image;
      ImageView editBgImage = ViewBindings.findChildViewById(rootView, R.id.edit_bg_image);
      if (editBgImage == null) {
        break missingId;
      }

      id = R.id.edit_profile_avatar;
      AvatarView editProfileAvatar = ViewBindings.findChildViewById(rootView, R.id.edit_profile_avatar);
      if (editProfileAvatar == null) {
        break missingId;
      }

      id = R.id.edit_profile_female;
      AppCompatTextView editProfileFemale = ViewBindings.findChildViewById(rootView, R.id.edit_profile_female);
      if (editProfileFemale == null) {
        break missingId;
      }

      id = R.id.edit_profile_female_bg;
      AppCompatImageView editProfileFemaleBg = ViewBindings.findChildViewById(rootView, R.id.edit_profile_female_bg);
      if (editProfileFemaleBg == null) {
        break missingId;
      }

      id = R.id.edit_profile_female_layout;
      FrameLayout editProfileFemaleLayout = ViewBindings.findChildViewById(rootView, R.id.edit_profile_female_layout);
      if (editProfileFemaleLayout == null) {
        break missingId;
      }

      id = R.id.edit_profile_male;
      AppCompatTextView editProfileMale = ViewBindings.findChildViewById(rootView, R.id.edit_profile_male);
      if (editProfileMale == null) {
        break missingId;
      }

      id = R.id.edit_profile_male_bg;
      AppCompatImageView editProfileMaleBg = ViewBindings.findChildViewById(rootView, R.id.edit_profile_male_bg);
      if (editProfileMaleBg == null) {
        break missingId;
      }

      id = R.id.edit_profile_male_layout;
      FrameLayout editProfileMaleLayout = ViewBindings.findChildViewById(rootView, R.id.edit_profile_male_layout);
      if (editProfileMaleLayout == null) {
        break missingId;
      }

      // The root is cast here, after the first eleven lookups. A non-LinearLayout root therefore
      // throws ClassCastException at this point if those views exist. id is not changed and there
      // is no null check, because rootView is non-null by contract.
      LinearLayout editProfileRoot = (LinearLayout) rootView;

      // From here on, lookups resume. A break still reports the id of whichever view it stopped
      // at.
      id = R.id.nav_bar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, R.id.nav_bar);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.nick;
      AppCompatEditText nick = ViewBindings.findChildViewById(rootView, R.id.nick);
      if (nick == null) {
        break missingId;
      }

      id = R.id.nick_size;
      AppCompatTextView nickSize = ViewBindings.findChildViewById(rootView, R.id.nick_size);
      if (nickSize == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatTextView save = ViewBindings.findChildViewById(rootView, R.id.save);
      if (save == null) {
        break missingId;
      }

      id = R.id.sign;
      AppCompatEditText sign = ViewBindings.findChildViewById(rootView, R.id.sign);
      if (sign == null) {
        break missingId;
      }

      id = R.id.sign_size;
      AppCompatTextView signSize = ViewBindings.findChildViewById(rootView, R.id.sign_size);
      if (signSize == null) {
        break missingId;
      }

      id = R.id.sign_title;
      AppCompatTextView signTitle = ViewBindings.findChildViewById(rootView, R.id.sign_title);
      if (signTitle == null) {
        break missingId;
      }

      id = R.id.skip;
      AppCompatTextView skip = ViewBindings.findChildViewById(rootView, R.id.skip);
      if (skip == null) {
        break missingId;
      }

      id = R.id.title_birth;
      AppCompatTextView titleBirth = ViewBindings.findChildViewById(rootView, R.id.title_birth);
      if (titleBirth == null) {
        break missingId;
      }

      id = R.id.title_gender;
      AppCompatTextView titleGender = ViewBindings.findChildViewById(rootView, R.id.title_gender);
      if (titleGender == null) {
        break missingId;
      }

      id = R.id.title_nick;
      AppCompatTextView titleNick = ViewBindings.findChildViewById(rootView, R.id.title_nick);
      if (titleNick == null) {
        break missingId;
      }

      // Last lookup. If it fails, the message names title_nick_error even though every earlier
      // view was found.
      id = R.id.title_nick_error;
      AppCompatTextView titleNickError = ViewBindings.findChildViewById(rootView, R.id.title_nick_error);
      if (titleNickError == null) {
        break missingId;
      }

      // The root is cast to LinearLayout again for rootView, so rootView and editProfileRoot hold
      // the same object.
      return new ActivityEditProfileBinding((LinearLayout) rootView, birth, done, editBgChange,
          editBgImage, editProfileAvatar, editProfileFemale, editProfileFemaleBg, editProfileFemaleLayout, editProfileMale, editProfileMaleBg, editProfileMaleLayout, editProfileRoot,
          navBar, nick, nickSize, save, sign, signSize, signTitle, skip, titleBirth, titleGender,
          titleNick, titleNickError);
    }
    // getResourceName maps the numeric id to its package:type/entry name, ending for example in
    // id/nav_bar when the nav bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with a NullPointerException here keeps any caller from receiving a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
