/*
 * Gives typed access to the views of the dialog_select_gender layout. inflate builds the tree and
 * calls bind, which resolves the back, female, gender_container and male children by id in that
 * order. bind fails with a named error at the first child that is absent, then stores the
 * references through the private constructor. The root doubles as container.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class DialogSelectGenderBinding implements ViewBinding {
    /**
     * This is the same instance as container and is exposed through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView back;

    /**
     * The root view itself, taken in bind without an id lookup.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final LinearLayout female;

    @NonNull
    public final LinearLayout genderContainer;

    @NonNull
    public final LinearLayout male;

    private DialogSelectGenderBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView back, @NonNull RelativeLayout container,
            @NonNull LinearLayout female, @NonNull LinearLayout genderContainer,
            @NonNull LinearLayout male) {
        this.rootView = rootView;
        this.back = back;
        this.container = container;
        this.female = female;
        this.genderContainer = genderContainer;
        this.male = male;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent with no attaching, so the root keeps no layout parameters from a parent.
     */
    @NonNull
    public static DialogSelectGenderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectGenderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, then calls addView itself only when attachToParent is
        // set. A null parent with that flag set throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_select_gender, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectGenderBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below.
        int id;
        // id is updated before each lookup so that, after a break, it still names the child that
        // returned null. If back resolves but female does not, the message names female.
        missingId: {
            id = R.id.back;
            AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, provided back
            // was found first. This cast leaves id unchanged.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.female;
            LinearLayout female = ViewBindings.findChildViewById(rootView, id);
            if (female == null) {
                break missingId;
            }

            id = R.id.gender_container;
            LinearLayout genderContainer = ViewBindings.findChildViewById(rootView, id);
            if (genderContainer == null) {
                break missingId;
            }

            id = R.id.male;
            LinearLayout male = ViewBindings.findChildViewById(rootView, id);
            if (male == null) {
                break missingId;
            }

            return new DialogSelectGenderBinding((RelativeLayout) rootView, back, container, female,
                    genderContainer, male);
        }
        // Reached only by a break. getResourceName yields the package:type/name text of the failed
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
