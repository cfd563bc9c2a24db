/*
 * Binds LikeLoginDialogFragment's views from a root view: the close button, three saved-account
 * rows (each with an avatar, a nickname, a delete button and a container), progress indicators,
 * account text and the phone, Facebook, Google and WhatsApp login buttons. Every clickable view
 * gets a debounced listener that forwards to the fragment's single onClick, and the three member
 * containers also forward long presses to onLongClick. Clickable views are also kept in this
 * object's fields so that unbind can detach their listeners after nulling the fragment's fields;
 * unbind throws if it is called twice.
 */
package cn.galbelor.zuiyouLite.ui.main.dialog;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.AvatarView;

import butterknife.internal.DebouncingOnClickListener;
import sg.selsavik.R;

public class LikeLoginDialogFragment_ViewBinding implements Unbinder {
    public LikeLoginDialogFragment target;

    /**
     * Each of these fields keeps a view that has a listener, and exists only so unbind can remove
     * that listener; change_login has no fragment field, so changeLoginView is its only reference.
     */
    public View closeView;
    public View delete1View;
    public View memberContainer1View;
    public View delete2View;
    public View memberContainer2View;
    public View delete3View;
    public View memberContainer3View;
    public View getAccountView;
    public View loginByPhoneView;
    public View loginByFacebookView;
    public View loginByGoogleView;
    public View loginByWhatsappView;
    public View changeLoginView;

    @UiThread
    public LikeLoginDialogFragment_ViewBinding(LikeLoginDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description when the id is absent; castView then
        // throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        closeView = view;
        // DebouncingOnClickListener ignores a click that comes while an earlier debounced click is
        // still pending, so quick taps across these buttons reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through, so the fragment's one onClick must tell the
                // buttons apart, for example by id.
                target.onClick(v);
            }
        });
        // Views without listeners are looked up and cast in a single call, and nothing else here
        // keeps them.
        target.mFastLoginContainer = Utils.findRequiredViewAsType(source, R.id.fast_login_container, "field 'mFastLoginContainer'", LinearLayout.class);
        target.mLicence = Utils.findRequiredViewAsType(source, R.id.licence, "field 'mLicence'", AppCompatTextView.class);
        target.mAvatar1 = Utils.findRequiredViewAsType(source, R.id.avatar1, "field 'mAvatar1'", AvatarView.class);
        target.mNick1 = Utils.findRequiredViewAsType(source, R.id.nick_1, "field 'mNick1'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.delete1, "field 'mDelete1' and method 'onClick'");
        target.mDelete1 = Utils.castView(view, R.id.delete1, "field 'mDelete1'", AppCompatImageView.class);
        delete1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Each member container is bound for a click and a long press, so unbind must clear both
        // listeners.
        view = Utils.findRequiredView(source, R.id.member_container1, "field 'mMemberContainer1', method 'onClick', and method 'onLongClick'");
        target.mMemberContainer1 = Utils.castView(view, R.id.member_container1, "field 'mMemberContainer1'", RelativeLayout.class);
        memberContainer1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The fragment's return value decides whether the long press is consumed; when it
                // returns false, normal long-press handling goes on.
                return target.onLongClick(v);
            }
        });
        target.mLogedInTitle = Utils.findRequiredViewAsType(source, R.id.loged_in_title, "field 'mLogedInTitle'", AppCompatTextView.class);
        target.mAvatar2 = Utils.findRequiredViewAsType(source, R.id.avatar2, "field 'mAvatar2'", AvatarView.class);
        target.mNick2 = Utils.findRequiredViewAsType(source, R.id.nick2, "field 'mNick2'", AppCompatTextView.class);
        // The second and third account rows repeat the first row's pattern, with delete and
        // container views stored in separate fields.
        view = Utils.findRequiredView(source, R.id.delete2, "field 'mDelete2' and method 'onClick'");
        target.mDelete2 = Utils.castView(view, R.id.delete2, "field 'mDelete2'", AppCompatImageView.class);
        delete2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.member_container2, "field 'mMemberContainer2', method 'onClick', and method 'onLongClick'");
        target.mMemberContainer2 = Utils.castView(view, R.id.member_container2, "field 'mMemberContainer2'", RelativeLayout.class);
        memberContainer2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
        target.mAvatar3 = Utils.findRequiredViewAsType(source, R.id.avatar3, "field 'mAvatar3'", AvatarView.class);
        target.mNick3 = Utils.findRequiredViewAsType(source, R.id.nick3, "field 'mNick3'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.delete3, "field 'mDelete3' and method 'onClick'");
        target.mDelete3 = Utils.castView(view, R.id.delete3, "field 'mDelete3'", AppCompatImageView.class);
        delete3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.member_container3, "field 'mMemberContainer3', method 'onClick', and method 'onLongClick'");
        target.mMemberContainer3 = Utils.castView(view, R.id.member_container3, "field 'mMemberContainer3'", RelativeLayout.class);
        memberContainer3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
        target.likeRootView = Utils.findRequiredViewAsType(source, R.id.like_root_view, "field 'likeRootView'", RelativeLayout.class);
        // Both progress fields must be LikeDialogProgress views in the layout, or the cast throws
        // during binding.
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", LikeDialogProgress.class);
        target.progressLoading = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", LikeDialogProgress.class);
        view = Utils.findRequiredView(source, R.id.getAccount, "field 'getAccount' and method 'onClick'");
        target.getAccount = Utils.castView(view, R.id.getAccount, "field 'getAccount'", TextView.class);
        getAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.mLoginContainer = Utils.findRequiredViewAsType(source, R.id.login_container, "field 'mLoginContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.login_by_phone, "field 'loginByPhone' and method 'onClick'");
        // The login buttons are kept as plain View without a cast, so any view type in the layout
        // is accepted.
        target.loginByPhone = view;
        loginByPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.loginByPhoneTitle = Utils.findRequiredViewAsType(source, R.id.login_by_phone_title, "field 'loginByPhoneTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.login_by_facebook, "field 'loginByFaceBook' and method 'onClick'");
        target.loginByFaceBook = view;
        loginByFacebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.loginByFacebookTitle = Utils.findRequiredViewAsType(source, R.id.login_by_facebook_title, "field 'loginByFacebookTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.login_by_google, "field 'loginByGoogle' and method 'onClick'");
        target.loginByGoogle = view;
        loginByGoogleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.loginByGoogleTitle = Utils.findRequiredViewAsType(source, R.id.login_by_google_title, "field 'loginByGoogleTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.login_by_whatsapp, "field 'loginByWhatsapp' and method 'onClick'");
        target.loginByWhatsapp = view;
        loginByWhatsappView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.loginByWhatsappTitle = Utils.findRequiredViewAsType(source, R.id.login_by_whatsapp_title, "field 'loginByWhatsappTitle'", TextView.class);
        // This id is bound only to forward clicks; the fragment receives no field for it.
        view = Utils.findRequiredView(source, R.id.change_login, "method 'onClick'");
        changeLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LikeLoginDialogFragment target = this.target;
        // A second unbind throws instead of failing silently, because target was nulled by the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fragment fields are nulled before the listeners are removed; both steps use the views
        // kept in this object's fields.
        target.ivClose = null;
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
        target.likeRootView = null;
        target.progress = null;
        target.progressLoading = null;
        target.getAccount = null;
        target.tvContent = null;
        target.mLoginContainer = null;
        target.loginByPhone = null;
        target.loginByPhoneTitle = null;
        target.loginByFaceBook = null;
        target.loginByFacebookTitle = null;
        target.loginByGoogle = null;
        target.loginByGoogleTitle = null;
        target.loginByWhatsapp = null;
        target.loginByWhatsappTitle = null;

        closeView.setOnClickListener(null);
        closeView = null;
        delete1View.setOnClickListener(null);
        delete1View = null;
        memberContainer1View.setOnClickListener(null);
        // The three member containers also had long-press listeners, so those are cleared here as
        // well as their click listeners.
        memberContainer1View.setOnLongClickListener(null);
        memberContainer1View = null;
        delete2View.setOnClickListener(null);
        delete2View = null;
        memberContainer2View.setOnClickListener(null);
        memberContainer2View.setOnLongClickListener(null);
        memberContainer2View = null;
        delete3View.setOnClickListener(null);
        delete3View = null;
        memberContainer3View.setOnClickListener(null);
        memberContainer3View.setOnLongClickListener(null);
        memberContainer3View = null;
        getAccountView.setOnClickListener(null);
        getAccountView = null;
        loginByPhoneView.setOnClickListener(null);
        loginByPhoneView = null;
        loginByFacebookView.setOnClickListener(null);
        loginByFacebookView = null;
        loginByGoogleView.setOnClickListener(null);
        loginByGoogleView = null;
        loginByWhatsappView.setOnClickListener(null);
        loginByWhatsappView = null;
        // changeLoginView is cleared last, so unbind ends with none of the bound views still
        // holding a listener that points to the fragment.
        changeLoginView.setOnClickListener(null);
        changeLoginView = null;
    }
}
