/*
 * Scrolls reward bullets from right to left across this FrameLayout. pushBullet binds a
 * BulletAction into a pooled or newly inflated item view and appends it as the last child. It then
 * starts a repeating ValueAnimator whose every frame calls updateChildrenLoc. Each child's tag is
 * a BulletActionUIEx that holds how far the child has travelled from the right edge. onLayout
 * places a new child once, and later frames move it with setX in proportion to the wall-clock time
 * elapsed over currentDuration. Off-screen children go back to a reuse pool, and the push listener
 * is told when the newest child has cleared a buffer gap.
 */
package cn.galbelor.live.ui.views;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galbelor.live.R;
import cn.galbelor.live.controller.long_connection.actions.BulletAction;
import cn.galbelor.live.net.data.LiveTextBubbleConfig;
import cn.galbelor.live.net.data.LiveUserSimpleInfo;
import cn.galbelor.live.ui.widgets.LiveMedalViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import util.DensityUtils;
import util.StringUtils;
import common.live.core.bridge.ApiClient;
import shared.live.module.ui.bullet.BulletView;
import app.live.core.utils.ImageBinder;
import cn.galbelor.live.utils.ResourceUtils;
import common.live.core.util.RouterUtils;

import java.util.LinkedList;

/**
 * 主要用于打赏弹幕
 */
public class ViewLiveFeeBullet extends FrameLayout implements BulletView, View.OnClickListener {

    private static final String             kTag           = "ViewLiveFeeBullet";
    /**
     * Detached item views waiting for reuse, taken oldest first by getOneNewBulletView, filled by
     * clearOverBullet and emptied by release.
     */
    private              LinkedList<View>   waitReusedViews = new LinkedList<>();
    /**
     * Created lazily in start; its animated value is never read, so it only serves as a per-frame
     * tick.
     */
    public               ValueAnimator      valueAnimator;
    /**
     * Wall-clock time of the previous frame; -1 means no frame has been seen yet, so that first
     * frame only records the time and moves nothing.
     */
    private              long               preTs          = -1;
    /**
     * Milliseconds a bullet takes to cross the full container width; each push overwrites it, so
     * the newest duration sets the speed of every child on screen.
     */
    private              long               currentDuration;
    /**
     * Fractional pixels carried from frame to frame, so truncating each step to whole pixels loses
     * no distance over time.
     */
    private              float              offsetRemainder;
    /**
     * Constant state of the layout's default tv_content background, taken on each inflation, so a
     * pooled view can get a fresh copy after a custom bubble replaced it.
     */
    private              Drawable.ConstantState defaultContentBg;
    /**
     * When true, clicks on bullets whose from_type is not 0 do nothing.
     */
    private              boolean            isAnchor;
    private              OnUserClickedListener onUserClickedListener;
    private              OnCanPushNextBulletListener onCanPushNextBulletListener;

    public ViewLiveFeeBullet(Context context) {
        super(context);
        init(context);
    }

    public ViewLiveFeeBullet(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewLiveFeeBullet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ViewLiveFeeBullet(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
    }

    /**
     * Only the oldest child at index 0 is tested, so at most one bullet is recycled per frame;
     * this relies on new bullets always being appended last.
     */
    private void clearOverBullet() {
        if (getChildCount() == 0) {
            return;
        }
        View firstChild = getChildAt(0);
        BulletActionUIEx bulletActionUIEx = (BulletActionUIEx) firstChild.getTag();
        // The child's left edge is at containerWidth - offsetX, so this is its right edge; e.g.
        // container 1080, child 400, offsetX 1500 gives -20, which means it is fully off the left
        // side.
        int childEndX = firstChild.getMeasuredWidth() + getMeasuredWidth() - bulletActionUIEx.offsetX;
        if (childEndX < 0) {
            //子view已飘出屏幕，移除该子view
            removeViewAt(0);
            waitReusedViews.addLast(firstChild);
            // Resets offsetX and layouted so a reused view starts again at the right edge and gets
            // laid out anew; the tag stays on the view for later reuse.
            bulletActionUIEx.release();
        }
    }

    private View getOneNewBulletView() {
        View bulletView = waitReusedViews.pollFirst();
        if (bulletView == null) {
            // Not attached here, so the inflater only generates this container's layout params;
            // addView attaches it later.
            bulletView = LayoutInflater.from(getContext()).inflate(R.layout.item_fee_bullet, this, false);
            Drawable contentBg = bulletView.findViewById(R.id.tv_content).getBackground();
            defaultContentBg = contentBg == null ? null : contentBg.getConstantState();
        } else {
            // A pooled view may still carry a fixed width set for long text on its last use, so
            // the width goes back to WRAP_CONTENT.
            ViewGroup.LayoutParams params = bulletView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            bulletView.setLayoutParams(params);
        }
        return bulletView;

    }

    private View getOneViewOfNewBullet(BulletAction bulletAction) {
        LiveUserSimpleInfo userInfo = bulletAction.user;

        View bulletView = getOneNewBulletView();
        TextView tvName = bulletView.findViewById(R.id.tv_name);
        SimpleDraweeView sdvUserLevel = bulletView.findViewById(R.id.sdv_user_level);
        LiveMedalViewGroup llMedals = bulletView.findViewById(R.id.ll_medal_container);

        ImageView imgAvatar = bulletView.findViewById(R.id.image_avatar);
        ImageView avatar_bg = bulletView.findViewById(R.id.avatar_bg);
        SimpleDraweeView sdvFrame = bulletView.findViewById(R.id.sdv_frame);

        TextView tvContent = bulletView.findViewById(R.id.tv_content);
        SimpleDraweeView ivBarrageBgRightIcon = bulletView.findViewById(R.id.iv_barrage_right_icon);

        LiveTextBubbleConfig textBubbleConfig = bulletAction.user.barrageTextBubbleConfig;
        // Restored on every bind because a pooled view may still show the previous bullet's custom
        // bubble.
        tvContent.setBackground(defaultContentBg == null ? null : defaultContentBg.newDrawable());
        if (null != textBubbleConfig) {
            // A custom bubble is built only when both colours are present; with either missing,
            // the default background set just above stays.
            if (!StringUtils.isEmpty(textBubbleConfig.getBorderColor()) && !StringUtils.isEmpty(textBubbleConfig.getBgColor())) {
                GradientDrawable bgDrawable = new GradientDrawable();
                bgDrawable.setCornerRadius(DensityUtils.dp2px(5.0f));
                bgDrawable.setColor(Color.parseColor(textBubbleConfig.getBgColor()));
                bgDrawable.setStroke(DensityUtils.dp2px(1.0f), Color.parseColor(textBubbleConfig.getBorderColor()));
                tvContent.setBackground(bgDrawable);
            }
            if (!StringUtils.isEmpty(textBubbleConfig.getRightIcon())) {
                ivBarrageBgRightIcon.setVisibility(View.VISIBLE);
                ivBarrageBgRightIcon.setImageURI(textBubbleConfig.getRightIcon());
            } else {
                ivBarrageBgRightIcon.setVisibility(View.GONE);
            }
        } else {
            ivBarrageBgRightIcon.setVisibility(View.GONE);
        }

        tvName.setText(userInfo.name);

        int userLevel = userInfo.userLevel;
        // Level 0 hides the icon; other levels show one only if ApiClient accepts the level, and
        // the icon URL is looked up by the level as a string key.
        if (userLevel == 0) {
            sdvUserLevel.setVisibility(GONE);
        } else {
            if (ApiClient.isValidUserLevel(userLevel)) {
                sdvUserLevel.setVisibility(VISIBLE);
                String iconUrl = ApiClient.getUserLevelIcons().get("" + userLevel);
                sdvUserLevel.setImageURI(iconUrl);
            } else {
                sdvUserLevel.setVisibility(GONE);
            }
        }

        llMedals.setSizeRatio(ResourceUtils.dp2px(16.0f), false);
        llMedals.showMedals(userInfo.live_epaulet_list);

        ImageBinder.loadAvatar(imgAvatar, userInfo.getAvatar());
        LiveUserSimpleInfo.LiveUserSrAvatarModel srAvatarModel = userInfo.srAvatarModel;
        // A decoration frame URL shows the frame and hides the plain avatar background; INVISIBLE
        // keeps the space the hidden view takes up.
        if (null != srAvatarModel) {
            if (!TextUtils.isEmpty(srAvatarModel.getAvatar())) {
                sdvFrame.setImageURI(srAvatarModel.getAvatar());
                sdvFrame.setVisibility(View.VISIBLE);
                avatar_bg.setVisibility(View.INVISIBLE);
            } else {
                sdvFrame.setVisibility(View.INVISIBLE);
                avatar_bg.setVisibility(View.VISIBLE);
            }
        } else {
            sdvFrame.setVisibility(View.INVISIBLE);
            avatar_bg.setVisibility(View.VISIBLE);
        }

        tvContent.setText(bulletAction.content);

        Paint paint = tvContent.getPaint();
        //仅内容超出显示区域时，放大显示区域
        String content = tvContent.getText().toString().trim();
        float textWidth = paint.measureText(content);
        // Text padding plus 37dp for the rest of the item, such as avatar and margins.
        int paddingWidth = tvContent.getPaddingLeft() + tvContent.getPaddingRight() + DensityUtils.dp2px(37.0f);
        // Example: screen 1080, text padding 40, 37dp about 111 at 3x, so paddingWidth 151; text
        // 1000 > 929, so tv_content width becomes 1040 and the item becomes 1151. The params are
        // edited in place, and the addView below requests the layout that applies them.
        if (textWidth > DensityUtils.getScreenWidth() - paddingWidth) {
            ViewGroup.LayoutParams textContainerParams = tvContent.getLayoutParams();
            textContainerParams.width = (int) textWidth + tvContent.getPaddingLeft() + tvContent.getPaddingRight();

            ViewGroup.LayoutParams bulletContainerParams = bulletView.getLayoutParams();
            bulletContainerParams.width = (int) (textWidth + paddingWidth);
        } else {
            ViewGroup.LayoutParams textContainerParams = tvContent.getLayoutParams();
            textContainerParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tvContent.setLayoutParams(textContainerParams);
        }

        bulletView.setOnClickListener(this);
        // Appending keeps children ordered oldest first, which clearOverBullet and isCanPushBullet
        // rely on.
        this.addView(bulletView);

        // A pooled view keeps its old tag, which is pointed at the new action rather than
        // replaced.
        ViewLiveFeeBullet.BulletActionUIEx bulletActionUIEx = (ViewLiveFeeBullet.BulletActionUIEx) bulletView.getTag();
        if (null == bulletActionUIEx) {
            bulletView.setTag(new ViewLiveFeeBullet.BulletActionUIEx(bulletAction));
        } else {
            bulletActionUIEx.updateAction(bulletAction);
        }

        return bulletView;
    }

    /**
     * Creates the animator only once. Its 0..height range and 1000ms duration do not affect
     * motion, because updateChildrenLoc uses wall-clock time; the infinite repeat keeps frames
     * coming until clear or release cancels it.
     */
    private void start() {
        if (valueAnimator == null) {
            valueAnimator = ValueAnimator.ofInt(0, getHeight());
            valueAnimator.setDuration(1000);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    updateChildrenLoc();
                }
            });
        }

        if (!valueAnimator.isRunning()) {
            valueAnimator.start();
        }
    }

    private void updateChildrenLoc() {
        long now = System.currentTimeMillis();
        if (preTs < 0) {
            preTs = now;
            return;
        }
        clearOverBullet();

        int childCount = getChildCount();
        if (childCount == 0) {
            preTs = now;
            return;
        }

        long ts = now - preTs;
        preTs = now;

        int containerWidth = getMeasuredWidth();
        //距上一帧经过的时间占整个飞行时长的比例
        float progress = ts * 1f / currentDuration;
        float exactOffset = progress * containerWidth + offsetRemainder;
        long offsetX = (long) exactOffset;
        offsetRemainder = exactOffset - offsetX;

        for (int i = 0; i < childCount; i++) {
            View itemBullet = getChildAt(i);
            BulletActionUIEx uiEx = (BulletActionUIEx) itemBullet.getTag();
            // Children not yet placed by onLayout are skipped, so they do not move before they
            // have been measured and positioned.
            if (uiEx.layouted) {
                uiEx.offsetX += offsetX;
                // Travel is measured from the right edge, so a larger offsetX puts the child
                // further left.
                itemBullet.setX(containerWidth - uiEx.offsetX);
            }
        }

        // Checked on every frame, so the listener may be called on many frames in a row while room
        // stays free.
        if (isCanPushBullet() && onCanPushNextBulletListener != null) {
            onCanPushNextBulletListener.onCanPushNextBullet(this);
        }
    }

    /**
     * Skips the FrameLayout layout and places each child only once: left at width - offsetX (just
     * past the right edge for a new child), vertically centred. After that, only setX moves it.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            BulletActionUIEx bulletActionUI = (BulletActionUIEx) child.getTag();
            int childLeft = width - bulletActionUI.offsetX;
            if (!bulletActionUI.layouted) {
                bulletActionUI.layouted = true;
                int childTop = (height - child.getMeasuredHeight()) / 2;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                        childTop + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public void pushBullet(BulletAction action, long duration) {
        this.currentDuration = duration;
        getOneViewOfNewBullet(action);
        start();
    }

    @Override
    public boolean isCanPushBullet() {
        boolean retValue = false;
        int childCount = getChildCount();
        if (childCount == 0) {
            return true;
        }
        View lastChild = getChildAt(childCount - 1);
        BulletActionUIEx bulletUiEx = (BulletActionUIEx) lastChild.getTag();
        // 最后一个弹幕距离屏幕右边界偏移量 - 最后一个弹幕的宽度
        int beginPosition = bulletUiEx.offsetX - lastChild.getMeasuredWidth();

        // 父布局的宽度 / 20 为缓冲宽度
        // 当最后一个弹幕尾部距离右边界超过缓冲宽度时，允许推送下一个弹幕
        int bufferWidth = getMeasuredWidth() / 20;
        // With a 1080 container the buffer is 54, so the example 100 allows a push; an empty
        // container always allows one.
        if (beginPosition > bufferWidth) {
            retValue = true;
        }
        return retValue;
    }

    @Override
    public boolean isHasBulletShow() {
        return getChildCount() > 0;
    }

    /**
     * Children removed here are not added to the pool, and the animator is kept so the next push
     * can restart it.
     */
    @Override
    public void clear() {
        if (null != valueAnimator) {
            valueAnimator.cancel();
        }
        removeAllViews();
    }

    /**
     * Drops pooled views and stops the animator but leaves any attached children in place.
     */
    @Override
    public void release() {
        if (null != valueAnimator) {
            valueAnimator.cancel();
        }
        waitReusedViews.clear();
    }

    @Override
    public void setup(boolean anchor) {
        isAnchor = anchor;
    }

    @Override
    public void setOnUserClickedListener(OnUserClickedListener listener) {
        this.onUserClickedListener = listener;
    }

    @Override
    public void setOnCanPushNextBulletListener(OnCanPushNextBulletListener listener) {
        this.onCanPushNextBulletListener = listener;
    }

    /**
     * The tag must be a BulletActionUIEx, which every bound view has. from_type 0 reports the
     * sender's mid to the user listener, which has to be set by then; other types open jump_url,
     * unless this is the anchor side.
     */
    @Override
    public void onClick(View v) {
        BulletAction bulletAction = ((BulletActionUIEx) (v.getTag())).bullet;
        if (bulletAction == null) {
            return;
        }

        if (bulletAction.from_type == 0) {
            onUserClickedListener.onUserClicked(bulletAction.user.mid, "", "", "click_fee_bullet");
        } else {
            if (isAnchor) {
                return;
            }
            RouterUtils.openUrl(getContext(), bulletAction.jump_url, "click_fee_bullet");
        }
    }

    /**
     * Per-view scroll state kept as the item view's tag. offsetX is the distance in pixels from
     * the container's right edge to the child's left edge, and layouted records whether onLayout
     * has placed the child yet.
     */
    public static class BulletActionUIEx {

        public  int          offsetX  = 0;
        private BulletAction bullet   = null;
        private boolean      layouted = false;

        public BulletActionUIEx(BulletAction bullet) {
            this.bullet = bullet;
        }

        public void release() {
            layouted = false;
            offsetX = 0;
        }

        /**
         * Only swaps the action; the caller relies on release having already reset the offset and
         * layout flag.
         */
        public void updateAction(BulletAction bulletAction) {
            bullet = bulletAction;
        }
    }
}
