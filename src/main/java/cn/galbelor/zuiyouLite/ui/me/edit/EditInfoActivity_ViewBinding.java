/*
 * Binds the edit-profile screen's views into fields of an EditInfoActivity and wires eight of them
 * to the activity's single onClick method, using Butter Knife's Unbinder contract. The constructor
 * looks up each view in the given source view, casts it where a typed field needs it, and for
 * clickable views stores the raw View here so its listener can be removed later. Calling unbind
 * clears the activity's fields and detaches the listeners. It must run at most once, and only
 * after the constructor has finished.
 */
package cn.galbelor.zuiyouLite.ui.me.edit;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import butterknife.internal.DebouncingOnClickListener;
import sg.selsavik.R;

public class EditInfoActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity until unbind. Setting it to null is what marks the bindings as
     * cleared, so a second unbind call fails.
     */
    public EditInfoActivity target;

    /**
     * These eight fields hold the same View objects as the activity's clickable fields. They are
     * kept untyped here only so unbind can remove each click listener.
     */
    public View avatarView;
    public View femaleView;
    public View maleView;
    public View saveView;
    public View femaleBgView;
    public View maleBgView;
    public View bgImageView;
    public View editBgChangeView;

    @UiThread
    public EditInfoActivity_ViewBinding(EditInfoActivity target, View source) {
        this.target = target;

        // Reused for each clickable view between its lookup, its cast and its listener setup.
        View view;
        // Butter Knife throws if the id is absent or the view is not of the given class. The
        // quoted description appears in that error message.
        target.mNavbar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavbar'", CommonNavBar.class);
        // The lookup and the cast are split because the raw view is also kept in avatarView and
        // given a listener below.
        view = Utils.findRequiredView(source, R.id.edit_profile_avatar, "field 'avatar' and method 'onClick'");
        target.avatar = Utils.castView(view, R.id.edit_profile_avatar, "field 'avatar'", AvatarView.class);
        avatarView = view;
        // The debouncing listener drops clicks that come in before it re-enables itself, so fast
        // repeated taps do not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor forwards to this same method, so onClick has
                // to tell the views apart by the view passed in.
                target.onClick(p0);
            }
        });
        target.mTitleBirth = Utils.findRequiredViewAsType(source, R.id.title_birth, "field 'mTitleBirth'", AppCompatTextView.class);
        target.birthday = Utils.findRequiredViewAsType(source, R.id.birth, "field 'birthday'", AppCompatTextView.class);
        target.mTitleGender = Utils.findRequiredViewAsType(source, R.id.title_gender, "field 'mTitleGender'", AppCompatTextView.class);
        target.mNick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'mNick'", AppCompatEditText.class);
        target.mNickError = Utils.findRequiredViewAsType(source, R.id.title_nick_error, "field 'mNickError'", AppCompatTextView.class);
        target.nick_size = Utils.findRequiredViewAsType(source, R.id.nick_size, "field 'nick_size'", AppCompatTextView.class);
        target.mSign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'mSign'", AppCompatEditText.class);
        target.sign_size = Utils.findRequiredViewAsType(source, R.id.sign_size, "field 'sign_size'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.edit_profile_female, "field 'mFemale' and method 'onClick'");
        target.mFemale = Utils.castView(view, R.id.edit_profile_female, "field 'mFemale'", AppCompatTextView.class);
        femaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_profile_male, "field 'mMale' and method 'onClick'");
        target.mMale = Utils.castView(view, R.id.edit_profile_male, "field 'mMale'", AppCompatTextView.class);
        maleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rootView is bound as a plain View, so no cast is done and no click is wired.
        target.rootView = Utils.findRequiredView(source, R.id.edit_profile_root, "field 'rootView'");
        view = Utils.findRequiredView(source, R.id.save, "field 'mSave' and method 'onClick'");
        target.mSave = Utils.castView(view, R.id.save, "field 'mSave'", AppCompatTextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.skip = Utils.findRequiredViewAsType(source, R.id.skip, "field 'skip'", AppCompatTextView.class);
        target.sign_title = Utils.findRequiredViewAsType(source, R.id.sign_title, "field 'sign_title'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.edit_profile_female_bg, "field 'femaleBg' and method 'onClick'");
        target.femaleBg = Utils.castView(view, R.id.edit_profile_female_bg, "field 'femaleBg'", AppCompatImageView.class);
        femaleBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_profile_male_bg, "field 'maleBg' and method 'onClick'");
        target.maleBg = Utils.castView(view, R.id.edit_profile_male_bg, "field 'maleBg'", AppCompatImageView.class);
        maleBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.femaleLayout = Utils.findRequiredViewAsType(source, R.id.edit_profile_female_layout, "field 'femaleLayout'", FrameLayout.class);
        target.maleLayout = Utils.findRequiredViewAsType(source, R.id.edit_profile_male_layout, "field 'maleLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.edit_bg_image, "field 'bgImage' and method 'onClick'");
        target.bgImage = Utils.castView(view, R.id.edit_bg_image, "field 'bgImage'", ImageView.class);
        bgImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_bg_change, "field 'editBgChange' and method 'onClick'");
        // editBgChange is typed as a plain View in the activity, so castView is skipped and the
        // found view is assigned directly.
        target.editBgChange = view;
        editBgChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The field is copied and then cleared before any other work, so a repeated unbind hits
        // the null check and throws instead of clearing twice.
        EditInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling these fields drops the activity's references to its views. Any later use of them
        // inside the activity will see null.
        target.mNavbar = null;
        target.avatar = null;
        target.mTitleBirth = null;
        target.birthday = null;
        target.mTitleGender = null;
        target.mNick = null;
        target.mNickError = null;
        target.nick_size = null;
        target.mSign = null;
        target.sign_size = null;
        target.mFemale = null;
        target.mMale = null;
        target.rootView = null;
        target.mSave = null;
        target.skip = null;
        target.sign_title = null;
        target.femaleBg = null;
        target.maleBg = null;
        target.femaleLayout = null;
        target.maleLayout = null;
        target.bgImage = null;
        target.editBgChange = null;

        // The anonymous listeners capture the activity. Removing them stops these views from
        // keeping it reachable, and nulling each field lets the view itself go.
        avatarView.setOnClickListener(null);
        avatarView = null;
        femaleView.setOnClickListener(null);
        femaleView = null;
        maleView.setOnClickListener(null);
        maleView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        femaleBgView.setOnClickListener(null);
        femaleBgView = null;
        maleBgView.setOnClickListener(null);
        maleBgView = null;
        bgImageView.setOnClickListener(null);
        bgImageView = null;
        editBgChangeView.setOnClickListener(null);
        editBgChangeView = null;
    }
}
