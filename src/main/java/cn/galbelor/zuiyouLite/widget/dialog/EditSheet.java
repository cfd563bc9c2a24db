/*
 * A full-screen overlay with an optional title and tappable text rows, placed over the activity's
 * content view. Construction does not attach it: showIfAbsent adds it only when no sheet with its
 * id is already in the content view, and it is visible as soon as it is added. The static
 * findSheet and dismissIfShowing look the sheet up by that id. Tapping a row removes the sheet and
 * passes the row index to the listener, and a press outside the row container also removes it.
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
import util.DensityUtils;

public class EditSheet extends FrameLayout implements View.OnClickListener {
    public interface ItemClickListener {
        void onItemClick(int idx);
    }

    public interface VisibleChangeListener {

    }


    public EditSheet(Activity activity, ItemClickListener listener, String title) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.listener = listener;
        LayoutInflater.from(activity).inflate(R.layout.dialog_sheet, this);
        // getViews must run first, because bindTitle writes into the titleView it finds.
        getViews();
        bindTitle();
        setId(R.id.sd_edit_sheet);
    }

    public static ViewGroup getContentView(Activity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    public static EditSheet findSheet(Activity activity) {
        View view = getContentView(activity);
        if (null == view) {
            return null;
        }
        return view.findViewById(R.id.sd_edit_sheet);
    }

    private void getViews() {
        itemContainer = findViewById(R.id.vgActionContainer);
        blueLine = findViewById(R.id.viewBlueLine);
        titleView = findViewById(R.id.tvTitle);
        // A null, empty or blank title, such as two spaces, hides both the title and the blue
        // line.
        if (title==null||title.trim().equals("")){
            blueLine.setVisibility(GONE);
            titleView.setVisibility(GONE);
        }
    }

    public static boolean dismissIfShowing(Activity activity) {
        EditSheet sheet = EditSheet.findSheet(activity);
        // Only a visible sheet is removed; otherwise false is returned and the sheet stays.
        if (null != sheet && sheet.isShowing()) {
            sheet.dismiss();
            return true;
        }
        return false;
    }

    @SuppressLint("InflateParams")
    public void addItem(String item, int idx, boolean singleOne) {
        // Inflated without a parent, so the container's default layout params apply to the row.
        View root = LayoutInflater.from(activity).inflate(R.layout.view_textview_sheet, null);
        TextView tvTemp = root.findViewById(R.id.tvItem);
        View dividerLine = root.findViewById(R.id.dividerLine);
        if (singleOne) {
            dividerLine.setVisibility(GONE);
        }
        tvTemp.setText(item);
        View linearItem = root.findViewById(R.id.linearItem);
        linearItem.setOnClickListener(this);
        linearItem.setTag(idx);
        itemContainer.addView(root);
    }

    public final void addToContent() {
        ViewGroup rootView = getContentView(activity);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(lp);
        // No GONE is set here, so the sheet shows as soon as it is added.
        rootView.addView(this);
    }

    public void dismiss() {
        // The content view comes from the activity that DensityUtils.findActivity resolves from
        // the stored one.
        ViewGroup viewGroup = getContentView(DensityUtils.findActivity(activity));
        viewGroup.removeView(this);
    }

    public final void bindTitle() {
        titleView.setText(title);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void showIfAbsent() {
        // Any EditSheet already attached, this one or another, blocks adding, so repeated calls
        // never stack copies.
        if (null == EditSheet.findSheet(activity)) {
            addToContent();
        }
    }

    @Override
    public void onClick(View v) {
        // Detached before the listener runs, so this sheet is no longer found from inside the
        // listener.
        dismiss();
        int tag = (int) v.getTag();
        listener.onItemClick(tag);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press outside the rows' on-screen rectangle removes the sheet, and every event is
        // consumed.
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

    public void setItemSelectListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
        // Only the text changes; the visibility set in getViews is kept, so a sheet built with a
        // blank title keeps its title hidden.
        titleView.setText(title);
    }

    public Activity activity;

    public View blueLine;

    public TextView titleView;

    public String title;

    public ItemClickListener listener;

    public LinearLayout itemContainer;


    public void setOnVisibleChangeListener(VisibleChangeListener listener) {

    }
}
