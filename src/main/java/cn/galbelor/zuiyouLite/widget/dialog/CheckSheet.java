/*
 * A full-screen overlay listing tappable text rows, owned by the activity's content view. The
 * constructor inflates the layout, adds the sheet to the content view hidden and gives it a fixed
 * id, so the static findSheet and dismissIfShowing can locate it later. Callers add rows with
 * addItem and then call show. Tapping a row removes the sheet and reports that row's index, and a
 * press outside the row container also removes it.
 */
package cn.galbelor.zuiyouLite.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import sg.selsavik.R;

public class CheckSheet extends FrameLayout implements View.OnClickListener {
    public interface ItemClickListener {
        void onItemClick(int idx);
    }

    public interface VisibleChangeListener {

    }


    public CheckSheet(Activity activity, ItemClickListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        LayoutInflater.from(activity).inflate(R.layout.dialog_check_sheet, this);

        itemContainer = findViewById(R.id.vgActionContainer);
        // Added hidden during construction, so a sheet that is built but not yet shown is already
        // in the view tree.
        addToContent();
        setId(R.id.sd_check_sheet);
    }

    public static ViewGroup getContentView(Activity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    public static CheckSheet findSheet(Activity activity) {
        View view = getContentView(activity);
        if (null == view) {
            return null;
        }
        return view.findViewById(R.id.sd_check_sheet);
    }

    public static boolean dismissIfShowing(Activity activity) {
        CheckSheet sheet = CheckSheet.findSheet(activity);
        // A sheet that is still GONE counts as not showing, so it stays attached and false is
        // returned.
        if (null != sheet && sheet.isShowing()) {
            sheet.dismiss();
            return true;
        }
        return false;
    }

    @SuppressLint("InflateParams")
    public void addItem(String item, int idx, boolean singleOne) {
        // With a null parent the row's root layout params are dropped and the container's defaults
        // apply.
        View root = LayoutInflater.from(activity).inflate(R.layout.view_textview_sheet, null);
        TextView tvTemp = root.findViewById(R.id.tvItem);
        View dividerLine = root.findViewById(R.id.dividerLine);
        if (singleOne) {
            dividerLine.setVisibility(GONE);
        }
        tvTemp.setText(item);
        View linearItem = root.findViewById(R.id.linearItem);
        linearItem.setOnClickListener(this);
        // The row's index rides on the tag and is read back as an int in onClick.
        linearItem.setTag(idx);
        itemContainer.addView(root);
    }

    public final void addToContent() {
        ViewGroup rootView = getContentView(activity);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(lp);
        setVisibility(GONE);
        rootView.addView(this);
    }

    public void dismiss() {
        ViewGroup viewGroup = getContentView(activity);
        // The sheet is removed rather than hidden, so a dismissed sheet must be added again to
        // appear.
        viewGroup.removeView(this);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Removed before the listener runs, so findSheet no longer finds this sheet from inside
        // the listener.
        dismiss();
        int tag = (int) v.getTag();
        listener.onItemClick(tag);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are tested against the container's on-screen rectangle; true is
        // returned for every event, so touches never reach views under the sheet.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Rect rect = new Rect();
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            itemContainer.getGlobalVisibleRect(rect);
            if (!rect.contains(x, y)) {
                dismiss();
            }
        }
        return true;
    }

    public Activity activity;

    public ItemClickListener listener;

    public LinearLayout itemContainer;


    public void setOnVisibleChangeListener(VisibleChangeListener listener) {

    }
}
