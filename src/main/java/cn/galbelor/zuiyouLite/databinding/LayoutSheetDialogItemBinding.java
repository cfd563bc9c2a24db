/*
 * Binds the layout_sheet_dialog_item layout: a LinearLayout root holding a plain View found by
 * sheet_dialog_item_line and a TextView found by sheet_dialog_item_text. inflate builds the tree
 * and hands it to bind, which resolves both ids before constructing the binding. Callers get
 * either a fully populated binding or an exception naming the missing id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutSheetDialogItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so the lookup accepts any view class under this id.
     */
    @NonNull
    public final View sheetDialogItemLine;

    @NonNull
    public final TextView sheetDialogItemText;

    /**
     * Private; bind is the only caller and passes views that have already been checked non-null.
     */
    private LayoutSheetDialogItemBinding(@NonNull LinearLayout rootView,
                                         @NonNull View sheetDialogItemLine, @NonNull TextView sheetDialogItemText) {
        this.rootView = rootView;
        this.sheetDialogItemLine = sheetDialogItemLine;
        this.sheetDialogItemText = sheetDialogItemText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSheetDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSheetDialogItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the root's layout parameters come from parent; with
        // attachToParent true, a null parent throws on addView.
        View root = inflater.inflate(R.layout.layout_sheet_dialog_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSheetDialogItemBinding bind(@NonNull View rootView) {
        // A missing child view records its id and breaks out to the error below.
        int id;
        missingId: {
            // Because the target type is View, this lookup cannot fail on a type mismatch, only on
            // a missing id. The TextView lookup below can also throw ClassCastException.
            View sheetDialogItemLine = ViewBindings.findChildViewById(rootView, R.id.sheet_dialog_item_line);
            if (sheetDialogItemLine == null) {
                id = R.id.sheet_dialog_item_line;
                break missingId;
            }

            TextView sheetDialogItemText = ViewBindings.findChildViewById(rootView, R.id.sheet_dialog_item_text);
            if (sheetDialogItemText == null) {
                id = R.id.sheet_dialog_item_text;
                break missingId;
            }

            // The line is checked first, so if both views are missing the message names
            // sheet_dialog_item_line. The cast assumes a LinearLayout root.
            return new LayoutSheetDialogItemBinding((LinearLayout) rootView, sheetDialogItemLine,
                sheetDialogItemText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
