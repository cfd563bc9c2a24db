/*
 * A text view that owns two Fresco DraweeHolders and a list of further holders, and forwards the
 * view's attach and detach lifecycle to all of them. initView creates the two holders and makes
 * this view the callback of their top-level drawables. verifyDrawable accepts those drawables, so
 * their invalidations redraw this view. Attaching to the window and finishing a temporary detach
 * attach every holder; detaching from the window and starting a temporary detach detach them. All
 * four lifecycle methods use the same order: medal holder, listed holders, then level holder.
 */
package cn.galbelor.live.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

import com.facebook.drawee.view.DraweeHolder;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

public class TextViewWithMedal extends AppCompatTextView {

    private Context mContext;

    private DraweeHolder medalDraweeHolder;

    private DraweeHolder levelDraweeHolder;

    /**
     * Holders in this list follow the same attach and detach calls as the two fields above; null
     * entries are skipped.
     */
    private List<DraweeHolder> holders = new ArrayList<>();

    public TextViewWithMedal(Context context) {
        super(context);
        initView(context);
    }

    public TextViewWithMedal(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TextViewWithMedal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        if (null == medalDraweeHolder) {
            medalDraweeHolder = DraweeHolder.create(new GenericDraweeHierarchyBuilder(getResources()).build(), context);
            // Setting this view as callback routes the drawable's invalidate requests here; they
            // only take effect because verifyDrawable recognises the drawable.
            medalDraweeHolder.getTopLevelDrawable().setCallback(this);
        }
        if (null == levelDraweeHolder) {
            levelDraweeHolder = DraweeHolder.create(new GenericDraweeHierarchyBuilder(getResources()).build(), context);
            levelDraweeHolder.getTopLevelDrawable().setCallback(this);
        }

    }

    /**
     * An exception from any holder ends the loop, so later holders in the list are not attached;
     * it is swallowed so the view's own attach and the level holder still proceed.
     */
    private void onMedalDraweeAttach() {
        try {
            for(DraweeHolder holder: holders) {
                if (null != holder) {
                    holder.onAttach();
                }
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Same as the attach loop: the first exception stops the remaining detaches and is swallowed.
     */
    private void onMedalDraweeDetach() {
        try {
            for(DraweeHolder holder: holders) {
                if (null != holder) {
                    holder.onDetach();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * DraweeHolders need these attach and detach calls to start and release their image requests,
     * so each lifecycle callback is paired with its opposite below.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.medalDraweeHolder.onAttach();
        this.onMedalDraweeAttach();
        this.levelDraweeHolder.onAttach();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.medalDraweeHolder.onDetach();
        this.onMedalDraweeDetach();
        this.levelDraweeHolder.onDetach();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        this.medalDraweeHolder.onAttach();
        this.onMedalDraweeAttach();
        this.levelDraweeHolder.onAttach();
    }

    /**
     * A temporary detach is handled like a full detach, releasing the holders until
     * onFinishTemporaryDetach attaches them again.
     */
    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        this.medalDraweeHolder.onDetach();
        this.onMedalDraweeDetach();
        this.levelDraweeHolder.onDetach();
    }

    /**
     * Claiming the medal drawable lets its invalidations redraw this view. The level drawable is
     * claimed the same way; any other drawable is left to the superclass.
     */
    @Override
    public boolean verifyDrawable(Drawable who) {
        if (who == medalDraweeHolder.getTopLevelDrawable()
                || who == levelDraweeHolder.getTopLevelDrawable()) {
            return true;
        }
        return super.verifyDrawable(who);
    }
}
