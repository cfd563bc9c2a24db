/*
 * Binds the layout_search_key_item layout: a LinearLayout root holding one TextView found by the
 * id text_key. inflate creates the view tree and hands it to bind, which looks up the text view
 * before building the binding. A returned binding therefore always has both views set. A layout
 * without that id fails with the view's resource name in the message.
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

public final class LayoutSearchKeyItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textKey;

    private LayoutSearchKeyItemBinding(@NonNull LinearLayout rootView, @NonNull TextView textKey) {
        this.rootView = rootView;
        this.textKey = textKey;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchKeyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSearchKeyItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching, then adding by hand, lets both inflate forms bind the same
        // way. With attachToParent true, a null parent throws on addView.
        View root = inflater.inflate(R.layout.layout_search_key_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSearchKeyItemBinding bind(@NonNull View rootView) {
        // A missing child view records its id and breaks out to the error below.
        int id;
        missingId: {
            TextView textKey = ViewBindings.findChildViewById(rootView, R.id.text_key);
            if (textKey == null) {
                id = R.id.text_key;
                break missingId;
            }

            // The cast assumes the layout's top element is a LinearLayout; any other type throws
            // ClassCastException.
            return new LayoutSearchKeyItemBinding((LinearLayout) rootView, textKey);
        }
        // The numeric id is turned into its resource name so that the error names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
