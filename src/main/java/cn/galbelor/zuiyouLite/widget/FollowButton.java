/*
 * Shows a follow or join button. The constructor inflates the button layout, reads text size,
 * padding, join mode and a font style from XML attributes, and applies them to the inner text
 * view. Later, setFollowStatus maps a status code to the selected state, the label and an optional
 * icon, and joinMode picks between the join and follow wordings. updateBackground puts a drawable
 * on the root view if it was found.
 */
package cn.galbelor.zuiyouLite.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import analytics.log.XlogLogger;

import util.DensityUtils;

import sg.selsavik.R;

import app.resource.StringResources;

public class FollowButton extends LinearLayout {
    public int paddingLeft;
    public int paddingTop;
    public int paddingBottom;
    public int paddingRight;
    public AppCompatTextView followText;
    /**
     * Read once from attribute index 6 in the constructor. It only changes which label
     * setFollowStatus shows, not the selected state.
     */
    public boolean joinMode = false;
    public View rootView;

    public FollowButton(@NonNull Context context) {
        this(context, null);
    }

    public FollowButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_follow_button, this);
        followText = findViewById(R.id.follow_button_follow);
        rootView = findViewById(R.id.follow_button_root);
        // Declared outside the try so the finally block can recycle it even when reading
        // attributes throws. Fields assigned before a failure keep their values, and the rest stay
        // at their defaults.
        TypedArray a = null;
        try {
            a = getContext().obtainStyledAttributes(attrs, cn.galbelor.zuiyouLite.R.styleable.FollowButton);
            // The default is 12dp already converted to pixels, so the size is applied with
            // COMPLEX_UNIT_PX to avoid scaling it a second time.
            float textSize = a.getDimension(0, DensityUtils.dpToPx(12));
            paddingLeft = (int) a.getDimension(3, 0);
            paddingTop = (int) a.getDimension(5, 0);
            paddingRight = (int) a.getDimension(4, 0);
            paddingBottom = (int) a.getDimension(2, 0);
            joinMode = a.getBoolean(6, false);
            // Style 1 selects the medium sans-serif face and 2 selects bold sans-serif. Any other
            // value leaves the layout's typeface unchanged.
            int style = a.getInt(1, 0);
            followText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            followText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            if (style == 1) {
                followText.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            } else if (style == 2) {
                followText.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
            }
        } catch (Exception e) {
            XlogLogger.logError("FollowButton", e);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    public void updateBackground() {
        if (rootView != null) {
            rootView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_bg_profile_follow_btn));
        }
    }

    public void setFollowStatus(final int status) {
        final int follow_each = 2;
        if (status == 1) {//已关注
            // Both this layout and the text are selected, so state-dependent drawables or colors
            // on either of them switch together.
            setSelected(true);
            followText.setSelected(true);
            if (joinMode) {
                followText.setText(StringResources.getString(R.string.member_joined));
            } else {
                followText.setText(StringResources.getString(R.string.member_following));
            }
            // Clearing the drawables removes the mutual-follow icon when a reused button changes
            // away from status 2.
            followText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (status == follow_each) {//互相关注，显示互相关注
            setSelected(true);
            followText.setSelected(true);
            followText.setText(StringResources.getString(R.string.member_following_each));
            followText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_following_each, 0, 0, 0);
            followText.setCompoundDrawablePadding(DensityUtils.dpToPx(3));
        } else {//没关注，显示  “关注”
            setSelected(false);
            followText.setSelected(false);
            if (joinMode) {
                followText.setText(StringResources.getString(R.string.member_join));
            } else {
                followText.setText(StringResources.getString(R.string.member_follow));
            }
            followText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
