/*
 * A settings row with an icon, a title and a SwitchCompat, inflated from item_switch_setting into
 * this RelativeLayout. The constructor reads the icon and title from XML attributes. No listener
 * is attached to the switch here; callers such as the push settings screen get it through
 * getSwitch, then wire it and set its state.
 */
package cn.galbelor.zuiyouLite.ui.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import sg.selsavik.R;

public class SwitchSettingItem extends RelativeLayout {

    public AppCompatImageView icon;
    public AppCompatTextView title;
    public SwitchCompat switcher;

    public SwitchCompat getSwitch() {
        return switcher;
    }

    public SwitchSettingItem(Context context) {
        this(context, null);
    }

    public SwitchSettingItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchSettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.item_switch_setting, this);
        icon = findViewById(R.id.icon);
        title = findViewById(R.id.title);
        switcher = findViewById(R.id.switcher);

        final TypedArray ta = getContext().obtainStyledAttributes(attrs, cn.galbelor.zuiyouLite.R.styleable.SwitchSettingItem);
        // Index 0 is the icon resource and 1 the title. An unset icon reads as 0 and hides the
        // icon view, and an empty title leaves the layout's own text in place.
        int iconId = ta.getResourceId(0, 0);
        String titleText = ta.getString(1);
        ta.recycle();
        if (iconId != 0) {
            icon.setImageResource(iconId);
        } else {
            icon.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }
    }
}
