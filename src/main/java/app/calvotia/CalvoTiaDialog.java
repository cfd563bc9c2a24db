/*
 * Shows a fixed-size, non-cancelable dialog built from layout_export_guide and forwards its two
 * buttons to a CalvoTiaListener. The constructor calls createDialog, which inflates the layout,
 * stores both button views in the public fields and registers this object as their click handler.
 * show and dismiss wrap the dialog calls. onClick picks the listener method by view id and does
 * not close the dialog itself, so the listener has to call dismiss.
 */
package app.calvotia;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import util.DensityUtils;

import sg.selsavik.R;

public class CalvoTiaDialog implements View.OnClickListener {

    public final Dialog dialog;
    public View updateButton,changeButton;
    public CalvoTiaListener listener;

    public void dismiss(){
        try {
            dialog.dismiss();
        }catch (Exception e){e.printStackTrace();}
    }

    public CalvoTiaDialog(Context context) {
        dialog = createDialog(context);
    }

    /**
     * Sets updateButton and changeButton as a side effect; calling it again rebinds those fields
     * to the new views while the final dialog field keeps the first dialog.
     */
    public Dialog createDialog(Context context){
        Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog);
        // The back key and outside touches do not close the dialog, so only dismiss() does.
        dialog.setCancelable(false);
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_export_guide, null);
        updateButton = rootView.findViewById(R.id.bt_update);
        changeButton = rootView.findViewById(R.id.bt_ganti);
        changeButton.setOnClickListener(this);

        updateButton.setOnClickListener(this);
        dialog.setContentView(rootView);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transl_50)));
        WindowManager.LayoutParams params = window.getAttributes();
        // Window size comes from DensityUtils.dp(280) by DensityUtils.dp(173), centered on screen.
        params.width = DensityUtils.dp(280.0F);
        params.height = DensityUtils.dp(173.0F);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        return dialog;
    }

    public void setListener(CalvoTiaListener listener){
        this.listener=listener;
    }

    public void show(){
        // Any exception from showing is printed and swallowed, so callers never see a failure.
        try {
            dialog.show();
        }catch (Exception e){e.printStackTrace();}

    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks on either button do nothing.
        if(listener==null)return;
        if(v.getId()== R.id.bt_update){
            listener.continuPerform();
        }else if(v.getId()== R.id.bt_ganti){
            listener.goResourseLib();
        }
    }
}
