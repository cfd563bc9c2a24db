/*
 * Builds a vertical message-entry item from an inflated layout that holds an icon, a label and a
 * count badge. Each setter checks its view for null first, so a layout that lacks that view turns
 * the setter into a no-op.
 */
package cn.galbelor.zuiyouLite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import sg.selsavik.R;

public class ItemMessageButton extends LinearLayout {
    public ImageView icon;
    public TextView label;
    public BadgeTextView badge;

    public ItemMessageButton(Context context) {
        this(context, null);
    }

    public ItemMessageButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemMessageButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.item_fragment_msg, this, true);
        icon = findViewById(R.id.image);
        label = findViewById(R.id.text);
        badge = findViewById(R.id.count_badge);
    }

    /**
     * Returns the label's current color, and the method below returns its size in pixels, so
     * callers can match other text to this item.
     */
    public int getTextColor() {
        return label.getCurrentTextColor();
    }

    public float getTextSize() {
        return label.getTextSize();
    }

    public void setBadgeTextCount(int badge_count) {
        if (badge == null) {
            return;
        }
        // Zero and negative counts both hide the badge with GONE, so it takes no space. Positive
        // counts are forced onto the badge and shown.
        if (badge_count > 0) {
            badge.setVisibility(View.VISIBLE);
            badge.setBadgeCountForce(badge_count);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    public void setImage(int resourceId) {
        if (icon == null) {
            return;
        }
        icon.setImageResource(resourceId);
    }

    public void setText(String text) {
        if (label == null) {
            return;
        }
        label.setText(text);
    }
}
