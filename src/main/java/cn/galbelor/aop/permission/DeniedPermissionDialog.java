/*
 * Shows a non-cancelable dialog that lists denied permissions with their reasons and reports the
 * user's choice as an int. show() reports 0 at once when there is nothing to list. Otherwise
 * inflateContent() builds a fresh view with a default message, a list fed by the reason map, and
 * confirm and cancel buttons that report 1 and 0 to the listener. The dialog is then shown.
 */
package cn.galbelor.aop.permission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.aop.R;

import java.util.LinkedHashMap;

import util.DensityUtils;

public class DeniedPermissionDialog {

    public final AlertDialog dialog;

    /**
     * Holds the last inflated view, so that a repeat call to inflateContent() can swap the new
     * view into the same parent.
     */
    private View contentView;

    public interface ResultListener {
        void onResult(int result);
    }

    public DeniedPermissionDialog(Context context) {
        // setCancelable(false) stops back presses and outside taps from closing the dialog, so a
        // result can come from the buttons only.
        dialog = new AlertDialog.Builder(context, R.style.Transparent).setCancelable(false).create();
    }

    public final void inflateContent(LinkedHashMap<String, String> innerReason, final ResultListener listener) {

        Context context = dialog.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.permission_dialog, null);
        TextView contentTV = view.findViewById(R.id.content);
        contentTV.setVisibility(View.VISIBLE);
        Context appContext = view.getContext();
        String content = appContext.getResources().getString(R.string.permission_default_denied_message);
        contentTV.setText(content);

        view.findViewById(R.id.confirm).setOnClickListener(v -> onConfirmClick(listener, v));

        view.findViewById(R.id.cancel).setOnClickListener(v -> onCancelClick(listener, v));

        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new RequestFailureTipsAdapter(innerReason));
        int marginLeftSpaceDp = DensityUtils.dpToPx(24.0F);
        // Both sides get horizontal padding of DensityUtils.dpToPx(24); the top and bottom get
        // none.
        dialog.setView(view, marginLeftSpaceDp, 0, marginLeftSpaceDp, 0);
        // On a repeat call, an earlier view that is still attached is removed, and the new view is
        // added to the same parent at match-parent size.
        if (contentView != null && contentView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            parent.removeView(contentView);
            parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        contentView = view;

    }

    /**
     * Reports 0 and does nothing else; the dialog's visibility is not touched here.
     */
    public static void onCancelClick(ResultListener listener, View view) {
        listener.onResult(0);
    }

    public static void onConfirmClick(ResultListener listener, View v) {
        listener.onResult(1);
    }

    public void show(LinkedHashMap<String, String> innerReason, final ResultListener listener) {
        // A null or empty map reports 0 without inflating or showing anything.
        if (innerReason == null || innerReason.isEmpty()) {
            listener.onResult(0);
            return;
        }
        inflateContent(innerReason, listener);
        dialog.show();
    }
}
