/*
 * Gives typed access to the views of the dialog_select_gender_ex_short layout. Both inflate
 * overloads funnel into bind. bind resolves back, des, female, img, male and title by id in that
 * order, casting each one explicitly, and stops at the first one that is missing. The private
 * constructor then stores each reference once alongside the root, which also serves as container.
 * No binding object exists unless all seven public views were obtained.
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
public final class DialogSelectGenderExShortBinding implements ViewBinding {
    /**
     * This is the root instance, the same one stored in container and returned by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView back;

    /**
     * Taken directly from the root view in bind, with no id lookup that could fail.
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

    private DialogSelectGenderExShortBinding(@NonNull RelativeLayout rootView,
                                             @NonNull AppCompatTextView back, @NonNull RelativeLayout container,
                                             @NonNull TextView des, @NonNull LinearLayout female,
                                             @NonNull AppCompatImageView img, @NonNull LinearLayout male,
                                             @NonNull TextView title) {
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

    /**
     * Passes a null parent and no attaching, so the root's layout parameters are not resolved
     * against a parent.
     */
    @NonNull
    public static DialogSelectGenderExShortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectGenderExShortBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches through addView only on request. If
        // attachToParent is true and parent is null, the addView call throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_select_gender_ex_short, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectGenderExShortBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below.
        int id;
        // id is updated before every lookup so that, on a break, it identifies the missing child.
        // If back, des and female resolve but img does not, the message names img.
        missingId: {
            id = R.id.back;
            // The explicit cast means a view of a different class under this id throws
            // ClassCastException instead of taking the missing-view path.
            AppCompatTextView back = ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id));
            if (back == null) {
                break missingId;
            }

            // Leaves id unchanged. If the root is not a RelativeLayout, this line throws
            // ClassCastException once back has been found.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.des;
            TextView des = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (des == null) {
                break missingId;
            }

            id = R.id.female;
            LinearLayout female = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
            if (female == null) {
                break missingId;
            }

            id = R.id.img;
            AppCompatImageView img = ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id));
            if (img == null) {
                break missingId;
            }

            id = R.id.male;
            LinearLayout male = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
            if (male == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (title == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameters. back, des and title are
            // all TextView types and female and male are both LinearLayout, so a swap among them
            // would still compile.
            return new DialogSelectGenderExShortBinding((RelativeLayout) rootView, back, container,
                    des, female, img, male, title);
        }
        // Reached only through a break. getResourceName gives the package:type/name text used in
        // the thrown message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
