/*
 * Gives typed access to the views of the dialog_select_gender_ex layout. Either inflate overload
 * passes the inflated root to bind. bind resolves back, des, female, img, male and title by id in
 * that order and stops at the first one that is missing. It then hands the references and the root
 * to the private constructor. Since every field is final and set only there, a binding either has
 * all seven views or does not exist.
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

import sg.selsavik.R;
public final class DialogSelectGenderExBinding implements ViewBinding {
    /**
     * The same object as container, returned by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView back;

    /**
     * Filled with the root view in bind rather than found by id.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView des;

    @NonNull
    public final LinearLayout female;

    @NonNull
    public final AppCompatImageView img;

    @NonNull
    public final LinearLayout male;

    @NonNull
    public final TextView title;

    private DialogSelectGenderExBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView back, @NonNull RelativeLayout container, @NonNull TextView des,
            @NonNull LinearLayout female, @NonNull AppCompatImageView img,
            @NonNull LinearLayout male, @NonNull TextView title) {
        this.rootView = rootView;
        this.back = back;
        this.container = container;
        this.des = des;
        this.female = female;
        this.img = img;
        this.male = male;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectGenderExBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or addView throws
     * NullPointerException. When it is false, parent may be null and only affects layout
     * parameters.
     */
    @NonNull
    public static DialogSelectGenderExBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so attaching happens only through the explicit
        // addView below.
        View root = inflater.inflate(R.layout.dialog_select_gender_ex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectGenderExBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below.
        int id;
        // Setting id before each lookup keeps the failing id available after the break. For
        // example, if back and des resolve but female does not, the error names female.
        missingId: {
            id = R.id.back;
            // The type is inferred from the assignment target, so a view of another class under
            // this id throws ClassCastException rather than being treated as absent.
            AppCompatTextView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            // This cast is not guarded by id. A root of another class throws ClassCastException
            // here once back has been found.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.des;
            TextView des = ViewBindings.findChildViewById(rootView, id);
            if (des == null) {
                break missingId;
            }

            id = R.id.female;
            LinearLayout female = ViewBindings.findChildViewById(rootView, id);
            if (female == null) {
                break missingId;
            }

            id = R.id.img;
            AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.male;
            LinearLayout male = ViewBindings.findChildViewById(rootView, id);
            if (male == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new DialogSelectGenderExBinding((RelativeLayout) rootView, back, container, des,
                    female, img, male, title);
        }
        // Runs only after a break and turns the numeric id into its package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
