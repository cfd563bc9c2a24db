/*
 * Gives typed access to the views of the dialog_select_age_ex_short layout. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up each required child by
 * id, casts it, and stops at the first one that is absent. On success the private constructor
 * stores each reference exactly once. All fields are final and set only there, so a binding object
 * either holds all ten public views or is never created.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
public final class DialogSelectAgeExShortBinding implements ViewBinding {
    /**
     * This is the same object as container. It is kept private and returned through getRoot to
     * meet the ViewBinding contract.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button age17;

    @NonNull
    public final Button age23;

    @NonNull
    public final Button age30;

    @NonNull
    public final Button age30More;

    @NonNull
    public final LinearLayout agePannel1;

    @NonNull
    public final AppCompatTextView back;

    /**
     * This view is not looked up by id. bind fills it with the root view itself, so it and getRoot
     * refer to one object.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView des;

    @NonNull
    public final AppCompatImageView img;

    @NonNull
    public final TextView title;

    private DialogSelectAgeExShortBinding(@NonNull RelativeLayout rootView, @NonNull Button age17,
                                          @NonNull Button age23, @NonNull Button age30,
                                          @NonNull Button age30More, @NonNull LinearLayout agePannel1,
                                          @NonNull AppCompatTextView back, @NonNull RelativeLayout container,
                                          @NonNull TextView des, @NonNull AppCompatImageView img,
                                          @NonNull TextView title) {
        this.rootView = rootView;
        this.age17 = age17;
        this.age23 = age23;
        this.age30 = age30;
        this.age30More = age30More;
        this.agePannel1 = agePannel1;
        this.back = back;
        this.container = container;
        this.des = des;
        this.img = img;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attaching, so LayoutInflater has no parent to resolve the root's
     * layout parameters against.
     */
    @NonNull
    public static DialogSelectAgeExShortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectAgeExShortBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the root by hand only when asked, while
        // the parent still supplies layout parameters. If attachToParent is true and parent is
        // null, the addView call throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_select_age_ex_short, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectAgeExShortBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below.
        int id;
        // id is assigned before each lookup so that a failed lookup leaves it holding the id that
        // was missing. For example, if age_17 and age_23 resolve but age_30 does not, the message
        // names age_30.
        missingId: {
            id = R.id.age_17;
            // The explicit cast after each lookup means a view of another class under that id
            // throws ClassCastException rather than being reported as missing.
            Button age17 = ((Button) ViewBindings.findChildViewById(rootView, id));
            if (age17 == null) {
                break missingId;
            }

            id = R.id.age_23;
            Button age23 = ((Button) ViewBindings.findChildViewById(rootView, id));
            if (age23 == null) {
                break missingId;
            }

            id = R.id.age_30;
            Button age30 = ((Button) ViewBindings.findChildViewById(rootView, id));
            if (age30 == null) {
                break missingId;
            }

            id = R.id.age_30_more;
            Button age30More = ((Button) ViewBindings.findChildViewById(rootView, id));
            if (age30More == null) {
                break missingId;
            }

            id = R.id.age_pannel_1;
            LinearLayout agePannel1 = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
            if (agePannel1 == null) {
                break missingId;
            }

            id = R.id.back;
            AppCompatTextView back = ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id));
            if (back == null) {
                break missingId;
            }

            // The root serves as container with no lookup and no change to id. A root that is not
            // a RelativeLayout throws ClassCastException here, but only if all six earlier lookups
            // succeeded.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.des;
            TextView des = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (des == null) {
                break missingId;
            }

            id = R.id.img;
            AppCompatImageView img = ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id));
            if (img == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (title == null) {
                break missingId;
            }

            return new DialogSelectAgeExShortBinding((RelativeLayout) rootView, age17, age23, age30,
                    age30More, agePannel1, back, container, des, img, title);
        }
        // This line is reached only through a break. getResourceName turns the numeric id into its
        // package:type/name text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
