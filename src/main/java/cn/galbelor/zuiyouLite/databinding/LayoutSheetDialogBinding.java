/*
 * Binds the layout_sheet_dialog layout: a FrameLayout root with a LinearLayout found by
 * sheet_dialog_item_layout and a TextView found by sheet_dialog_title. inflate produces the tree,
 * and bind resolves both children before constructing the binding, so a returned binding has all
 * three views non-null. A layout lacking either id fails in bind with the missing view's resource
 * name.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutSheetDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The binding only holds this container and adds nothing to it.
     */
    @NonNull
    public final LinearLayout sheetDialogItemLayout;

    @NonNull
    public final TextView sheetDialogTitle;

    /**
     * Private; only bind constructs instances, after both lookups have succeeded.
     */
    private LayoutSheetDialogBinding(@NonNull FrameLayout rootView,
                                     @NonNull LinearLayout sheetDialogItemLayout, @NonNull TextView sheetDialogTitle) {
        this.rootView = rootView;
        this.sheetDialogItemLayout = sheetDialogItemLayout;
        this.sheetDialogTitle = sheetDialogTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand below. With attachToParent true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.layout_sheet_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSheetDialogBinding bind(@NonNull View rootView) {
        // A missing child view records its id and breaks out to the error below.
        int id;
        // The item layout is checked before the title. If both are missing, the error names
        // sheet_dialog_item_layout, and the title is never searched.
        missingId: {
            LinearLayout sheetDialogItemLayout = ViewBindings.findChildViewById(rootView, R.id.sheet_dialog_item_layout);
            if (sheetDialogItemLayout == null) {
                id = R.id.sheet_dialog_item_layout;
                break missingId;
            }

            // If this id holds a view that is not a TextView, the typed assignment throws
            // ClassCastException instead of the missing-id error.
            TextView sheetDialogTitle = ViewBindings.findChildViewById(rootView, R.id.sheet_dialog_title);
            if (sheetDialogTitle == null) {
                id = R.id.sheet_dialog_title;
                break missingId;
            }

            // Casting to FrameLayout assumes the layout's top element is one; otherwise it throws
            // ClassCastException.
            return new LayoutSheetDialogBinding((FrameLayout) rootView, sheetDialogItemLayout,
                sheetDialogTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
