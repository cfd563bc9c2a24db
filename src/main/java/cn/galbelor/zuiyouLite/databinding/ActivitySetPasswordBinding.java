/*
 * Gives typed access to the seven child views of the activity_set_password layout. Both inflate
 * overloads end in bind. bind finds each view by id in a fixed order and passes them, with the
 * LinearLayout root, to the private constructor. The first view that cannot be found stops the
 * lookups at once and becomes a NullPointerException naming that view's resource.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.EditPasswordView;
import cn.galbelor.zuiyouLite.widget.EditSMSView;

import sg.selsavik.R;

/**
 * Every public field is non-null once an instance exists, because the constructor is reached only
 * after every lookup succeeds.
 */
public final class ActivitySetPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AvatarView setPasswordAvatar;

    @NonNull
    public final AppCompatImageView setPasswordBack;

    @NonNull
    public final AppCompatTextView setPasswordBtn;

    @NonNull
    public final EditSMSView setPasswordEditCode;

    @NonNull
    public final EditPasswordView setPasswordEditInput;

    @NonNull
    public final AppCompatTextView setPasswordName;

    @NonNull
    public final AppCompatTextView setPasswordNumber;

    /**
     * Private, so that bind, with its null checks, is the only place instances are made.
     */
    private ActivitySetPasswordBinding(@NonNull LinearLayout rootView,
            @NonNull AvatarView setPasswordAvatar, @NonNull AppCompatImageView setPasswordBack,
            @NonNull AppCompatTextView setPasswordBtn,
            @NonNull EditSMSView setPasswordEditCode,
            @NonNull EditPasswordView setPasswordEditInput,
            @NonNull AppCompatTextView setPasswordName,
            @NonNull AppCompatTextView setPasswordNumber) {
        this.rootView = rootView;
        this.setPasswordAvatar = setPasswordAvatar;
        this.setPasswordBack = setPasswordBack;
        this.setPasswordBtn = setPasswordBtn;
        this.setPasswordEditCode = setPasswordEditCode;
        this.setPasswordEditInput = setPasswordEditInput;
        this.setPasswordName = setPasswordName;
        this.setPasswordNumber = setPasswordNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the returned root is unattached and has no container layout
     * params until the caller adds it.
     */
    @NonNull
    public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent must be false when parent is null, because attaching calls parent.addView
     * directly.
     */
    @NonNull
    public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the layout root itself, which is what bind and the later
        // addView both expect.
        View root = inflater.inflate(R.layout.activity_set_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the error path can name whichever view was missing when
        // the block was left.
        int id;
        missingId: {
            id = R.id.set_password_avatar;
            AvatarView setPasswordAvatar = ViewBindings.findChildViewById(rootView, id);
            if (setPasswordAvatar == null) {
                break missingId;
            }

            id = R.id.set_password_back;
            AppCompatImageView setPasswordBack = ViewBindings.findChildViewById(rootView, id);
            if (setPasswordBack == null) {
                break missingId;
            }

            id = R.id.set_password_btn;
            AppCompatTextView setPasswordBtn = ViewBindings.findChildViewById(rootView, id);
            if (setPasswordBtn == null) {
                break missingId;
            }

            // Example: if avatar, back and button are all found but set_password_edit_code is not,
            // the break happens here and the message names set_password_edit_code, even if later
            // views are also missing.
            id = R.id.set_password_edit_code;
            EditSMSView setPasswordEditCode = ViewBindings.findChildViewById(rootView, id);
            if (setPasswordEditCode == null) {
                break missingId;
            }

            id = R.id.set_password_edit_input;
            EditPasswordView setPasswordEditInput = ViewBindings.findChildViewById(rootView, id);
            if (setPasswordEditInput == null) {
                break missingId;
            }

            id = R.id.set_password_name;
            AppCompatTextView setPasswordName = ViewBindings.findChildViewById(rootView, id);
            if (setPasswordName == null) {
                break missingId;
            }

            id = R.id.set_password_number;
            AppCompatTextView setPasswordNumber = ViewBindings.findChildViewById(rootView, id);
            if (setPasswordNumber == null) {
                break missingId;
            }

            // The root is cast only after all seven lookups succeed, so a root that is not a
            // LinearLayout throws ClassCastException here.
            return new ActivitySetPasswordBinding((LinearLayout) rootView, setPasswordAvatar,
                    setPasswordBack, setPasswordBtn, setPasswordEditCode, setPasswordEditInput,
                    setPasswordName, setPasswordNumber);
        }
        // Turns the numeric id into its package:type/entry name, so the exception message says
        // which layout view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
