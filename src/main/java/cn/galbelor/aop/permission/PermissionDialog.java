/*
 * Builds centered, wrap-content permission dialogs from an inflated layout. The Builder collects a
 * context, a content view, click listeners, texts and dismiss ids. create() constructs the dialog
 * from the builder's context, cancelable flag and view. Only when a view exists does it attach
 * those listeners and texts to views found by id. setContentView2() must run before
 * setVisibility2() or setAdapter(), which touch the view at once, while texts and listeners are
 * stored and applied later in create(), so their order does not matter.
 */
package cn.galbelor.aop.permission;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.aop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PermissionDialog extends Dialog {

    public View contentView;
    public boolean cancelable;


    /**
     * The window layout is set after setContentView so the dialog sizes to its content and sits at
     * the screen center; if there is no window, these attributes are left unchanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        setCancelable(cancelable);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }
    }

    /**
     * Reapplies the flag because cancelable is a public field and can change after construction.
     */
    @Override
    public void show() {
        setCancelable(cancelable);
        super.show();
    }

    public PermissionDialog(final Builder builder) {
        super(Builder.getContext(builder));
        cancelable = Builder.isCancelable(builder);
        contentView = Builder.getContentView(builder);
    }

    public final static class Builder {

        public Context context;
        /**
         * Keyed by view id. A second listener for the same id replaces the first, and the binding
         * order follows HashMap iteration, which is unspecified.
         */
        public HashMap<Integer, View.OnClickListener> clickListeners = new HashMap<>();
        public HashMap<Integer, String> textMap = new HashMap<>();
        /**
         * Ids of views that only dismiss the dialog when clicked.
         */
        public ArrayList<Integer> dismissIds = new ArrayList<>();
        public View contentView;
        public boolean cancelable;


        public Builder(Context context) {
            this.context = context;
            clickListeners.clear();
            dismissIds.clear();
        }


        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static boolean isCancelable(Builder builder) {
            return builder.cancelable;
        }

        public static View getContentView(Builder builder) {
            return builder.contentView;
        }

        /**
         * One shared listener dismisses the dialog only while it is showing; ids that have no
         * matching view in the content are skipped.
         */
        public final void bindDismissListeners(PermissionDialog dialog) {

            final Dialog popDialog = dialog;
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popDialog != null && popDialog.isShowing()) {
                        popDialog.dismiss();
                    }
                }
            };

            if (!dismissIds.isEmpty() && contentView != null) {
                for (int id : dismissIds) {
                    View view = contentView.findViewById(id);
                    if (view != null) {
                        view.setOnClickListener(listener);
                    }
                }
            }
        }

        /**
         * Each found view is made visible and wrapped, so the caller's listener runs first and the
         * dialog then closes if it is showing. Views that are missing, or whose listener is null,
         * are left untouched.
         */
        public final void bindClickListeners(final PermissionDialog dialog) {
            if (!clickListeners.isEmpty() && contentView != null) {
                for (Map.Entry<Integer, View.OnClickListener> entry : clickListeners.entrySet()) {
                    final int id = entry.getKey();
                    View view = contentView.findViewById(id);
                    final View.OnClickListener listener = entry.getValue();
                    if (view != null && listener != null) {
                        view.setVisibility(View.VISIBLE);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onClick(v);
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                }
            }
        }

        public Builder setClickListener(@IdRes int id, View.OnClickListener listener) {
            clickListeners.put(id, listener);
            return this;
        }

        /**
         * Without a content view, the dialog is returned with nothing bound.
         */
        public PermissionDialog create() {
            PermissionDialog dialog = new PermissionDialog(this);
            if (contentView != null) {
                bindDismissListeners(dialog);
                bindClickListeners(dialog);
                bindTexts();
            }
            return dialog;
        }

        public Builder setText2(@IdRes int id, String text) {
            textMap.put(id, text);
            return this;
        }

        /**
         * Takes effect immediately, so setContentView2 must come first and the id must exist in
         * the layout; otherwise findViewById returns null and this call throws.
         */
        public Builder setVisibility2(@IdRes int id, int visibility) {
            contentView.findViewById(id).setVisibility(visibility);
            return this;
        }

        public Builder setCancelable2(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Expects the layout to hold a view with id recycler, which is shown with a vertical,
         * non-reversed LinearLayoutManager.
         */
        public Builder setAdapter(RecyclerView.Adapter adapter) {
            RecyclerView recyclerView = contentView.findViewById(R.id.recycler);
            recyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            return this;
        }

        /**
         * Only ids that resolve to a TextView get the text and are made visible; other views are
         * ignored.
         */
        public final void bindTexts() {
            if (!textMap.isEmpty() && contentView != null) {
                for (Map.Entry<Integer, String> entry : textMap.entrySet()) {
                    int id = entry.getKey();
                    View view = contentView.findViewById(id);
                    String text = entry.getValue();
                    if (view instanceof TextView) {
                        view.setVisibility(View.VISIBLE);
                        ((TextView) view).setText(text);
                    }
                }
            }
        }

        /**
         * Shortcut for create() followed by show(); the dialog is not returned to the caller.
         */
        public void show2() {
            PermissionDialog dialog = create();
            dialog.show();
        }

        public Builder setContentView2(@LayoutRes int layoutResId) {
            // Inflates with no parent, so the root's layout params are dropped and the window
            // attributes set in onCreate decide the size.
            contentView = LayoutInflater.from(context).inflate(layoutResId, null);
            return this;
        }


    }

}
