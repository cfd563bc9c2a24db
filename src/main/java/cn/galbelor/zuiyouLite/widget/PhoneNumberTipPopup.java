package cn.galbelor.zuiyouLite.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small popup under the phone field offering a number (one copied, say); tapping it hands the
 * number to the callback and closes the popup.
 */
public class PhoneNumberTipPopup extends PopupWindow {

    public interface Callback {
        void onPick(String number);
    }

    private final String number;
    private Callback callback;

    public PhoneNumberTipPopup(Context context, String number) {
        super(context);
        this.number = number;
        TextView text = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        text.setPadding(padding, padding, padding, padding);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0xCC333333);
        text.setText(number);
        text.setOnClickListener(v -> {
            if (callback != null) {
                callback.onPick(this.number);
            }
            dismiss();
        });
        setContentView(text);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void showAtAnchor(View anchor) {
        showAsDropDown(anchor);
    }
}
