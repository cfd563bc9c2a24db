/*
 * Wires LoginActivity's view fields to views found by id under source, routes their taps to the
 * activity, and undoes both in unbind. Each lookup is required: a missing id or a wrong view type
 * throws IllegalStateException carrying the quoted field description. Clickable views get a
 * DebouncingOnClickListener that forwards to target.onClick, and the three member containers also
 * forward long clicks to target.onLongClick. Views that carry listeners are kept in the binding's
 * own fields, so unbind can detach them after it clears the activity's fields.
 */
package cn.galbelor.zuiyouLite.feature.account.login;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.ui.main.dialog.LikeDialogProgress;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import butterknife.internal.DebouncingOnClickListener;
import sg.selsavik.R;

public class LoginActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind, which uses null to detect a second call.
     */
    public LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Plain field bindings find and cast in one call; the quoted string only feeds the
        // exception message.
        target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", AppCompatImageView.class);
        target.mLoginTip = Utils.findRequiredViewAsType(source, R.id.login_tip, "field 'mLoginTip'", AppCompatTextView.class);
        target.mFastLoginContainer = Utils.findRequiredViewAsType(source, R.id.fast_login_container, "field 'mFastLoginContainer'", LinearLayout.class);
        target.mLicence = Utils.findRequiredViewAsType(source, R.id.licence, "field 'mLicence'", AppCompatTextView.class);
        target.mAvatar1 = Utils.findRequiredViewAsType(source, R.id.avatar1, "field 'mAvatar1'", AvatarView.class);
        target.mNick1 = Utils.findRequiredViewAsType(source, R.id.nick_1, "field 'mNick1'", AppCompatTextView.class);
        // Views that take listeners are looked up first as plain View and kept in a binding field.
        // They are then cast for the activity's field, so both refer to the same view.
        viewDelete1 = Utils.findRequiredView(source, R.id.delete1, "field 'mDelete1' and method 'onClick'");
        target.mDelete1 = Utils.castView(viewDelete1, R.id.delete1, "field 'mDelete1'", AppCompatImageView.class);
        // Every click in this binding lands in the single target.onClick, which must tell the
        // sources apart by the view it is passed; the debouncing base ignores rapid repeat taps.
        viewDelete1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The container gets both a click and a long-click listener, as its description names both
        // methods.
        viewMemberContainer1 = Utils.findRequiredView(source, R.id.member_container1, "field 'mMemberContainer1', method 'onClick', and method 'onLongClick'");
        target.mMemberContainer1 = Utils.castView(viewMemberContainer1, R.id.member_container1, "field 'mMemberContainer1'", RelativeLayout.class);
        // Clicks on the container and on its delete icon both reach target.onClick; they differ
        // only in the view passed.
        viewMemberContainer1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The activity's return value is passed back; true consumes the long press, so no click
        // follows it.
        viewMemberContainer1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
        target.mLogedInTitle = Utils.findRequiredViewAsType(source, R.id.loged_in_title, "field 'mLogedInTitle'", AppCompatTextView.class);
        target.mAvatar2 = Utils.findRequiredViewAsType(source, R.id.avatar2, "field 'mAvatar2'", AvatarView.class);
        target.mNick2 = Utils.findRequiredViewAsType(source, R.id.nick2, "field 'mNick2'", AppCompatTextView.class);
        // The second account slot repeats the first slot's pattern with ids ending in 2.
        viewDelete2 = Utils.findRequiredView(source, R.id.delete2, "field 'mDelete2' and method 'onClick'");
        target.mDelete2 = Utils.castView(viewDelete2, R.id.delete2, "field 'mDelete2'", AppCompatImageView.class);
        viewDelete2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // As in slot 1, the second container forwards both clicks and long clicks.
        viewMemberContainer2 = Utils.findRequiredView(source, R.id.member_container2, "field 'mMemberContainer2', method 'onClick', and method 'onLongClick'");
        target.mMemberContainer2 = Utils.castView(viewMemberContainer2, R.id.member_container2, "field 'mMemberContainer2'", RelativeLayout.class);
        viewMemberContainer2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewMemberContainer2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
        target.mAvatar3 = Utils.findRequiredViewAsType(source, R.id.avatar3, "field 'mAvatar3'", AvatarView.class);
        target.mNick3 = Utils.findRequiredViewAsType(source, R.id.nick3, "field 'mNick3'", AppCompatTextView.class);
        // The third slot follows the same pattern with ids ending in 3.
        viewDelete3 = Utils.findRequiredView(source, R.id.delete3, "field 'mDelete3' and method 'onClick'");
        target.mDelete3 = Utils.castView(viewDelete3, R.id.delete3, "field 'mDelete3'", AppCompatImageView.class);
        viewDelete3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewMemberContainer3 = Utils.findRequiredView(source, R.id.member_container3, "field 'mMemberContainer3', method 'onClick', and method 'onLongClick'");
        target.mMemberContainer3 = Utils.castView(viewMemberContainer3, R.id.member_container3, "field 'mMemberContainer3'", RelativeLayout.class);
        viewMemberContainer3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewMemberContainer3.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
        // progress must be a LikeDialogProgress in the layout, or the cast check throws.
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", LikeDialogProgress.class);
        // tv_get_account is found as a View, stored for unbind and cast to TextView for the field.
        viewGetAccount = Utils.findRequiredView(source, R.id.tv_get_account, "field 'tvGetAccount' and method 'onClick'");
        target.tvGetAccount = Utils.castView(viewGetAccount, R.id.tv_get_account, "field 'tvGetAccount'", TextView.class);
        viewGetAccount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These four bindings, including the toolbar, carry no listeners, so unbind only nulls
        // them.
        target.parentView = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'parentView'", LinearLayout.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolBar'", CommonNavBar.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.mLoginContainer = Utils.findRequiredViewAsType(source, R.id.login_container, "field 'mLoginContainer'", LinearLayout.class);
        viewLoginByPhone = Utils.findRequiredView(source, R.id.login_by_phone, "field 'loginByPhone' and method 'onClick'");
        // There is no cast here: the activity's field takes the view as a plain View, the same
        // object kept in viewLoginByPhone.
        target.loginByPhone = viewLoginByPhone;
        viewLoginByPhone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The title views of each login row bind without listeners; only the rows themselves take
        // taps.
        target.loginByPhoneTitle = Utils.findRequiredViewAsType(source, R.id.login_by_phone_title, "field 'loginByPhoneTitle'", TextView.class);
        // The Facebook, Google and WhatsApp rows below follow the phone row's pattern: an uncast
        // View field, a stored view and a click forwarded to onClick.
        viewLoginByFacebook = Utils.findRequiredView(source, R.id.login_by_facebook, "field 'loginByFaceBook' and method 'onClick'");
        target.loginByFaceBook = viewLoginByFacebook;
        viewLoginByFacebook.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.loginByFacebookTitle = Utils.findRequiredViewAsType(source, R.id.login_by_facebook_title, "field 'loginByFacebookTitle'", TextView.class);
        viewLoginByGoogle = Utils.findRequiredView(source, R.id.login_by_google, "field 'loginByGoogle' and method 'onClick'");
        target.loginByGoogle = viewLoginByGoogle;
        viewLoginByGoogle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.loginByGoogleTitle = Utils.findRequiredViewAsType(source, R.id.login_by_google_title, "field 'loginByGoogleTitle'", TextView.class);
        viewLoginByWhatsapp = Utils.findRequiredView(source, R.id.login_by_whatsapp, "field 'loginByWhatsapp' and method 'onClick'");
        target.loginByWhatsapp = viewLoginByWhatsapp;
        viewLoginByWhatsapp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.loginByWhatsappTitle = Utils.findRequiredViewAsType(source, R.id.login_by_whatsap_title, "field 'loginByWhatsappTitle'", TextView.class);
        // change_login has no activity field; the binding keeps its own reference only so unbind
        // can remove its listener.
        viewChangeLogin = Utils.findRequiredView(source, R.id.change_login, "method 'onClick'");
        viewChangeLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Each field holds a view whose listener unbind must remove; the listeners capture target, so
     * leaving them attached would keep the activity reachable from the views.
     */
    public View viewDelete1;
    public View viewMemberContainer1;
    public View viewDelete2;
    public View viewMemberContainer2;
    public View viewDelete3;
    public View viewMemberContainer3;
    public View viewGetAccount;
    public View viewLoginByPhone;
    public View viewLoginByFacebook;
    public View viewLoginByGoogle;
    public View viewLoginByWhatsapp;
    public View viewChangeLogin;

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local so the activity's fields can still be cleared after this.target
        // is nulled.
        LoginActivity target = this.target;
        // A second unbind throws instead of running again.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference the constructor set on the activity.
        target.mLogo = null;
        target.mLoginTip = null;
        target.mFastLoginContainer = null;
        target.mLicence = null;
        target.mAvatar1 = null;
        target.mNick1 = null;
        target.mDelete1 = null;
        target.mMemberContainer1 = null;
        target.mLogedInTitle = null;
        target.mAvatar2 = null;
        target.mNick2 = null;
        target.mDelete2 = null;
        target.mMemberContainer2 = null;
        target.mAvatar3 = null;
        target.mNick3 = null;
        target.mDelete3 = null;
        target.mMemberContainer3 = null;
        target.progress = null;
        target.tvGetAccount = null;
        target.parentView = null;
        target.toolBar = null;
        target.llTop = null;
        target.mLoginContainer = null;
        target.loginByPhone = null;
        target.loginByPhoneTitle = null;
        target.loginByFaceBook = null;
        target.loginByFacebookTitle = null;
        target.loginByGoogle = null;
        target.loginByGoogleTitle = null;
        target.loginByWhatsapp = null;
        target.loginByWhatsappTitle = null;

        // Listeners are removed through the binding's fields, since the activity's matching fields
        // were nulled above.
        viewDelete1.setOnClickListener(null);
        viewDelete1 = null;
        viewMemberContainer1.setOnClickListener(null);
        // Containers had two listeners, so both are cleared.
        viewMemberContainer1.setOnLongClickListener(null);
        viewMemberContainer1 = null;
        viewDelete2.setOnClickListener(null);
        viewDelete2 = null;
        viewMemberContainer2.setOnClickListener(null);
        viewMemberContainer2.setOnLongClickListener(null);
        viewMemberContainer2 = null;
        viewDelete3.setOnClickListener(null);
        viewDelete3 = null;
        viewMemberContainer3.setOnClickListener(null);
        viewMemberContainer3.setOnLongClickListener(null);
        viewMemberContainer3 = null;
        viewGetAccount.setOnClickListener(null);
        viewGetAccount = null;
        viewLoginByPhone.setOnClickListener(null);
        viewLoginByPhone = null;
        viewLoginByFacebook.setOnClickListener(null);
        viewLoginByFacebook = null;
        viewLoginByGoogle.setOnClickListener(null);
        viewLoginByGoogle = null;
        viewLoginByWhatsapp.setOnClickListener(null);
        viewLoginByWhatsapp = null;
        // After this the binding holds no views and no target.
        viewChangeLogin.setOnClickListener(null);
        viewChangeLogin = null;
    }
}
