/*
 * Holds typed references to the views of the activity_login layout, so callers can reach them
 * without doing their own id lookups. A caller gets an instance either from inflate, which
 * inflates the layout and then delegates, or from bind on a hierarchy it already has. Either way,
 * bind resolves every id before the private constructor runs, so a returned binding has a non-null
 * view in every public field. getRoot hands back the LinearLayout that was bound. The first id
 * that cannot be found stops construction with a NullPointerException that names that id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import sg.selsavik.R;

/**
 * {@link ViewBinding} implementation for the {@code activity_login} layout resource.
 *
 * @see ViewBindings
 */
public final class ActivityLoginBinding implements ViewBinding {
    // ViewBinding root view.
    @NonNull
    private final LinearLayout rootView;

    /**
     * The numbered avatar, delete, memberContainer and nick fields are separate views, each found
     * by its own id; nothing in this class ties one numbered set to another, so any grouping is up
     * to the calling code.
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
    public final AppCompatTextView licence;

    @NonNull
    public final RelativeLayout llBottom;

    /**
     * llContent holds the same object as rootView, because bind casts the root itself instead of
     * searching for a child; a change made through either reference affects one view.
     */
    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final AppCompatTextView logedInTitle;

    /**
     * Each RelativeLayout row here is paired with a separate TextView title field that is looked
     * up by its own id, so the binding does not depend on where the title sits in the hierarchy.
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
    public final TextView loginByWhatsapTitle;

    @NonNull
    public final RelativeLayout loginByWhatsapp;

    @NonNull
    public final LinearLayout loginContainer;

    @NonNull
    public final AppCompatTextView loginTip;

    @NonNull
    public final RelativeLayout loginWayWrap;

    @NonNull
    public final AppCompatImageView logo;

    @NonNull
    public final RelativeLayout memberContainer1;

    @NonNull
    public final RelativeLayout memberContainer2;

    @NonNull
    public final RelativeLayout memberContainer3;

    @NonNull
    public final AppCompatTextView nick1;

    @NonNull
    public final AppCompatTextView nick2;

    @NonNull
    public final AppCompatTextView nick3;

    @NonNull
    public final LikeDialogProgress progress;

    @NonNull
    public final CommonNavBar toolbarTop;

    @NonNull
    public final TextView tvGetAccount;

    @NonNull
    public final AppCompatTextView tvLoginTip;

    private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatar1,
            @NonNull AvatarView avatar2, @NonNull AvatarView avatar3,
            @NonNull LinearLayout changeLogin, @NonNull AppCompatImageView delete1,
            @NonNull AppCompatImageView delete2, @NonNull AppCompatImageView delete3,
            @NonNull LinearLayout fastLoginContainer, @NonNull AppCompatTextView licence,
            @NonNull RelativeLayout llBottom, @NonNull LinearLayout llContent,
            @NonNull LinearLayout llTop, @NonNull AppCompatTextView logedInTitle,
            @NonNull RelativeLayout loginByFacebook, @NonNull TextView loginByFacebookTitle,
            @NonNull RelativeLayout loginByGoogle, @NonNull TextView loginByGoogleTitle,
            @NonNull RelativeLayout loginByPhone, @NonNull TextView loginByPhoneTitle,
            @NonNull TextView loginByWhatsapTitle, @NonNull RelativeLayout loginByWhatsapp,
            @NonNull LinearLayout loginContainer, @NonNull AppCompatTextView loginTip,
            @NonNull RelativeLayout loginWayWrap, @NonNull AppCompatImageView logo,
            @NonNull RelativeLayout memberContainer1, @NonNull RelativeLayout memberContainer2,
            @NonNull RelativeLayout memberContainer3, @NonNull AppCompatTextView nick1,
            @NonNull AppCompatTextView nick2, @NonNull AppCompatTextView nick3,
            @NonNull LikeDialogProgress progress, @NonNull CommonNavBar toolbarTop,
            @NonNull TextView tvGetAccount, @NonNull AppCompatTextView tvLoginTip) {
        // Arguments are matched by position to the call in bind. Many parameters share a type
        // (three AvatarView, several RelativeLayout and TextView), so swapping two of them would
        // still compile and would silently bind the wrong view to a field.
        this.rootView = rootView;
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.avatar3 = avatar3;
        this.changeLogin = changeLogin;
        this.delete1 = delete1;
        this.delete2 = delete2;
        this.delete3 = delete3;
        this.fastLoginContainer = fastLoginContainer;
        this.licence = licence;
        this.llBottom = llBottom;
        this.llContent = llContent;
        this.llTop = llTop;
        this.logedInTitle = logedInTitle;
        this.loginByFacebook = loginByFacebook;
        this.loginByFacebookTitle = loginByFacebookTitle;
        this.loginByGoogle = loginByGoogle;
        this.loginByGoogleTitle = loginByGoogleTitle;
        this.loginByPhone = loginByPhone;
        this.loginByPhoneTitle = loginByPhoneTitle;
        this.loginByWhatsapTitle = loginByWhatsapTitle;
        this.loginByWhatsapp = loginByWhatsapp;
        this.loginContainer = loginContainer;
        this.loginTip = loginTip;
        this.loginWayWrap = loginWayWrap;
        this.logo = logo;
        this.memberContainer1 = memberContainer1;
        this.memberContainer2 = memberContainer2;
        this.memberContainer3 = memberContainer3;
        this.nick1 = nick1;
        this.nick2 = nick2;
        this.nick3 = nick3;
        this.progress = progress;
        this.toolbarTop = toolbarTop;
        this.tvGetAccount = tvGetAccount;
        this.tvLoginTip = tvLoginTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the exact view that was handed to bind, which is also the object stored in
        // llContent.
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated hierarchy stays detached and the root's
        // parent-dependent layout attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching. The parent is still supplied so that the
        // root gets layout params suited to that parent type. Attaching happens explicitly below,
        // because inflate with attach set to true returns the parent instead of the inflated root,
        // and bind needs the root.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            // The root is added before bind runs, so if a lookup then fails, the view is already
            // attached to the parent when the exception propagates.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view, reported below.
        int id;
        // Every failed lookup jumps past this labeled block to the single error path, with id
        // still holding the resource that failed; a successful pass never reaches that path
        // because the block ends in a return. For example, if avatar1 and avatar2 resolve but
        // avatar3 does not, id equals R.id.avatar3 at the break and the exception names it.
        missingId: {
            id = R.id.avatar1;
            // findChildViewById looks for the id below the given root and returns null when
            // nothing matches. The result is cast to the local variable's type at the assignment,
            // so a view that has the right id but a different class throws ClassCastException
            // here, not the missing-view error.
            AvatarView avatar1 = ViewBindings.findChildViewById(rootView, id);
            if (avatar1 == null) {
                break missingId;
            }

            // Lookups run in a fixed sequence, and the first failure breaks out. If several views
            // are absent, only the earliest one in this order is reported, and the rest are never
            // checked.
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

            id = R.id.licence;
            AppCompatTextView licence = ViewBindings.findChildViewById(rootView, id);
            if (licence == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            RelativeLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            // The root view itself is ll_content.
            LinearLayout llContent = (LinearLayout) rootView;

            // The root cast just above does not touch id and cannot break out. If the root is not
            // a LinearLayout, it throws ClassCastException at that cast before any later lookup is
            // tried.
            id = R.id.ll_top;
            LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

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

            id = R.id.login_by_whatsap_title;
            TextView loginByWhatsapTitle = ViewBindings.findChildViewById(rootView, id);
            if (loginByWhatsapTitle == null) {
                break missingId;
            }

            id = R.id.login_by_whatsapp;
            RelativeLayout loginByWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (loginByWhatsapp == null) {
                break missingId;
            }

            id = R.id.login_container;
            LinearLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
            if (loginContainer == null) {
                break missingId;
            }

            id = R.id.login_tip;
            AppCompatTextView loginTip = ViewBindings.findChildViewById(rootView, id);
            if (loginTip == null) {
                break missingId;
            }

            id = R.id.login_way_wrap;
            RelativeLayout loginWayWrap = ViewBindings.findChildViewById(rootView, id);
            if (loginWayWrap == null) {
                break missingId;
            }

            id = R.id.logo;
            AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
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

            id = R.id.toolbar_top;
            CommonNavBar toolbarTop = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTop == null) {
                break missingId;
            }

            id = R.id.tv_get_account;
            TextView tvGetAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvGetAccount == null) {
                break missingId;
            }

            id = R.id.tv_login_tip;
            AppCompatTextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginTip == null) {
                break missingId;
            }

            // Reached only after all thirty-five lookups succeeded. The root is cast again for the
            // rootView argument, so rootView and llContent receive the same object.
            return new ActivityLoginBinding((LinearLayout) rootView, avatar1, avatar2, avatar3,
                    changeLogin, delete1, delete2, delete3, fastLoginContainer, licence, llBottom,
                    llContent, llTop, logedInTitle, loginByFacebook, loginByFacebookTitle,
                    loginByGoogle, loginByGoogleTitle, loginByPhone, loginByPhoneTitle,
                    loginByWhatsapTitle, loginByWhatsapp, loginContainer, loginTip,
                    loginWayWrap, logo, memberContainer1, memberContainer2, memberContainer3,
                    nick1, nick2, nick3, progress, toolbarTop, tvGetAccount, tvLoginTip);
        }
        // getResourceName converts the numeric id into its full resource name for the message; for
        // example, a missing nick_1 view is reported by a name ending in id/nick_1, not by its
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null, so bind and both inflate
        // methods keep their @NonNull return contract. A caller that wants to tolerate a layout
        // without one of these ids has to catch the exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
