/*
 * A collapsible floating header for a status feed that lets the user toggle a video or image
 * filter and pick a subarea and one of its children. initView builds it in a fixed order: state
 * reset, view lookup, animators on animView, the two list adapters, then click wiring. The
 * animators, adapters and clicks all need the views found first. When collapsed, it shows the
 * title and media buttons; when expanded, it shows the subarea and child lists. Subarea taps from
 * TagListAdapter reload the child list, while child taps and filter changes go to
 * FloatTagListener, and show and hide slide animView vertically.
 */
package cn.galbelor.zuiyouLite.status.widget.alert;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.status.api.config.StatusTabSubarea;
import cn.galbelor.zuiyouLite.status.api.config.SubareaChild;

import app.statusconfig.StatusTabHelper;

import util.DensityUtils;

import sg.selsavik.R;

import ui.widget.SingleClick;

public class StatusFeedFloatTag extends LinearLayout {

    /**
     * The slide distance, 29 dp plus 9 dp, passed through DensityUtils.dpToPx once when the class
     * loads.
     */
    public static final int ANIM_DISTANCE = DensityUtils.dpToPx(29f + 9f);
    public View mainView;
    public ImageView toggleIcon;
    public View mediaContainer;
    public TextView videoText;
    public ImageView videoIcon;
    public TextView imageText;
    public ImageView imageIcon;
    public TextView titleView;
    public View animView;
    public ObjectAnimator showAnimator;
    public ObjectAnimator hideAnimator;
    public RecyclerView tagList;
    public RecyclerView childList;
    public TagListAdapter tagAdapter;
    public ChildListAdapter childAdapter;
    /**
     * Empty means no media filter. The buttons set "video" or "image", and show may pass any
     * value.
     */
    public String selectedType;
    /**
     * The subarea whose children are listed. The title text is set only by restoreSelection, so a
     * later tap can change this without changing the title.
     */
    public StatusTabSubarea selectedSubarea;
    public SubareaChild selectedChild;
    public boolean expanded;
    public FloatTagListener clickListener;

    public interface FloatTagListener {

        void onTypeSelected(String reqType);

        void onChildClicked(StatusTabSubarea subarea, SubareaChild child);
    }

    public StatusFeedFloatTag(Context context) {
        super(context);
        initView();
    }

    public StatusFeedFloatTag(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setFloatTagClickListener(FloatTagListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Inflates with this view as root, so the layout's children become children of this
     * LinearLayout and findViewById can reach them.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_status_feed_float_tag, this);
        resetState();
        findViews();
        setupAnimators();
        initAdapters();
        bindClicks();
    }

    public final void resetState() {
        selectedType = "";
        selectedSubarea = null;
        selectedChild = null;
        expanded = false;
    }

    public final void findViews() {
        titleView = findViewById(R.id.status_float_title);
        toggleIcon = findViewById(R.id.status_float_icon);
        mediaContainer = findViewById(R.id.status_float_media);
        videoText = findViewById(R.id.status_float_video_text);
        videoIcon = findViewById(R.id.status_float_video_icon);
        imageText = findViewById(R.id.status_float_image_text);
        imageIcon = findViewById(R.id.status_float_image_icon);
        mainView = findViewById(R.id.status_float_main);
        tagList = findViewById(R.id.status_float_list_tag);
        childList = findViewById(R.id.status_float_list_child);
        animView = findViewById(R.id.status_float_anim);
    }

    public final void setupAnimators() {
        // Moves animView from ANIM_DISTANCE above its resting place down to it, in 300 ms at
        // constant speed.
        showAnimator = ObjectAnimator.ofFloat(animView, "translationY", -ANIM_DISTANCE, 0f);
        showAnimator.setDuration(300L);
        showAnimator.setInterpolator(new LinearInterpolator());
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                setVisibility(VISIBLE);
                // Only animView is translated, and the tag itself is held at zero translation.
                setTranslationY(0f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setTranslationY(0f);
            }
        });
        hideAnimator = ObjectAnimator.ofFloat(animView, "translationY", 0f, -ANIM_DISTANCE);
        hideAnimator.setDuration(300L);
        hideAnimator.setInterpolator(new LinearInterpolator());
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                setTranslationY(0f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Visibility changes to GONE only at the end, so animView stays drawn while it
                // slides out. Animator.cancel also calls onAnimationEnd, so a cancelled hide still
                // hides the tag.
                setTranslationY(0f);
                setVisibility(GONE);
            }
        });
    }

    public final void initAdapters() {
        // These method references route list taps back into this view: TagListAdapter reports a
        // subarea and ChildListAdapter reports a child.
        tagAdapter = new TagListAdapter(this::onSubareaSelected);
        tagList.setLayoutManager(new LinearLayoutManager(getContext()));
        tagList.setAdapter(tagAdapter);
        childAdapter = new ChildListAdapter(this::onChildSelected);
        childList.setLayoutManager(new LinearLayoutManager(getContext()));
        childList.setAdapter(childAdapter);
    }

    public final void bindClicks() {
        // One listener serves all four click targets, and onViewClick tells them apart by view id.
        final OnClickListener listener = v -> onViewClick(v);
        mainView.setOnClickListener(listener);
        findViewById(R.id.status_float_tag).setOnClickListener(listener);
        findViewById(R.id.status_float_video_click).setOnClickListener(listener);
        findViewById(R.id.status_float_image_click).setOnClickListener(listener);
    }

    public final void onViewClick(View v) {
        // When SingleClick.isSingleClick() returns true, the tap is dropped before any state
        // changes.
        if (SingleClick.isSingleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.status_float_main:
            case R.id.status_float_tag:
                expanded = !expanded;
                refreshPanel();
                break;
            case R.id.status_float_video_click:
                // Tapping the active filter clears it to the empty string. Tapping the other
                // filter switches to it: from "image", a video tap gives "video".
                if ("video".equals(selectedType)) {
                    updateTypeSelection("");
                } else {
                    updateTypeSelection("video");
                }
                // The listener gets the new value after the buttons are redrawn, so an empty
                // string means the filter was turned off.
                if (clickListener != null) {
                    clickListener.onTypeSelected(selectedType);
                }
                break;
            case R.id.status_float_image_click:
                if ("image".equals(selectedType)) {
                    updateTypeSelection("");
                } else {
                    updateTypeSelection("image");
                }
                if (clickListener != null) {
                    clickListener.onTypeSelected(selectedType);
                }
                break;
            default:
                break;
        }
    }

    public final void onSubareaSelected(StatusTabSubarea subarea) {
        // A tap on the subarea already held here is ignored, so the child list is not rebuilt.
        if (StatusTabHelper.isSameSubarea(subarea, selectedSubarea)) {
            return;
        }
        selectedSubarea = subarea;
        if (childAdapter != null) {
            // The new subarea's children are shown with no highlighted row. selectedChild is not
            // changed here.
            childAdapter.initListShow(subarea == null ? null : subarea.childList, null);
        }
    }

    /**
     * The tag's own selectedChild and title are left unchanged. The listener decides what follows.
     */
    public final void onChildSelected(SubareaChild child) {
        if (clickListener != null) {
            clickListener.onChildClicked(selectedSubarea, child);
        }
    }

    public final void refreshPanel() {
        if (expanded) {
            toggleIcon.setImageResource(R.drawable.icon_status_float_close);
            // INVISIBLE rather than GONE keeps the media row's space in the layout.
            mediaContainer.setVisibility(INVISIBLE);
            mainView.setVisibility(VISIBLE);
            // Both lists are rebuilt on every open: the held subarea moves to the top of the tag
            // list, and its children are shown with selectedChild highlighted.
            tagAdapter.initListShow(selectedSubarea);
            childAdapter.initListShow(selectedSubarea == null ? null : selectedSubarea.childList, selectedChild);
        } else {
            toggleIcon.setImageResource(R.drawable.icon_status_float_more);
            mediaContainer.setVisibility(VISIBLE);
            mainView.setVisibility(GONE);
        }
    }

    public final void updateTypeSelection(String type) {
        selectedType = type;
        // Any value other than "video" or "image", including the empty string, draws both buttons
        // unselected.
        videoText.setTextColor(videoText.getResources().getColor("video".equals(type) ? R.color.ct_1 : R.color.ct_2));
        videoIcon.setImageResource("video".equals(type) ? R.drawable.icon_status_video_s : R.drawable.icon_status_video_n);
        imageText.setTextColor(imageText.getResources().getColor("image".equals(type) ? R.color.ct_1 : R.color.ct_2));
        imageIcon.setImageResource("image".equals(type) ? R.drawable.icon_status_gambar_s : R.drawable.icon_status_gambar_n);
    }

    public final void restoreSelection(long subareaId, long childId) {
        // A child is looked up only within the resolved subarea, which may be null.
        selectedSubarea = StatusTabHelper.findSubarea(subareaId);
        selectedChild = StatusTabHelper.findChild(selectedSubarea, childId);
        if (selectedChild != null) {
            // The title uses the child name first, then the subarea's displayStyle content, then
            // the fixed fallback text whenever a value is empty.
            titleView.setText(!TextUtils.isEmpty(selectedChild.name) ? selectedChild.name : "Pilih topik");
        } else if (selectedSubarea != null) {
            String text = selectedSubarea.displayStyle == null ? null : selectedSubarea.displayStyle.content;
            titleView.setText(!TextUtils.isEmpty(text) ? text : "Pilih topik");
        } else {
            titleView.setText("Pilih topik");
        }
    }

    /**
     * Returns early when already VISIBLE and not hiding, or while the show animation runs. A
     * running hide is cancelled first. Without an animator the tag appears at once.
     */
    public void show(long subareaId, long childId, String type) {
        if (getVisibility() == VISIBLE && (hideAnimator == null || !hideAnimator.isRunning())) {
            return;
        }
        // Cancelling fires the hide's end listener, which sets GONE, and the show's start listener
        // then sets VISIBLE again. Because of this, the cancel must come before start.
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        if (showAnimator != null) {
            if (showAnimator.isRunning()) {
                return;
            }
            showAnimator.start();
        } else {
            setVisibility(VISIBLE);
        }
        // Each show starts collapsed and redraws the title and filter buttons from its arguments.
        expanded = false;
        refreshPanel();
        restoreSelection(subareaId, childId);
        updateTypeSelection(type);
    }

    public void hide() {
        if (getVisibility() == GONE) {
            return;
        }
        // Cancelling a running show fires its end listener, which resets the translation before
        // the hide starts.
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        if (hideAnimator != null) {
            // A hide already in progress is left running, and its end listener sets GONE.
            if (!hideAnimator.isRunning()) {
                hideAnimator.start();
            }
        } else {
            setVisibility(GONE);
        }
    }
}
