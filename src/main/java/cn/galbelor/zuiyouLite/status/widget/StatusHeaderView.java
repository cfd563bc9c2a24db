/*
 * A list header for a status feed that shows an optional banner, a row of subarea tags and, under
 * the selected subarea, a row of its child tags, and reports the current selection to a
 * HeaderClickListener. The selection is held twice: as ids (subareaId, childId), which survive a
 * rebuild of the tag rows, and as references to the selected views, which notifyHeaderClick reads.
 * updateSubareas and updateChildren discard and recreate the tag views and re-mark whichever view
 * matches the stored ids. Code that changes the selection must therefore keep both forms in step.
 * The operate button toggles between a collapsed subarea list and a fuller expanded one.
 */
package cn.galbelor.zuiyouLite.status.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.ImageLoadBuilder;

import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.json.config.AppConfigJson;
import cn.galbelor.zuiyouLite.status.api.config.StatusTabSubarea;
import cn.galbelor.zuiyouLite.status.api.config.SubareaChild;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

import scheme.SchemeUtil;

import app.statustab.StatusTabSummary;

import app.statusconfig.StatusTabHelper;

import util.DensityUtils;
import util.ToastUtils;

import sg.selsavik.R;

import app.resource.StringResources;

import imagescale.ImageScaleType;

import ui.widget.SelectableItem;
import ui.widget.SingleClick;
import ui.widget.TagItemViewA;
import ui.widget.TagItemViewB;

public class StatusHeaderView extends LinearLayout {

    public View topView;
    public View bannerContainer;
    public SimpleDraweeView bannerImage;
    public View operateView;
    public TextView operateText;
    public ImageView operateIcon;
    public FlexboxLayout tagLayout;
    public View divider;
    public FlexboxLayout childTagLayout;

    /**
     * Collapsed and expanded subarea lists, both fetched in resetState; updateSubareas picks one
     * by the expanded flag.
     */
    public List<StatusTabSubarea> subareas;
    public List<StatusTabSubarea> expandedSubareas;
    public boolean expanded;
    /**
     * Selected ids, with 0 meaning none; unlike the view references below, they outlive a rebuild
     * of the tag rows.
     */
    public long subareaId;
    public long childId;
    /**
     * References into the current tag rows; a rebuild either points them at a new view or, for the
     * child row, clears them.
     */
    public TextView selectedChild;
    public SelectableItem selectedSubarea;
    /**
     * Time in milliseconds of the last selection toast; 0 means none has been shown yet.
     */
    public long lastToastTime;

    @Nullable
    public HeaderClickListener headerClickListener;

    public StatusHeaderView(Context context) {
        super(context);
        init();
    }

    public StatusHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The toast appears only when the cached feed layout value is 2, and then at most once per two
     * minutes (120000 ms). With a toast at time t, a click at t+90 s shows nothing, while one at
     * t+150 s shows it and restarts the window.
     */
    public final void showSelectToastOnce() {
        int feedLayout = StatusTabSummary.getCachedValue();
        if (feedLayout != 2) {
            return;
        }
        if (lastToastTime == 0 || System.currentTimeMillis() - lastToastTime > 2 * 60 * 1000) {
            ToastUtils.show(StringResources.getString(R.string.status_subarea_selected));
            lastToastTime = System.currentTimeMillis();
        }
    }

    public final void reserveSlot() {
    }

    public final void bindBanner() {
        List<AppConfigJson.StatusBanner> banners = ConfigDataManager.getInstance().getStatusBannerList();
        // Only the first configured banner is used; a null or empty list, or a banner that reports
        // itself empty, hides the container.
        AppConfigJson.StatusBanner banner = (banners == null || banners.isEmpty()) ? null : banners.get(0);
        if (banner == null || banner.emptyBanner()) {
            bannerContainer.setVisibility(GONE);
            return;
        }

        bannerContainer.setVisibility(VISIBLE);
        ImageLoadBuilder.with(getContext())
                .setImageUri(Uri.parse(banner.imgUrl))
                .setActualScaleType(ImageScaleType.CENTER_CROP)
                .setCornerRadius(DensityUtils.dpToPx(6f))
                .into(bannerImage);
        // The listener captures this banner, so a click dispatches the scheme of the banner that
        // was bound at that time.
        bannerContainer.setOnClickListener(v -> onBannerClick(banner, v));
    }

    public final void bindOperateButton() {
        // When the helper reports full display by default, the toggle is hidden and a click can no
        // longer flip expanded.
        if (StatusTabHelper.isDefaultDisplayFull()) {
            operateView.setVisibility(GONE);
            return;
        }
        operateView.setVisibility(VISIBLE);
        operateView.setOnClickListener(this::onOperateClick);
    }

    /**
     * Clears both forms of selection and reloads the subarea lists; the views themselves are not
     * rebuilt here.
     */
    public final void resetState() {
        subareas = StatusTabHelper.getDisplayedSubareas();
        expandedSubareas = StatusTabHelper.getVisibleSubareas();
        subareaId = 0;
        childId = 0;
        selectedChild = null;
        selectedSubarea = null;
        expanded = false;
    }

    /**
     * Order matters: the layout must be inflated and its views found before the bind and update
     * calls touch them, and the lists must be loaded before updateSubareas reads them.
     */
    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_status_header, this);
        resetState();
        findViews();
        bindOperateButton();
        reserveSlot();
        bindBanner();
        updateSubareas();
    }

    public final void findViews() {
        topView = findViewById(R.id.status_header_top);
        operateView = findViewById(R.id.status_header_operate);
        operateText = findViewById(R.id.status_header_operate_text);
        operateIcon = findViewById(R.id.status_header_operate_icon);
        tagLayout = findViewById(R.id.status_header_tag);
        divider = findViewById(R.id.status_header_divide);
        childTagLayout = findViewById(R.id.status_header_tag_child);
        bannerContainer = findViewById(R.id.status_header_banner_container);
        bannerImage = findViewById(R.id.status_header_banner_image);

        tagLayout.setJustifyContent(JustifyContent.FLEX_START);
        tagLayout.setFlexDirection(FlexDirection.ROW);
        tagLayout.setFlexWrap(FlexWrap.WRAP);

        childTagLayout.setJustifyContent(JustifyContent.FLEX_START);
        childTagLayout.setFlexDirection(FlexDirection.ROW);
        childTagLayout.setFlexWrap(FlexWrap.WRAP);
    }

    public final void onBannerClick(AppConfigJson.StatusBanner banner, View v) {
        // Rapid repeat clicks are dropped, and the scheme is dispatched only when the context is
        // an Activity.
        if (SingleClick.isSingleClick()) return;
        Context context = getContext();
        if (context instanceof Activity) {
            SchemeUtil.dispatchFrom((Activity) context, banner.scheme, "status_template_list");
        }
    }

    public final void onOperateClick(View v) {
        if (SingleClick.isSingleClick()) return;

        // Expanding restores the child row of the stored subarea and re-marks childId. Collapsing
        // hides the child row and clears the selected child view without changing the ids. No
        // listener is notified either way.
        expanded = !expanded;
        updateOperateText();
        updateSubareas();
        if (expanded) {
            StatusTabSubarea targetSubarea = StatusTabHelper.findSubarea(subareaId);
            updateChildren(targetSubarea, false);
        } else {
            updateChildren(null, false);
        }
    }

    public final void onChildClick(TextView view, SubareaChild child, View v) {
        // The first child picked has no previous view to reset. A later pick of a different child
        // moves the highlight, while a tap on the child that is already selected changes nothing
        // and sends no notification.
        if (selectedChild == null) {
            selectedChild = view;
            selectedChild.setTag(child.id);
            selectedChild.setTextColor(getResources().getColor(R.color.ct_1));
            selectedChild.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            childId = child.id;
            notifyHeaderClick();
        } else {
            // The tag holds the child id boxed as a Long, which is unboxed here for the
            // comparison.
            if (((Long) selectedChild.getTag()) != child.id) {
                selectedChild.setTextColor(getResources().getColor(R.color.ct_2));
                selectedChild.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                selectedChild = view;
                selectedChild.setTag(child.id);
                selectedChild.setTextColor(getResources().getColor(R.color.ct_1));
                selectedChild.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                childId = child.id;
                notifyHeaderClick();
            }
        }
    }

    public final void onSubareaClick(TagItemViewA view, StatusTabSubarea subarea, View v) {
        // Tapping an unselected subarea selects it and shows the throttled toast; tapping the
        // selected one deselects it and drops the selected child view. Example: with subarea 5
        // selected, a tap on 5 gives subareaId 0 and hides the child row, and a tap on 8 gives
        // subareaId 8 and shows the children of 8.
        if (selectedSubarea == null) {
            selectedSubarea = view;
            view.setItemSelected(true);
            showSelectToastOnce();
        } else {
            if (selectedSubarea.getItemId() != subarea.id) {
                selectedSubarea.setItemSelected(false);
                selectedSubarea = view;
                view.setItemSelected(true);
                showSelectToastOnce();
            } else {
                selectedSubarea.setItemSelected(false);
                selectedSubarea = null;
                selectedChild = null;
            }
        }
        subareaId = selectedSubarea == null ? 0 : selectedSubarea.getItemId();
        // isClick true makes updateChildren auto-select the first child, so the listener below
        // receives that child's id along with the subarea.
        updateChildren(selectedSubarea == null ? null : subarea, true);
        notifyHeaderClick();
    }

    /**
     * Same selection logic as onSubareaClick, for the other tag view style.
     */
    public final void onSubareaTagClick(TagItemViewB view, StatusTabSubarea subarea, View v) {
        if (selectedSubarea == null) {
            selectedSubarea = view;
            view.setItemSelected(true);
            showSelectToastOnce();
        } else {
            if (selectedSubarea.getItemId() != subarea.id) {
                selectedSubarea.setItemSelected(false);
                selectedSubarea = view;
                view.setItemSelected(true);
                showSelectToastOnce();
            } else {
                selectedSubarea.setItemSelected(false);
                selectedSubarea = null;
                selectedChild = null;
            }
        }
        subareaId = selectedSubarea == null ? 0 : selectedSubarea.getItemId();
        updateChildren(selectedSubarea == null ? null : subarea, true);
        notifyHeaderClick();
    }

    /**
     * Both ids are taken from the current selected views, not from the subareaId and childId
     * fields. A child picked automatically on a subarea click is reported through its view as
     * well. Nothing happens without a listener.
     */
    public final void notifyHeaderClick() {
        if (headerClickListener == null) {
            return;
        }
        long childId = this.selectedChild == null ? 0 : ((long) this.selectedChild.getTag());
        long subareaId = selectedSubarea == null ? 0 : selectedSubarea.getItemId();
        headerClickListener.onSelectionChanged(subareaId, childId);
    }

    public final void updateChildren(@Nullable StatusTabSubarea subarea, boolean isClick) {
        List<SubareaChild> children = subarea == null ? null : subarea.childList();
        // A null subarea, or one with no children, hides the child row and divider and clears the
        // selected child view; the existing child views stay in the row, hidden.
        if (children == null || children.isEmpty()) {
            childTagLayout.setVisibility(GONE);
            divider.setVisibility(GONE);
            selectedChild = null;
            return;
        }
        childTagLayout.setVisibility(VISIBLE);
        divider.setVisibility(VISIBLE);
        childTagLayout.removeAllViews();
        // Cleared before the loop, so no view from the old row is kept if no new view matches.
        selectedChild = null;
        for (int i = 0; i < children.size(); i++) {
            SubareaChild child = children.get(i);
            // Skipped children still advance i, so when the child at index 0 is null or empty, no
            // child is auto-selected.
            if (child == null || child.childIsEmpty()) {
                continue;
            }

            TextView textView = new TextView(getContext());
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            textView.setTextColor(getResources().getColor(R.color.ct_2));
            textView.setText(child.name);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(DensityUtils.dpToPx(10f), DensityUtils.dpToPx(5f),
                    DensityUtils.dpToPx(10f), DensityUtils.dpToPx(5f));
            textView.setOnClickListener(v -> onChildClick(textView, child, v));

            // On a click, the first child becomes selected and overwrites childId. Otherwise the
            // child whose id equals the stored childId is re-marked: childId 12 highlights the
            // child with id 12, and nothing is highlighted if no child has it.
            if (isClick) {
                if (i == 0) {
                    childId = child.id;
                    selectedChild = textView;
                    selectedChild.setTag(child.id);
                    selectedChild.setTextColor(getResources().getColor(R.color.ct_1));
                    selectedChild.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            } else {
                if (childId == child.id) {
                    selectedChild = textView;
                    selectedChild.setTag(childId);
                    selectedChild.setTextColor(getResources().getColor(R.color.ct_1));
                    selectedChild.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }

            childTagLayout.addView(textView);
        }
    }

    public void setHeaderClickListener(@NonNull HeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public final void updateOperateText() {
        operateText.setText(expanded ? "Close" : "More");
        operateIcon.setImageResource(expanded ? R.drawable.icon_status_top_close
                : R.drawable.icon_status_top_more);
    }

    public final void updateSubareas() {
        // A missing or empty list for the current mode hides both the tag row and the top section.
        List<StatusTabSubarea> displaySubareas = expanded ? expandedSubareas : subareas;
        if (displaySubareas == null || displaySubareas.isEmpty()) {
            tagLayout.setVisibility(GONE);
            topView.setVisibility(GONE);
            return;
        }

        topView.setVisibility(VISIBLE);
        tagLayout.setVisibility(VISIBLE);
        tagLayout.removeAllViews();

        for (StatusTabSubarea subarea : displaySubareas) {
            if (subarea == null || subarea.subareaIsEmpty()) {
                continue;
            }

            // Style 1 builds a TagItemViewA and style 2 a TagItemViewB; subareas with any other
            // style are not shown.
            if (subarea.subareaStyle() == 1) {
                TagItemViewA subareaView = new TagItemViewA(getContext());
                subareaView.bind(subarea.id, subarea.displayStyle);

                // A subarea is marked if it matches the id of the previously selected view or,
                // failing that, the stored subareaId. selectedSubarea is then repointed at the new
                // view, so later clicks compare against a view that is in the row.
                if (selectedSubarea != null && selectedSubarea.getItemId() == subarea.id) {
                    subareaView.setItemSelected(true);
                    subareaId = subarea.id;
                    selectedSubarea = subareaView;
                } else {
                    if (subareaId == subarea.id) {
                        subareaView.setItemSelected(true);
                        selectedSubarea = subareaView;
                    } else {
                        subareaView.setItemSelected(false);
                    }
                }

                subareaView.setOnClickListener(v -> onSubareaClick(subareaView, subarea, v));
                tagLayout.addView(subareaView);
            } else if (subarea.subareaStyle() == 2) {
                TagItemViewB subareaView = new TagItemViewB(getContext());
                subareaView.bind(subarea.id, subarea.displayStyle);

                if (selectedSubarea != null && selectedSubarea.getItemId() == subarea.id) {
                    subareaView.setItemSelected(true);
                    subareaId = subarea.id;
                    selectedSubarea = subareaView;
                } else {
                    if (subareaId == subarea.id) {
                        subareaView.setItemSelected(true);
                        selectedSubarea = subareaView;
                    } else {
                        subareaView.setItemSelected(false);
                    }
                }

                subareaView.setOnClickListener(v -> onSubareaTagClick(subareaView, subarea, v));
                tagLayout.addView(subareaView);
            }
        }
    }

    /**
     * Reapplies saved ids, choosing the expanded state so that the saved subarea is visible and
     * preferring the collapsed list. Example: if subareaId 7 is in the collapsed list, expanded
     * ends false; otherwise it ends true and the expanded list is shown. selectedSubarea is
     * cleared so that updateSubareas matches by subareaId alone, and children are re-marked by
     * childId. No listener is notified.
     */
    public void restoreSelection(long subareaId, long childId) {
        this.subareaId = subareaId;
        this.childId = childId;
        this.selectedSubarea = null;
        this.expanded = true;

        // Check if subarea is visible in collapsed view
        if (subareas != null) {
            for (StatusTabSubarea subarea : subareas) {
                if (subarea != null && subarea.id == subareaId) {
                    expanded = false;
                    break;
                }
            }
        }

        updateOperateText();
        updateSubareas();
        StatusTabSubarea targetSubarea = StatusTabHelper.findSubarea(subareaId);
        updateChildren(targetSubarea, false);
    }

    /**
     * Receives the subarea and child ids after a user selection, with 0 standing for none.
     */
    public interface HeaderClickListener {
        void onSelectionChanged(long subareaId, long childId);
    }
}
