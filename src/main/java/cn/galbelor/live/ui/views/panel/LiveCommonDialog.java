/*
 * Shows a confirmation dialog with up to two buttons, whose title, message, button labels,
 * positive-button background, dim and click callbacks all come from a Builder. Builder.create
 * stores the Builder itself in a field of the new fragment rather than in arguments, and each
 * lifecycle step reads that shared object: onCreate dismisses when it is missing,
 * onActivityCreated makes the window full screen and sets the dim, and onViewCreated fills the
 * inflated layout. show(Context) unwraps the context to a FragmentActivity and shows nothing if
 * none is found.
 */
package cn.galbelor.live.ui.views.panel;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.galbelor.live.R;
import cn.galbelor.live.common.app.SafeMemoryDialogFragment;

public class LiveCommonDialog extends SafeMemoryDialogFragment {

    /**
     * Set only by Builder.create; a fragment the framework re-creates through its no-argument
     * constructor has null here, which onCreate, onActivityCreated and onViewCreated check.
     */
    private Builder builder;

    public static class Builder {
        private String message;
        private String title;
        private SpannableString ssMessage;
        private String negativeText;
        private String positiveText;
        /**
         * Defaults to true, so the backdrop is not dimmed unless setBackgroundTransparent(false)
         * is called, which gives a dim of 0.4.
         */
        private boolean transparent = true;
        /**
         * Zero means the positive button keeps its layout background; Android resource ids are
         * never 0.
         */
        private int positiveBgResId;
        private View.OnClickListener positiveClickListener;
        private View.OnClickListener negativeClickListener;

        /**
         * The dialog holds this very Builder, so setter calls made after create still change what
         * onViewCreated later reads.
         */
        public LiveCommonDialog create() {
            LiveCommonDialog liveCommonDialog = new LiveCommonDialog();
            liveCommonDialog.builder = this;
            return liveCommonDialog;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder negativeClickListener(View.OnClickListener negativeClickListener) {
            this.negativeClickListener = negativeClickListener;
            return this;
        }

        public Builder negativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder positiveBackground(int positiveBgResId) {
            this.positiveBgResId = positiveBgResId;
            return this;
        }

        public Builder positiveClickListener(View.OnClickListener positiveClickListener) {
            this.positiveClickListener = positiveClickListener;
            return this;
        }

        public Builder positiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setBackgroundTransparent(boolean transparent) {
            this.transparent = transparent;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * Styled-text overload; onViewCreated applies it after the plain message, so a non-empty
         * spannable wins when both are set.
         */
        public Builder message(SpannableString ssMessage) {
            this.ssMessage = ssMessage;
            return this;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Window window = getDialog().getWindow();
        // A ColorDrawable of 0 is fully transparent, dropping the default dialog frame so only the
        // layout draws.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams windowParams = window.getAttributes();
        if (builder == null) {
            windowParams.dimAmount = 0.0f;
        } else {
            windowParams.dimAmount = builder.transparent ? 0.0f : 0.4f;
        }

        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (builder == null) {
            dismiss();
        }

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_dlg_common_yes_or_not, container, true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvNegativeView = view.findViewById(R.id.tv_negative);
        TextView tvPositiveView = view.findViewById(R.id.tv_positive);
        TextView tvDescriptionTextView = view.findViewById(R.id.tv_description); // 内容
        TextView tvTitle = view.findViewById(R.id.tv_title);
        View verticalLineView = view.findViewById(R.id.vertical_line); // 竖线
        // Views are looked up first, but with no Builder the layout keeps its own default texts
        // and buttons have no click handlers.
        if (builder == null) {
            return;
        }
        if (!TextUtils.isEmpty(builder.title)) {
            tvTitle.setText(builder.title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        // If both messages are empty, the description keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(builder.message)) {
            tvDescriptionTextView.setText(builder.message);
        }
        if (!TextUtils.isEmpty(builder.ssMessage)) {
            tvDescriptionTextView.setText(builder.ssMessage);
        }

        // An empty label hides that button and the divider; with only positiveText set, a single
        // button shows with no line beside it.
        if (!TextUtils.isEmpty(builder.negativeText)) {
            tvNegativeView.setText(builder.negativeText);
        } else {
            tvNegativeView.setVisibility(View.GONE);
            verticalLineView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(builder.positiveText)) {
            tvPositiveView.setText(builder.positiveText);
        } else {
            tvPositiveView.setVisibility(View.GONE);
            verticalLineView.setVisibility(View.GONE);
        }

        // Zero is skipped so the layout's own background stays.
        if (builder.positiveBgResId != 0) {

            tvPositiveView.setBackgroundResource(builder.positiveBgResId);
        }

        // Without a listener the button still dismisses the dialog.
        if (builder.negativeClickListener != null) {
            tvNegativeView.setOnClickListener(v -> onNegativeClicked(v));
        } else {
            tvNegativeView.setOnClickListener(v -> dismissOnNegative(v));
        }

        if (builder.positiveClickListener != null) {
            tvPositiveView.setOnClickListener(v -> onPositiveClicked(v));
        } else {
            tvPositiveView.setOnClickListener(v -> dismissOnPositive(v));
        }

    }

    /**
     * Dismiss is requested before the caller's listener runs, and the listener receives the
     * clicked button view.
     */
    private void onNegativeClicked(View v) {
        dismiss();
        builder.negativeClickListener.onClick(v);
    }

    private void dismissOnNegative(View v) {
        dismiss();
    }

    private void onPositiveClicked(View v) {
        dismiss();
        builder.positiveClickListener.onClick(v);
    }

    private void dismissOnPositive(View v) {
        dismiss();
    }

    /**
     * The tag is fixed, so every instance is added under the same name; with no FragmentManager
     * the call silently does nothing.
     */
    public void show(Context context) {
        FragmentManager fragmentManager = findFragmentManager(context);
        if (fragmentManager != null) {
            show(fragmentManager, "LiveCommonDialog");
        }
    }

    private static FragmentManager findFragmentManager(Context context) {
        if (context == null) {
            return null;
        }

        // Example: a ContextThemeWrapper around a FragmentActivity is unwrapped once, then the
        // activity's support manager is returned. Application is itself a ContextWrapper, so it is
        // tested first to stop the walk there instead of unwrapping it.
        while (true) {
            if (context instanceof Application) {
                break;
            }

            if (context instanceof FragmentActivity) {
                return ((FragmentActivity) context).getSupportFragmentManager();
            } else if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
                if (context == null) {
                    return null;
                }
            } else {
                // Neither an activity nor a wrapper: nothing left to unwrap
                return null;
            }
        }

        // Reached only through the Application break, since an application context has no
        // FragmentManager for this dialog.
        return null;
    }
}
