/*
 * Binds the activity_login_by_sms layout, whose root is a RelativeLayout, to eight typed view
 * fields. inflate builds the hierarchy and delegates to bind, which looks up each id below the
 * root and only then calls the private constructor. As a result, every public field of a returned
 * instance is non-null. The first id that cannot be found stops binding with a
 * NullPointerException naming that id.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.EditSMSView;
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import sg.selsavik.R;

/**
 * {@link ViewBinding} implementation for the {@code activity_login_by_sms} layout resource.
 *
 * @see ViewBindings
 */
public final class ActivityLoginBySmsBinding implements ViewBinding {
    // ViewBinding root view.
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnCheckLogin;

    @NonNull
    public final AppCompatTextView licence;

    @NonNull
    public final CommonNavBar loginHeaderBar;

    @NonNull
    public final LinearLayout registerLoginContainer;

    @NonNull
    public final TextView registerLoginContentNumber;

    @NonNull
    public final TextView registerLoginSubtitle;

    @NonNull
    public final TextView registerLoginTitle;

    @NonNull
    public final EditSMSView smsContainer;

    /**
     * Only bind reaches this private constructor, after all null checks pass. Four of the
     * parameters are TextView, so a positional swap would compile and quietly bind the wrong view.
     */
    private ActivityLoginBySmsBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView btnCheckLogin, @NonNull AppCompatTextView licence,
            @NonNull CommonNavBar loginHeaderBar, @NonNull LinearLayout registerLoginContainer,
            @NonNull TextView registerLoginContentNumber, @NonNull TextView registerLoginSubtitle,
            @NonNull TextView registerLoginTitle, @NonNull EditSMSView smsContainer) {
        this.rootView = rootView;
        this.btnCheckLogin = btnCheckLogin;
        this.licence = licence;
        this.loginHeaderBar = loginHeaderBar;
        this.registerLoginContainer = registerLoginContainer;
        this.registerLoginContentNumber = registerLoginContentNumber;
        this.registerLoginSubtitle = registerLoginSubtitle;
        this.registerLoginTitle = registerLoginTitle;
        this.smsContainer = smsContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBySmsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBySmsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching and adds the root explicitly, because
        // attaching during inflate would return the parent instead of the root that bind expects.
        View root = inflater.inflate(R.layout.activity_login_by_sms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBySmsBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view, reported below.
        int id;
        // Each failed lookup breaks out of this block with id holding that resource; for example,
        // if only login_header_bar is absent, id equals R.id.login_header_bar when the message is
        // built below.
        missingId: {
            id = R.id.btn_check_login;
            TextView btnCheckLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnCheckLogin == null) {
                break missingId;
            }

            id = R.id.licence;
            AppCompatTextView licence = ViewBindings.findChildViewById(rootView, id);
            if (licence == null) {
                break missingId;
            }

            id = R.id.login_header_bar;
            CommonNavBar loginHeaderBar = ViewBindings.findChildViewById(rootView, id);
            if (loginHeaderBar == null) {
                break missingId;
            }

            id = R.id.register_login_container;
            LinearLayout registerLoginContainer = ViewBindings.findChildViewById(rootView, id);
            if (registerLoginContainer == null) {
                break missingId;
            }

            id = R.id.register_login_content_number;
            TextView registerLoginContentNumber = ViewBindings.findChildViewById(rootView, id);
            if (registerLoginContentNumber == null) {
                break missingId;
            }

            id = R.id.register_login_subtitle;
            TextView registerLoginSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (registerLoginSubtitle == null) {
                break missingId;
            }

            id = R.id.register_login_title;
            TextView registerLoginTitle = ViewBindings.findChildViewById(rootView, id);
            if (registerLoginTitle == null) {
                break missingId;
            }

            // This id is referenced as smsContainer, not in the underscore style of the others, so
            // the layout's id must keep that exact spelling or this reference no longer compiles.
            id = R.id.smsContainer;
            EditSMSView smsContainer = ViewBindings.findChildViewById(rootView, id);
            if (smsContainer == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup has succeeded, so a root that is not
            // a RelativeLayout fails with ClassCastException, not the missing-view error.
            return new ActivityLoginBySmsBinding((RelativeLayout) rootView, btnCheckLogin, licence,
                    loginHeaderBar, registerLoginContainer, registerLoginContentNumber,
                    registerLoginSubtitle, registerLoginTitle, smsContainer);
        }
        // Converts the failing numeric id into its resource name, so the exception message names
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
