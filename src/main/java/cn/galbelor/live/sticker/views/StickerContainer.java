/*
 * Shows one editable, draggable sticker inside a FrameLayout and reports its changes to a listener
 * held through a SoftReference. showSticker finds the item view by a tag built from type and id.
 * When the tag is new, it replaces the first child with a new view. It then pushes the item data
 * through setInfo and places the view with setPositionRate, which stores positions as percentages
 * of the container's measured size. An item view drags and edits only when its parent container
 * has a listener. Drag ends, debounced text edits, rate placement and removals all reach the
 * listener through the container's dispatch methods. Removal notices are posted to a later loop
 * pass and are skipped for views flagged with skipNotify.
 */
package cn.galbelor.live.sticker.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import cn.galbelor.live.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;

import util.DensityUtils;
import util.ToastUtils;
import cn.galbelor.live.utils.LogUtils;
import common.core.live.sticker.drawable.StickerBackgroundBuilder;
import common.core.live.sticker.model.StickerInfo;
import common.core.live.sticker.text.WordCounter;

import java.lang.ref.SoftReference;
import com.facebook.drawee.drawable.ScalingUtils;

public class StickerContainer extends FrameLayout {
    /**
     * Once set, this field stays non-null even if the garbage collector clears the referent. In
     * that case hasListener still reports true while the dispatch methods silently drop every
     * event.
     */
    public SoftReference<OnStickerChangedListener> listener;

    public StickerContainer(Context context) {
        super(context);
    }

    public StickerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStickerChangedListener(OnStickerChangedListener listener) {
        this.listener = new SoftReference<>(listener);
    }

    /**
     * removeAllViews runs onViewRemoved for each child, so every removed item whose skipNotify is
     * false still sends an onItemChanged on a later pass.
     */
    public void clearStickers() {
        removeAllViews();
        setVisibility(GONE);
    }

    public void showSticker(StickerInfo.Item stickyItem, boolean showCloseButton) {
        // For example, type 2 with id "abc" gives the tag "sticker:2:abc". findViewWithTag matches
        // it with equals, so an item keeps its view across calls.
        String tag = buildTag(stickyItem.getType(), stickyItem.getId());

        StickerItemView itemView = findViewWithTag(tag);

        LogUtils.log("LiveStickerManager", String.format("tag : %s, is view empty :%s", tag, itemView == null));

        if (itemView == null) {
            // A new tag replaces only the child at index 0. Its skipNotify is set first so the
            // posted removal in onViewRemoved stays silent for the replaced sticker.
            if (getChildCount() != 0) {
                View child = getChildAt(0);
                if (child instanceof StickerItemView) {
                    ((StickerItemView) child).skipNotify = true;
                }
                removeView(child);
            }
            itemView = new StickerItemView(getContext());
            itemView.setTag(tag);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            // The view is added before applyInfo so that bindViews and isInteractive find this
            // container as the parent.
            addView(itemView, params);
        }

        StickerItemView.applyInfo(
                itemView,
                stickyItem.getType(),
                stickyItem.getId(),
                stickyItem.getImage(),
                stickyItem.getText(),
                stickyItem.getTextColor(),
                stickyItem.getXRate(),
                stickyItem.getYRate(),
                showCloseButton
        );

        // Straight after addView the view is usually not measured yet, so this call normally
        // defers itself to the next pre-draw.
        itemView.setPositionRate(stickyItem.getXRate(), stickyItem.getYRate());
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);

        // Any added sticker makes a hidden or gone container visible again.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void onViewRemoved(final View child) {
        super.onViewRemoved(child);

        // Posting lets the removal finish first, so when the runnable runs the child has no parent
        // and its getStickerState already reports 2 to the listener.
        post(new Runnable() {
            @Override
            public void run() {

                if ( child instanceof  StickerItemView && !((StickerItemView)(child)).skipNotify){
                    LogUtils.log("LiveStickerManager", "StickerContainer onViewRemoved");
                    StickerContainer.this.notifyItemChanged(StickerContainer.this, (StickerItemView) child);
                }

                // getChildCount here is the container's own count, so the container hides itself
                // once its last sticker is gone.
                if (StickerContainer.this.getVisibility() == VISIBLE && getChildCount() <= 0) {
                    setVisibility(GONE);
                }
            }
        });

    }

    public static void removeFromParent(View view) {

        if (view == null) {
            return;
        }

        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * This tests only that a listener was set, not that its soft referent is still alive.
     */
    public final boolean hasListener() {
        return listener != null;
    }

    public static boolean hasListenerOf(StickerContainer sticker) {
        return sticker.hasListener();
    }

    /**
     * The three dispatch methods share one pattern: do nothing when no listener was set or its
     * referent has been cleared, otherwise forward the item view.
     */
    public final void dispatchItemChanged(StickerItemView itemView) {
        if (listener != null) {
            OnStickerChangedListener changedListener = listener.get();
            if (changedListener != null) {
                changedListener.onItemChanged(itemView);
            }
        }
    }

    public final void dispatchItemDragStart(StickerItemView itemView) {
        if (listener != null) {
            OnStickerChangedListener changedListener = listener.get();
            if (changedListener != null) {
                changedListener.onItemDragStart(itemView);
            }
        }
    }

    public final void dispatchItemDragEnd(StickerItemView itemView) {
        if (listener != null) {
            OnStickerChangedListener changedListener = listener.get();
            if (changedListener != null) {
                changedListener.onItemDragEnd(itemView);
            }
        }
    }

    public static void notifyItemChanged(StickerContainer container, StickerItemView itemView) {
        container.dispatchItemChanged(itemView);
    }

    public static void dispatchItemDragStart(StickerContainer container, StickerItemView itemView) {
        container.dispatchItemDragStart(itemView);
    }

    public static void dispatchItemDragEnd(StickerContainer container, StickerItemView itemView) {
        container.dispatchItemDragEnd(itemView);
    }

    public static String buildTag(int stickyType, String stickyId) {
        return "sticker:" + stickyType + ":" + stickyId;
    }

    public static void requestBitmap(Context context, String url, CustomTarget<Bitmap> target) {
        loadBitmap(context, url, target);
    }

    public static void loadBitmap(Context context, String url, CustomTarget<Bitmap> target) {
        Glide.with(context).asBitmap().load(url).into(target);
    }

    @Nullable
    public StickerInfo.Item getStickerInfo(int sticyType, String stickyId) {

        String tag = buildTag(sticyType, stickyId);

        StickerItemView view = findViewWithTag(tag);
        if (view == null) {
            return null;

        }

        StickerInfo.Item item = new StickerInfo.Item(sticyType);
        item.setId(stickyId);
        item.setImage(view.getStickerImage());
        item.setText(view.getStickerText());
        item.setTextColor(view.getStickerTextColor());
        item.setXRate(view.getStickerXRate());
        item.setYRate(view.getStickerYRate());
        return item;
    }

    /**
     * A single sticker: a gesture-aware content layout holding an image, an edit field, a close
     * button and a focus target, all inflated from item_live_sticker. The sticker is dragged by
     * moving its own x and y within the container.
     */
    public static class StickerItemView extends FrameLayout implements TextWatcher, TextView.OnEditorActionListener, Runnable, View.OnClickListener {

        public GestureDetectorFrameLayout contentLayout;
        public EditText editText;
        public ImageView closeButton;
        public SimpleDraweeView stickerImage;
        // for sticker info; type 1 shows only the image, 2 a single-line text, 3 a multi-line text
        public int type;
        public String stickerId;
        public String text;
        public String imageUrl;
        public String textColor;
        /**
         * xRate and yRate are only assigned in setInfo, and onSizeChanged reapplies them. So a
         * size change moves the sticker back to the rate last applied rather than to where it was
         * dragged.
         */
        public float xRate;
        public float yRate;
        // for touch event
        public boolean dragging;
        public float touchDownX;
        public float touchDownY;
        public float startX;
        public float startY;
        /**
         * Lower bound for the width of a single-line sticker, added to the measured text width in
         * measureTextWidth.
         */
        public final int minWidth = DensityUtils.dp2px(80);
        public final int fixedHeight = DensityUtils.dp2px(50);
        /**
         * Set by a single-line text edit so that the resize it causes does not reapply the stored
         * rate in onSizeChanged.
         */
        public boolean editTextChanged = false;

        /**
         * When true, removing this view sends no onItemChanged. showSticker sets it for a replaced
         * view, and the close button clears it.
         */
        public boolean skipNotify;
        /**
         * The view that takes focus when editing ends, which pulls focus off the edit field and so
         * hides the keyboard through the field's focus listener.
         */
        public View focusView;

        public StickerItemView(Context context) {
            super(context);
            inflateLayout(context);
        }


        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // Without a listener on the parent, the sticker neither drags nor edits, and touches
            // go through unchanged.
            if (!isInteractive()) {
                return super.dispatchTouchEvent(ev);
            }

            int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

            // Raw screen coordinates are used because the view itself moves during a drag, which
            // would shift any coordinates measured relative to it.
            float rawX = ev.getRawX();
            float rawY = ev.getRawY();


            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    startX = getX();
                    startY = getY();

                    touchDownX = rawX;
                    touchDownY = rawY;

                    break;
                }

                // When no drag is under way, up and cancel have no break and fall into the move
                // branch below, which then compares the distance against the touch slop.
                case MotionEvent.ACTION_UP:

                case MotionEvent.ACTION_CANCEL: {

                    if (dragging) {

                        notifyDragEnd();
                        dragging = false;

                        // The new position is the start position plus the finger's total travel,
                        // for example startX 100, down at raw 300, up at raw 340 gives x 140. Only
                        // this final placement notifies onItemChanged.
                        float x = startX + (rawX - touchDownX);
                        float y = startY + (rawY - touchDownY);

                        setPosition(x, y, true);

                        return true;
                    }
                }
                case MotionEvent.ACTION_MOVE: {

                    float distanceX = Math.abs(touchDownX - rawX);
                    float distanceY = Math.abs(touchDownY - rawY);

                    // Travel under the touch slop on both axes is not a drag, so taps still reach
                    // the content layout's gesture detector, which starts editing.
                    if (distanceX < touchSlop && distanceY < touchSlop) {

                    } else {
                        if (!dragging) {
                            notifyDragStart();
                        }
                        // The call passes up to the ancestors so that none of them steals the rest
                        // of the gesture once dragging starts.
                        requestDisallowInterceptTouchEvent(true);
                        dragging = true;
                        float x = startX + (rawX - touchDownX);
                        float y = startY + (rawY - touchDownY);
                        setPosition(x, y, false);
                        return true;
                    }
                }

                default:
                    break;
            }

            // Once a drag has started, every later event is consumed here and never reaches the
            // children.
            return dragging || super.dispatchTouchEvent(ev);
        }

        @Override
        public void onClick(View v) {
            LogUtils.log("LiveStickerManager",  " StickItemView onClick :" + (v == closeButton));
            if (v == closeButton) {
                // Moving focus onto the close button takes it away from the edit field, whose
                // focus listener then hides the soft keyboard. The removal is posted so it runs
                // after this click has finished.
                closeButton.setFocusable(true);
                closeButton.setFocusableInTouchMode(true);
                closeButton.requestFocus();
                // Clearing the flag makes onViewRemoved report this removal, so the listener sees
                // the sticker in state 2.
                skipNotify = false;
                closeButton.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss(StickerItemView.this);
                    }
                });
            }
        }

        public static void dismiss(StickerItemView itemView) {
            itemView.removeFromParent();
        }

        private void refreshSize(String content) {
            resizeViews(stickerImage, editText, content, contentLayout);
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Enter or an IME action ends editing and moves the focus away
            if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NEXT
                    || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH) {

                // Disabling the field ends editing until a confirmed single tap enables it again.
                // It also lets a multi-line sticker's resizes reapply the stored rate in
                // onSizeChanged again. Returning true consumes the key or action.
                editText.setEnabled(false);

                if ( focusView != null) {
                    focusView.setFocusable(true);
                    focusView.setFocusableInTouchMode(true);
                    focusView.requestFocus();
                }

                return true;
            }
            return false;
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            super.onWindowFocusChanged(hasFocus);


            // Losing window focus while the field is enabled ends editing in the same way as an
            // editor action.
            if (!hasFocus && editText != null && editText.isEnabled()) {

                editText.setEnabled(false);

                if (focusView != null) {
                    focusView.setFocusable(true);
                    focusView.setFocusableInTouchMode(true);
                    focusView.requestFocus();
                }
            }
        }

        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();

            // Drops the watcher and editor listener so the detached view gets no more text
            // callbacks. bindViews does not add them again, because contentLayout is already set.
            if (editText != null) {
                editText.removeTextChangedListener(this);
                editText.setOnEditorActionListener(null);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // A single-line sticker grows with its text. The flag makes the resulting
            // onSizeChanged keep the current position.
            if (type == 2) {
                resizeViews(stickerImage, editText, s.toString(), contentLayout);
                editTextChanged = true;
            }

            String input = s.toString();

            int maxLines = 5;
            // Multi-line stickers allow 80 counted units and all other types 25, as measured by
            // WordCounter with the arguments 2 and 1.
            int maxWords = type == 3 ? 80 : 25;
            int totalWords = WordCounter.count(input, 2, 1);

            if (totalWords > maxWords) {
                // setupEditText tags the field while it sets text itself, so limits applied to
                // text set by code trim it without showing a toast.
                if (editText.getTag() == null) {
                    ToastUtils.show(getResources().getString(R.string.live_sticker_at_most) + maxWords + getResources().getString(R.string.live_sticker_words));
                }

                String newStr = WordCounter.truncate(input, maxWords, 2, 1, "");

                if (!input.equals(newStr)) {
                    // Replacing the editable's content runs this watcher again on the shortened
                    // text.
                    s.clear();
                    s.append(newStr);
                }

            } else if (editText.getLineCount() > maxLines) {

                if (editText.getTag() == null) {
                    ToastUtils.show(getResources().getString(R.string.live_audience_limited_lines));
                }

                // The line limit is enforced by dropping one counted unit at a time. Each
                // replacement runs the watcher again.
                String newStr = WordCounter.truncate(input, totalWords - 1, 2, 1, "");

                if (!input.equals(newStr)) {
                    s.clear();
                    s.append(newStr);
                }

            }

            // Debounces edits: run fires one second after the last change, so typing three
            // characters within a second gives one check. It notifies only if the text differs
            // from the stored text.
            removeCallbacks(this);
            postDelayed(this, 1000);

        }

        public final void bindViews() {
            // contentLayout doubles as the bound flag, so views are looked up and listeners
            // attached only once per item view. Interactivity is judged at this moment, and
            // setInfo calls this only after the view has a parent.
            if (contentLayout == null) {
                closeButton = findViewById(R.id.close);
                contentLayout = findViewById(R.id.contentLayout);
                closeButton.setOnClickListener(this);
                stickerImage = findViewById(R.id.stickerImage);
                stickerImage.setOnClickListener(this);
                editText = findViewById(R.id.stickerText);
                focusView = findViewById(R.id.view_focus);

                if (isInteractive()) {
                    editText.addTextChangedListener(this);
                    editText.setOnEditorActionListener(this);
                    // Focus alone drives the soft keyboard: gaining focus shows it and losing
                    // focus hides it. So each path that ends editing just moves focus elsewhere.
                    editText.setOnFocusChangeListener(new OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {

                            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                if (hasFocus) {
                                    imm.showSoftInput(v, 0);
                                } else {
                                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                }
                            }
                        }
                    });

                    contentLayout.setOnGestureListener(new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapConfirmed(MotionEvent e) {
                            // A confirmed single tap, not part of a double tap, on a visible but
                            // disabled field turns editing on and gives the field focus.
                            if (editText.getVisibility() == VISIBLE && !editText.isEnabled()) {
                                editText.setEnabled(true);
                                editText.setFocusable(true);
                                editText.setFocusableInTouchMode(true);
                                editText.requestFocus();
                            }
                            return true;
                        }
                    });
                }
            }
        }

        public final boolean isInteractive() {
            // The cast assumes the parent, when present, is a StickerContainer. A detached view
            // counts as not interactive.
            StickerContainer sticker = (StickerContainer) getParent();
            if (sticker == null) {
                return false;
            }
            return hasListenerOf(sticker);
        }

        public final void notifyChanged() {
            StickerContainer sticker = (StickerContainer) getParent();
            if (sticker == null) {
                return;
            }
            LogUtils.log("LiveStickerManager", "StickItemView notifyChanged");
            notifyItemChanged(sticker, this);
        }

        public final void notifyDragStart() {
            StickerContainer sticker = (StickerContainer) getParent();
            if (sticker == null) {
                return;
            }

            dispatchItemDragStart(sticker, this);
        }

        public final void notifyDragEnd() {
            StickerContainer sticker = (StickerContainer) getParent();
            if (sticker == null) {
                return;
            }

            dispatchItemDragEnd(sticker, this);
        }

        public final void removeFromParent() {

            StickerContainer.removeFromParent(this);
        }

        public int getStickerType() {
            return type;
        }

        public String getStickerId() {
            return stickerId;
        }

        public String getStickerText() {
            return text;
        }

        public String getStickerTextColor() {
            return textColor;
        }

        public String getStickerImage() {
            return imageUrl;
        }

        // 2 once the sticker has been removed, 1 while it is attached
        public int getStickerState() {
            // getParent is null once the view has been removed.
            return getParent() == null ? 2 : 1;
        }

        public float getStickerXRate() {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent == null) {
                return 0;
            }
            int width = parent.getMeasuredWidth();
            if (width <= 0) {
                return 0;
            }

            // The rate is a percentage of the parent's measured width, for example x 270 in a
            // width of 1080 gives 25. It is 0 when detached or unmeasured.
            return 100 * getX() / width;
        }

        public float getStickerYRate() {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent == null) {
                return 0;
            }
            int height = parent.getMeasuredHeight();
            if (height <= 0) {
                return 0;
            }
            return 100 * getY() / height;
        }

        public final void inflateLayout(Context context) {
            View.inflate(context, R.layout.item_live_sticker, this);
        }

        public static void applyInfo(StickerItemView itemView, int stickerType, String stickerId, String stickerImage, String stickerText, String stickerTextColor, float xRate, float yRate, boolean showCloseButton) {
            itemView.setInfo(stickerType, stickerId, stickerImage, stickerText, stickerTextColor, xRate, yRate, showCloseButton);
        }

        /**
         * The order matters: views must be bound before setupEditText and loadImage use the fields
         * that bindViews fills.
         */
        public final void setInfo(int stickerType, String stickerId, String stickerImage, String stickerText, String stickerTextColor, float xRate, float yRate, boolean showCloseButton) {
            type = stickerType;
            this.stickerId = stickerId;
            text = stickerText;
            imageUrl = stickerImage;
            textColor = stickerTextColor;

            this.xRate = xRate;
            this.yRate = yRate;

            LogUtils.log("LiveStickerManager", String.format("StickItemView setInfo type: %s, url :%s，text: %s, ", type, imageUrl, text));

            bindViews();
            setupEditText(text, showCloseButton);
            loadImage(imageUrl);
        }

        public final void setupEditText(String text, boolean showCloseButton) {
            // type 1 is image only, type 2 a single-line field sized by resizeViews, type 3 a
            // multi-line field 146dp wide. Any other type hides the text.
            closeButton.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);

            if (type == 1) {
                editText.setVisibility(GONE);
            } else if (type == 2) {
                // The resize is posted and uses the text passed in, so it runs after the text,
                // padding and layout params below have been applied.
                editText.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshSize(text);
                    }
                });

                editText.setVisibility(VISIBLE);
                editText.setSingleLine(true);
                editText.setMaxEms(8);
                editText.setPadding(DensityUtils.dp2px(48), 0, DensityUtils.dp2px(6), 0);
                editText.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                editText.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                editText.setLayoutParams(editText.getLayoutParams());
                editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
                editText.setBackgroundResource(0);

            } else if (type == 3) {
                int padding = DensityUtils.dp2px(20);
                editText.setVisibility(View.VISIBLE);

                editText.setSingleLine(false);
                editText.setMaxEms(40);

                editText.setGravity(Gravity.CENTER);
                editText.setPadding(padding, padding, padding, padding);
                editText.getLayoutParams().width = DensityUtils.dp2px(146);
                editText.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

                editText.setLayoutParams(editText.getLayoutParams());
                editText.setBackgroundResource(0);
            } else {
                editText.setVisibility(GONE);
            }

            // Every sticker starts out not editable. Editing begins only through a confirmed tap
            // on the content layout.
            editText.setEnabled(false);

            // The temporary tag marks text set by code, so afterTextChanged trims it without a
            // toast. setText still posts the debounce, but run finds the text unchanged unless it
            // was trimmed.
            editText.setTag("beginEdit");
            editText.setText(text);
            editText.setTag(null);

            try {
                // Color.parseColor throws on text it cannot read, so an unparsable color falls
                // back to black just like an empty one.
                if (!TextUtils.isEmpty(textColor)) {
                    editText.setTextColor(Color.parseColor(textColor));
                } else {
                    editText.setTextColor(Color.BLACK);
                }
            } catch (Throwable e) {
                editText.setTextColor(Color.BLACK);
            }

            String shownText = editText.getText().toString();
            if (!TextUtils.isEmpty(shownText)){
                // Puts the cursor at the end of the text so editing resumes after the last
                // character.
                editText.setSelection( shownText.length());
            }
        }

        public final void loadImage(String imageUrl) {

            if (type == 1) {

                stickerImage.setVisibility(VISIBLE);
                // Image-only stickers load the URL straight into the Fresco view.
                stickerImage.setImageURI(imageUrl);

            } else if (type == 2) {
                stickerImage.setVisibility(VISIBLE);

                // For single-line stickers the image stretches to the size resizeViews gives the
                // field, and the loaded bitmap also becomes the field's background in single-line
                // mode.
                stickerImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);

                requestBitmap(stickerImage.getContext(), imageUrl, new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        try {

                            // A recycled bitmap cannot be drawn, so the background is left as it
                            // was. Builder failures are only logged.
                            if (resource.isRecycled()) {
                                return;
                            }

                            EditText container = editText;
                            StickerBackgroundBuilder drawable = StickerBackgroundBuilder.create(stickerImage.getContext(), resource);
                            drawable.setSingleLineMode(1);

                            ViewCompat.setBackground(container, drawable.build());

                        } catch (Exception e) {
                            LogUtils.log("LiveStickerManager", String.format("initStickerImage STICKER_CUSTOM error :%s", e.getMessage()));
                        }
                    }
                });

            } else if (type == 3) {

                // Multi-line stickers show no separate image. The bitmap is drawn only as the
                // field's multi-line background.
                stickerImage.setVisibility(GONE);

                requestBitmap(editText.getContext(), imageUrl, new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        editText.setTag(null);

                        LogUtils.log("LiveStickerManager", String.format("StickItemView setInfo getBitmap width: %s, height :%s ", resource.getWidth(), resource.getHeight()));

                        try {
                            if (resource.isRecycled()) {
                                return;
                            }

                            EditText container = editText;
                            StickerBackgroundBuilder drawable = StickerBackgroundBuilder.create(container.getContext(), resource);
                            drawable.setMultiLineMode(1);

                            ViewCompat.setBackground(container, drawable.build());
                        } catch (Exception e) {
                            LogUtils.log("LiveStickerManager", String.format("initStickerImage STICKER_CUSTOM_MULTI error :%s", e.getMessage()));
                        }
                    }
                });
            }
        }


        /**
         * Clamps so the sticker stays inside the parent, for example a parent width of 1080 with
         * sticker width 300 and x 900 gives x 780. A sticker wider than its parent with x above 0
         * gets pw minus sw, which is negative.
         */
        public final void setPosition(float x, float y, boolean notifyChange) {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent == null) {
                return;
            }

            int pw = parent.getMeasuredWidth();
            int ph = parent.getMeasuredHeight();

            int sw = getWidth();
            int sh = getHeight();

            LogUtils.log("LiveStickerManager", String.format("stickItemView setXY,pW:%s,pH:%s,sW:%s,sH:%s", pw, ph, sw, sh));

            if (x <= 0) {
                x = 0;
            } else if (x + sw >= pw) {
                x = pw - sw;
            }

            if (y <= 0) {
                y = 0;
            } else if (y + sh >= ph) {
                y = ph - sh;
            }

            LogUtils.log("LiveStickerManager", String.format("stickItemView setXY,screen width:%s,screen height:%s,x:%s,y:%s", DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight(), x, y));

            setX(x);
            setY(y);

            // Drag moves pass false and only the final placement passes true, so the listener
            // hears once per drag.
            if (notifyChange) {
                LogUtils.log("LiveStickerManager", "stickItemView setXY");
                notifyChanged();
            }
        }

        public void setPositionRate(final float xRate, final float yRate) {
            LogUtils.log("LiveStickerManager", "stickItemView setPosRate");
            int sw = getMeasuredWidth();
            int sh = getMeasuredHeight();

            // Before the first measure, the placement waits for the next pre-draw pass. The
            // listener removes itself first so it fires once, and returning true lets that frame
            // draw.
            if (sw <= 0 || sh <= 0) {
                getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {

                        getViewTreeObserver().removeOnPreDrawListener(this);

                        LogUtils.log("LiveStickerManager", "stickItemView addOnPreDrawListener");
                        setPositionRate(xRate, yRate);
                        return true;
                    }
                });
                return;
            }

            // A negative rate places nothing and only reports the current position, which the
            // listener can read back through the rate getters.
            if (xRate < 0 || yRate < 0) {
                LogUtils.log("LiveStickerManager", "stickItemView setPosRate notifyChanged");
                notifyChanged();
                return;
            }

            if (xRate >= 0 && yRate >= 0) {
                ViewGroup parent = (ViewGroup) getParent();
                if (parent == null) {
                    return;
                }
                int parentWidth = parent.getMeasuredWidth();
                int parentHeight = parent.getMeasuredHeight();

                // The rate turns back into pixels, for example rate 25 of a width of 1080 gives x
                // 270. setPosition then clamps and notifies.
                float x = parentWidth * (xRate / 100);
                float y = parentHeight * (yRate / 100);

                setPosition(x, y, true);
            }
        }

        @Override
        public void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);

            ViewGroup parent = (ViewGroup) getParent();
            if (parent == null) {
                return;
            }

            int parentWidth = parent.getMeasuredWidth();
            int parentHeight = parent.getMeasuredHeight();

            int stickerWidth = getWidth();
            int stickerHeight = getHeight();

            float stickerX = getX();
            float stickerY = getY();

            // After each layout the sticker is pulled back inside the parent, without any
            // notification, so a resized sticker never hangs past an edge.
            if (stickerX < 0) {
                setX(0);
            } else if (stickerX + stickerWidth > parentWidth) {
                setX(parentWidth - stickerWidth);
            }

            if (stickerY < 0) {
                setY(0);
            } else if (stickerY + stickerHeight > parentHeight) {
                setY(parentHeight - stickerHeight);
            }
        }

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);

            LogUtils.log("LiveStickerManager", String.format("stickItemView onSizeChanged isEditTextChange:%s,w:%s,h:%s,oldw:%s,oldh:%s", editTextChanged, w, h, oldw, oldh));

            // A resize caused by typing in a single-line sticker, or while a multi-line sticker is
            // being edited, is skipped, so that typing does not snap the sticker back to the
            // stored rate.
            if (editTextChanged || (type == 3 && editText.isEnabled())) {
                editTextChanged = false;
                return;
            }

            // Any other size change reapplies the stored rates against the new size, which also
            // notifies the listener.
            setPositionRate(xRate, yRate);

        }

        public final Rect textBounds = new Rect();

        public final int measureTextWidth(EditText editText, String text) {

            try {
                textBounds.setEmpty();
                Paint paint = editText.getPaint();
                paint.getTextBounds(text, 0, text.length(), textBounds);

                // For example, with minWidth 240px, text 120px wide gives 360. A failure while
                // measuring gives 0.
                return Math.max(minWidth, minWidth + textBounds.width());
            } catch (Exception e) {
                return 0;
            }
        }

        public final void resizeViews(ImageView img, EditText editText, String text, View container) {

            if (img == null || editText == null) {
                return;

            }

            int width = measureTextWidth(editText, text);
            int height = fixedHeight;

            // The three params are changed in place to the same width and the 50dp height. The
            // layout pass requested by the container's setLayoutParams applies all of them, since
            // the field and image are laid out inside the container.
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.width = width;
            params.height = height;

            params = editText.getLayoutParams();
            params.width = width;
            params.height = height;

            params = img.getLayoutParams();
            params.width = width;
            params.height = height;

            container.setLayoutParams(container.getLayoutParams());


        }

        @Override
        public void run() {
            // Stores the field's current text and notifies only when it differs from the stored
            // text, so debounced checks with no change stay silent.
            if (text == null || !text.equals(editText.getText().toString())) {
                text = editText.getText().toString();
                LogUtils.log("LiveStickerManager", " StickItemView run");
                notifyChanged();
            }
        }

    }

    /**
     * onItemChanged covers position, text and removal changes, and drag start and end bracket each
     * drag.
     */
    public interface OnStickerChangedListener {

        void onItemChanged(StickerItemView itemView);

        void onItemDragStart(StickerItemView itemView);

        void onItemDragEnd(StickerItemView itemView);
    }
}
