/*
 * A settings row that inflates item_setting into this LinearLayout, keeps references to its icon,
 * title, description and arrow views, and fills them from XML attributes when constructed. Touch
 * dispatch throttles presses. Each ACTION_DOWN goes through isFastClick, which shares
 * lastClickTime with every earlier call, and a down that arrives within clickInterval ms of the
 * previous one is swallowed. Setters let screens such as the security settings rewrite the
 * description and the arrow after inflation.
 */
package cn.galbelor.zuiyouLite.ui.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import util.DensityUtils;

import sg.selsavik.R;

public class SettingItem extends LinearLayout {

    public WebImageView icon;
    public WebImageView rightIcon;
    public AppCompatTextView title;

    public AppCompatTextView desc;
    public View rightArrow;

    /**
     * lastClickTime starts at 0, so the first touch is accepted: its distance from the current
     * time far exceeds clickInterval.
     */
    public long lastClickTime = 0;
    public long clickInterval = 500;

    // Returns true when at least clickInterval ms passed since the previous touch
    public final boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= clickInterval) {
            lastClickTime = currentTime;
            return true;
        } else {
            // The time is stored even when a touch is rejected. With the 500 ms default, downs at
            // 1000, 1300 and 1600 ms after an accepted one at 700 are all rejected, because each
            // gap is 300 ms measured from the previous touch, rejected or not.
            lastClickTime = currentTime;
            return false;
        }
    }

    public void setRightArrowVisible(boolean visible){
        rightArrow.setVisibility(visible ? VISIBLE : GONE);
    }

    public AppCompatTextView getDesc(){
        return desc;
    }

    public void setDescWithHelp(boolean withHelp, String descStr){
        if (withHelp) {
            desc.setText(descStr);
            desc.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.crumb_setting_help, 0);
            // The 5 dp gap between the text and the help icon is dropped when the text is empty,
            // so the icon is not offset from nothing.
            desc.setCompoundDrawablePadding(DensityUtils.dpToPx(TextUtils.isEmpty(descStr) ? 0.0F : 5.0F));
        } else {
            desc.setText(descStr);
            desc.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            desc.setCompoundDrawablePadding(0);
        }
    }

    public void setDesc(String text){
        desc.setText(text);
    }

    public void setTitle(String text){
        title.setText(text);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            if (!isFastClick()){
                // Returning true consumes the down here, so super never sees the start of that
                // gesture.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public SettingItem(Context context) {
        this(context, null);
    }

    public SettingItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.item_setting, this);
        icon = findViewById(R.id.icon);
        rightIcon = findViewById(R.id.right_icon);
        title = findViewById(R.id.title);
        desc = findViewById(R.id.desc);
        rightArrow = findViewById(R.id.right_arrow);
        // Attributes are read by index: 1 is the icon resource, 2 the title, 0 the description and
        // 3 whether the arrow shows, which is true when unset.
        final TypedArray ta = getContext().obtainStyledAttributes(attrs, cn.galbelor.zuiyouLite.R.styleable.SettingItem);
        int iconId = ta.getResourceId(1, 0);
        String titleText = ta.getString(2);
        String descText = ta.getString(0);
        boolean showArrow = ta.getBoolean(3,true);
        ta.recycle();
        if (iconId != 0) {
            icon.setImageResource(iconId);
        } else {
            icon.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }
        if (!TextUtils.isEmpty(descText)){
            desc.setText(descText);
        }

        if (!showArrow) {
            // INVISIBLE keeps the arrow's space in the layout, unlike the GONE used by
            // setRightArrowVisible.
            rightArrow.setVisibility(View.INVISIBLE);
        }
    }
}
