/*
 * Shows a centered dialog that lists report reasons from the static list
 * UserRoomActionViewModel.kReportItems; tapping a row closes the dialog and passes that item's id
 * to the listener. show() sets the listener, activity, VIP flag and banner URL on a new instance
 * before passing it to showImp. initContentView then wires the RecyclerView with ReportAdapter and
 * ReportItemDecoration, and for VIP users loads a banner whose height follows the image's aspect
 * ratio. Row backgrounds depend on position (first, last, middle) and on the VIP flag, and the
 * decoration paints thin inset dividers between rows.
 */
package cn.galbelor.live.ui.views.panel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.live.R;
import cn.galbelor.live.net.data.LiveUserModel;
import cn.galbelor.live.ui.view_model.UserRoomActionViewModel;
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import util.DensityUtils;
import lib.core.live.model.ReportItem;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.imagepipeline.image.ImageInfo;

public class LiveRoomReportDialog extends LiveBottomEnterDlg {

    /**
     * View types picked by position in getItemViewType; each selects a different row background in
     * onCreateViewHolder.
     */
    private static final int kItemTypeTop = 1;
    private static final int kItemTypeBottom = 2;
    private static final int kItemTypeNormal = 3;

    private OnReportItemClickedListener onReportItemClickedListener;

    private LiveUserModel userModel;
    private SimpleDraweeView sdvVip;

    private boolean isVip;
    private String vipImgUrl;
    /**
     * Horizontal inset in pixels applied to both ends of each divider line.
     */
    private int kDividerMargin = DensityUtils.dpToPx(19.f);
    /**
     * Divider thickness in pixels; also used as the top gap reserved above every row except the
     * first, which the divider then fills.
     */
    private int kDividerHeight = 1;

    public static void show(FragmentActivity activity, boolean vip, String vipUrl, OnReportItemClickedListener listener) {
        LiveRoomReportDialog dialog = new LiveRoomReportDialog();
        dialog.onReportItemClickedListener = listener;
        dialog.activity = activity;
        dialog.isVip = vip;
        dialog.vipImgUrl = vipUrl;
        showImp(dialog, Gravity.CENTER, true, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_live_room_report;
    }

    @Override
    public void initContentView() {

        sdvVip = contentView.findViewById(R.id.sdv_vip);
        RecyclerView rv = contentView.findViewById(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new ReportItemDecoration());
        rv.setAdapter(new ReportAdapter());

        // isVip also decides the top row's background in onCreateViewHolder; when false the banner
        // is GONE and takes no layout space.
        if (isVip) {
            sdvVip.setVisibility(View.VISIBLE);
            setVip();
        } else {
            sdvVip.setVisibility(View.GONE);
        }
    }

    private void setVip() {
        BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {

                // Without image info the banner keeps the height from the layout.
                if (imageInfo == null) return;

                // Height is screen width divided by the image's width/height ratio, e.g. a 750x250
                // image gives ratio 3.0, so on a 1080 px wide screen the height becomes 360.
                float ratio = imageInfo.getWidth() / (float) imageInfo.getHeight();
                int height = (int) (DensityUtils.getScreenWidth() / ratio);
                // The cast requires the banner's parent to be a ConstraintLayout.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) sdvVip.getLayoutParams();
                params.height = height;
                sdvVip.setLayoutParams(params);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                //ignore
            }
        };

        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setControllerListener(listener);
        // The cast to the pipeline builder is needed to reach setUri.
        AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) builder).setUri(vipImgUrl).build();

        sdvVip.setController(controller);
    }

    @Override
    public void release() {
        // Clearing the listener means a row tapped after release only dismisses and reports
        // nothing.
        onReportItemClickedListener = null;
    }

    public class ReportAdapter extends RecyclerView.Adapter<ReportViewHolder> {

        private ReportAdapter() {
        }

        @Override
        public int getItemCount() {
            return UserRoomActionViewModel.kReportItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            // For five items, position 0 is top, 4 is bottom and 1 to 3 are normal; with a single
            // item the top check wins because it runs first.
            if (position == 0) {
                return kItemTypeTop;
            }

            if (position == UserRoomActionViewModel.kReportItems.size() - 1) {
                return kItemTypeBottom;
            }

            return kItemTypeNormal;
        }

        @Override
        public void onBindViewHolder(@NonNull ReportViewHolder holder, int position) {
            holder.setContent(UserRoomActionViewModel.kReportItems.get(position));
        }

        @NonNull
        @Override
        public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_live_room_report, parent, false);
            ReportViewHolder holder = new ReportViewHolder(v);
            // The inflated row root is itself the TextView, so the view is cast and kept as the
            // label.
            holder.labelText = (TextView) v;

            if (viewType == kItemTypeNormal) {
                v.setBackgroundColor(Color.WHITE);
            } else if (viewType == kItemTypeTop) {
                // Without the VIP banner above it, the top row uses the variant with rounded
                // corners.
                if (isVip) {
                    v.setBackgroundResource(R.drawable.live_item_report_top);
                } else {
                    v.setBackgroundResource(R.drawable.live_item_report_top_with_corner);
                }
            } else if (viewType == kItemTypeBottom) {
                v.setBackgroundResource(R.drawable.live_item_report_bottom);
            }

            return holder;
        }
    }

    public class ReportViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView labelText;
        public ReportItem item;

        private ReportViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Dismisses first, then reports item.id; item is set by setContent in onBindViewHolder
            // before the row can be tapped.
            dismiss();

            if (onReportItemClickedListener != null) {
                onReportItemClickedListener.onReportItemClicked(item.id);
            }
        }

        public void setContent(ReportItem item) {
            this.item = item;
            this.labelText.setText(item.label);
        }
    }

    public class ReportItemDecoration extends RecyclerView.ItemDecoration {

        private Paint paint = new Paint();
        private int dividerColor;

        public ReportItemDecoration() {
            // This colour is replaced on every onDrawOver pass, which sets white and then the
            // divider colour.
            paint.setColor(Color.BLUE);
            dividerColor = getResources().getColor(R.color.live_item_divider);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Only the first adapter position gets no top gap, so n rows reserve n - 1 gaps of
            // kDividerHeight.
            int pos = parent.getChildAdapterPosition(view);
            if (pos != 0) {
                outRect.set(0, kDividerHeight, 0, 0);
            }
        }

        @Override
        public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(canvas, parent, state);
        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            // For each visible child a full-width white strip is drawn just below it, then the
            // coloured divider over it from kDividerMargin to width - kDividerMargin, so the inset
            // ends show white; e.g. on a 1080 px wide list with a 57 px margin the colour spans 57
            // to 1023.
            int count = parent.getChildCount();

            for (int i = 0; i < count; ++i) {
                View v = parent.getChildAt(i);
                int bottom = v.getBottom();
                int dividerBottom = bottom + kDividerHeight;

                int right = parent.getWidth();
                int dividerRight = parent.getWidth() - kDividerMargin;

                paint.setColor(Color.WHITE);
                c.drawRect(0, bottom, right, dividerBottom, paint);

                paint.setColor(dividerColor);
                c.drawRect(kDividerMargin, bottom, dividerRight, dividerBottom, paint);
            }
        }


    }

    /**
     * Receives the id of the ReportItem whose row was tapped.
     */
    public interface OnReportItemClickedListener {
        void onReportItemClicked(int id);
    }
}
