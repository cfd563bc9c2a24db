/*
 * Gives typed access to the views of the dialog_select_age_gender_ex layout, whose children
 * include six AgeSelectButton views and six AppCompatTextView views. Both inflate overloads end in
 * bind. bind resolves fourteen children by id in a fixed order and aborts with a named error at
 * the first one that is absent. It then passes every reference, plus the root cast to
 * RelativeLayout, to the private constructor. Because the fields are final and set only there, a
 * binding object never holds a partial set of views.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.AgeSelectButton;

import sg.selsavik.R;
public final class DialogSelectAgeGenderExBinding implements ViewBinding {
    /**
     * This field is returned by getRoot and is the same object as container.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AgeSelectButton age24Btn;

    @NonNull
    public final AgeSelectButton age30Btn;

    /**
     * This view is filled from the root view itself rather than found by id, so no lookup can fail
     * for it.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final AppCompatTextView desc;

    @NonNull
    public final AgeSelectButton femaleButton;

    @NonNull
    public final RelativeLayout femaleImg;

    @NonNull
    public final AppCompatTextView line;

    @NonNull
    public final AgeSelectButton low18Btn;

    @NonNull
    public final AgeSelectButton maleButton;

    @NonNull
    public final RelativeLayout maleImg;

    @NonNull
    public final AgeSelectButton more30Btn;

    @NonNull
    public final AppCompatTextView secondFlag;

    @NonNull
    public final AppCompatTextView skip;

    @NonNull
    public final AppCompatTextView sure;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Many parameters share a type, so the order of arguments is the only thing tying each view to
     * its field. A swapped pair would compile and still wire the wrong views.
     */
    private DialogSelectAgeGenderExBinding(@NonNull RelativeLayout rootView,
            @NonNull AgeSelectButton age24Btn, @NonNull AgeSelectButton age30Btn,
            @NonNull RelativeLayout container, @NonNull AppCompatTextView desc,
            @NonNull AgeSelectButton femaleButton, @NonNull RelativeLayout femaleImg,
            @NonNull AppCompatTextView line, @NonNull AgeSelectButton low18Btn,
            @NonNull AgeSelectButton maleButton, @NonNull RelativeLayout maleImg,
            @NonNull AgeSelectButton more30Btn, @NonNull AppCompatTextView secondFlag,
            @NonNull AppCompatTextView skip, @NonNull AppCompatTextView sure,
            @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.age24Btn = age24Btn;
        this.age30Btn = age30Btn;
        this.container = container;
        this.desc = desc;
        this.femaleButton = femaleButton;
        this.femaleImg = femaleImg;
        this.line = line;
        this.low18Btn = low18Btn;
        this.maleButton = maleButton;
        this.maleImg = maleImg;
        this.more30Btn = more30Btn;
        this.secondFlag = secondFlag;
        this.skip = skip;
        this.sure = sure;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the root's layout parameters are not
     * resolved against any parent.
     */
    @NonNull
    public static DialogSelectAgeGenderExBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectAgeGenderExBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here in every case, so the parent only supplies layout parameters.
        // The root is added by hand below only when requested, and a true flag with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_select_age_gender_ex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectAgeGenderExBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below.
        int id;
        // Each lookup first records its id, so when a lookup returns null and the block is left,
        // id names the view that was absent. If age_24_btn and age_30_btn resolve but desc does
        // not, the error names desc.
        missingId: {
            id = R.id.age_24_btn;
            // The target type is inferred from the variable, so a view of another class under this
            // id throws ClassCastException at the assignment rather than taking the missing-view
            // path.
            AgeSelectButton age24Btn = ViewBindings.findChildViewById(rootView, id);
            if (age24Btn == null) {
                break missingId;
            }

            id = R.id.age_30_btn;
            AgeSelectButton age30Btn = ViewBindings.findChildViewById(rootView, id);
            if (age30Btn == null) {
                break missingId;
            }

            // This cast does not update id. If the root is not a RelativeLayout, it throws
            // ClassCastException here once the two button lookups above have succeeded.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.desc;
            AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.female_button;
            AgeSelectButton femaleButton = ViewBindings.findChildViewById(rootView, id);
            if (femaleButton == null) {
                break missingId;
            }

            id = R.id.female_img;
            RelativeLayout femaleImg = ViewBindings.findChildViewById(rootView, id);
            if (femaleImg == null) {
                break missingId;
            }

            id = R.id.line;
            AppCompatTextView line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.low_18_btn;
            AgeSelectButton low18Btn = ViewBindings.findChildViewById(rootView, id);
            if (low18Btn == null) {
                break missingId;
            }

            id = R.id.male_button;
            AgeSelectButton maleButton = ViewBindings.findChildViewById(rootView, id);
            if (maleButton == null) {
                break missingId;
            }

            id = R.id.male_img;
            RelativeLayout maleImg = ViewBindings.findChildViewById(rootView, id);
            if (maleImg == null) {
                break missingId;
            }

            id = R.id.more_30_btn;
            AgeSelectButton more30Btn = ViewBindings.findChildViewById(rootView, id);
            if (more30Btn == null) {
                break missingId;
            }

            id = R.id.second_flag;
            AppCompatTextView secondFlag = ViewBindings.findChildViewById(rootView, id);
            if (secondFlag == null) {
                break missingId;
            }

            id = R.id.skip;
            AppCompatTextView skip = ViewBindings.findChildViewById(rootView, id);
            if (skip == null) {
                break missingId;
            }

            id = R.id.sure;
            AppCompatTextView sure = ViewBindings.findChildViewById(rootView, id);
            if (sure == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast again here and also passed as container, so getRoot and container
            // return one object.
            return new DialogSelectAgeGenderExBinding((RelativeLayout) rootView, age24Btn, age30Btn,
                    container, desc, femaleButton, femaleImg, line, low18Btn, maleButton, maleImg,
                    more30Btn, secondFlag, skip, sure, title);
        }
        // This line runs only after a break. It converts the last recorded id to its
        // package:type/name form for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
