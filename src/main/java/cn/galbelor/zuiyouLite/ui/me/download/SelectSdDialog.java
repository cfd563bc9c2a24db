/*
 * Builds a full-screen folder picker overlay with one row per FolderInfo, marking the row whose
 * path equals the current path. Tapping a row makes sure the directory exists or can be created,
 * reports the choice, moves the mark and closes the overlay; otherwise it reports failure and
 * stays open. The dialog is found again by its view id inside the activity's content root, which
 * lets showDialog replace an existing one and lets dismissIfShowing close it.
 */
package cn.galbelor.zuiyouLite.ui.me.download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sg.selsavik.R;

public class SelectSdDialog extends FrameLayout {

    public interface OnSelectListener {
        void onItemClick(FolderInfo folderInfo);

        void onFailed();
    }

    public ViewGroup parent;
    public LinearLayout contentLayout;
    public View frame;
    /**
     * On by default, unlike ProgressDialog, so a tap outside the frame closes the picker.
     */
    public boolean cancelOnTouchOutside = true;
    /**
     * Indexed like folders, so index i holds the mark for folders.get(i).
     */
    public List<ImageView> itemViews = new ArrayList<>();

    @SuppressLint("InflateParams")
    public SelectSdDialog(final Activity activity, final List<FolderInfo> folders, String currentPath, final OnSelectListener listener) {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.view_select_sd_dlg, this);

        setId(R.id.view_select_dlg);

        setVisibility(View.GONE);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        parent = getContentRoot(activity);
        frame = findViewById(R.id.alertDlgFrame);
        contentLayout = findViewById(R.id.ll_content);
        for (int i = 0; i < folders.size(); i++) {
            final int position = i;
            // Inflated without a parent, so the layout params on the row's root element are not
            // applied.
            View contentView = LayoutInflater.from(activity).inflate(R.layout.view_select_item, null);
            ImageView selectIv = contentView.findViewById(R.id.iv_select);
            itemViews.add(selectIv);
            TextView nameTv = contentView.findViewById(R.id.tv_name);
            nameTv.setText(folders.get(i).name);
            TextView contentTv = contentView.findViewById(R.id.tv_content);
            contentTv.setText(folders.get(i).path);
            // Compares exact strings, and equals is called on the folder path, so each path must
            // be non-null.
            if (folders.get(i).path.equals(currentPath)) {
                selectIv.setVisibility(View.VISIBLE);
            }
            contentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    File tempFile = new File(folders.get(position).path);
                    // mkdirs is tried only when the directory is missing; if creating it fails,
                    // onFailed runs and the dialog stays open.
                    if (!tempFile.exists() && !tempFile.mkdirs()) {
                        listener.onFailed();
                        return;
                    }
                    // The listener is called before the marks are updated and the dialog is
                    // removed.
                    listener.onItemClick(folders.get(position));
                    for (int i = 0; i < itemViews.size(); i++) {
                        if (i == position) {
                            itemViews.get(i).setVisibility(View.VISIBLE);
                        } else {
                            itemViews.get(i).setVisibility(View.INVISIBLE);
                        }
                    }
                    SelectSdDialog.this.dismiss();
                }
            });
            contentLayout.addView(contentView);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colours the inner root view instead of this FrameLayout.
        findViewById(R.id.alertDlgRoot).setBackgroundColor(color);
    }

    public static SelectSdDialog find(Activity activity) {
        ViewGroup root = getContentRoot(activity);

        // findViewById returns the first view with this id in the content tree, or null when none
        // is attached.
        return root == null ? null : (SelectSdDialog) root.findViewById(R.id.view_select_dlg);
    }

    public static ViewGroup getContentRoot(Activity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    public static boolean dismissIfShowing(Activity activity) {
        SelectSdDialog dialog = find(activity);

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            return true;
        }

        return false;
    }

    public void dismiss() {
        if (View.VISIBLE == getVisibility()) {
            setVisibility(View.GONE);
            parent.removeView(this);
        }
    }

    public boolean isShowing() {
        return View.VISIBLE == getVisibility();
    }

    public static SelectSdDialog showDialog(final Activity activity, final List<FolderInfo> folders, String currentPath, final OnSelectListener listener) {
        // Any existing picker is removed first, so at most one view with this id is attached when
        // this returns.
        SelectSdDialog dialog = find(activity);

        if (dialog != null) {
            dialog.dismiss();
        }

        dialog = new SelectSdDialog(activity, folders, currentPath, listener);
        dialog.show();

        return dialog;
    }

    /**
     * The guard stops a second addView, which would throw because the view already has a parent.
     */
    public void show() {
        if (View.GONE == getVisibility()) {
            setVisibility(View.VISIBLE);
            parent.addView(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cancelOnTouchOutside && event.getAction() == MotionEvent.ACTION_DOWN) {
            Rect rect = new Rect();
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            // Screen coordinates on both sides, as in ProgressDialog.
            frame.getGlobalVisibleRect(rect);
            if (!rect.contains(x, y)) {
                dismiss();
            }
        }
        return true;
    }
}
