/*
 * Inflates a fixed empty-state layout into this RelativeLayout, finds its image, message, login
 * button and root views, and tints the image with a theme color. Both constructors load the title
 * and default description strings before calling initViews. They must come first because initViews
 * copies defaultDesc into desc. After construction, callers can change the stored description, the
 * root background color and the login button label.
 */
package cn.galbelor.zuiyouLite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resource.StringResources;

import util.ColorUtils;

import sg.selsavik.R;

public class CustomHalfEmptyView extends RelativeLayout {
    public String title;
    public String desc;
    public String defaultDesc;
    public int imageRes;

    public ImageView emptyImage;
    public TextView emptyInfo;
    public TextView loginButton;
    public View matchFunView;
    public View rootView;

    public CustomHalfEmptyView(Context context) {
        super(context);
        // title and defaultDesc are set before initViews because initViews copies defaultDesc into
        // desc; with the order reversed, desc would start out null.
        title = StringResources.getString2(R.string.customemptyview_1001);
        defaultDesc = StringResources.getString2(R.string.customemptyview_1002);
        initViews();

        // Runs after initViews because it uses emptyImage, which initViews assigns; called earlier
        // it would throw a NullPointerException.
        applyImageTint();
    }

    public CustomHalfEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = StringResources.getString2(R.string.customemptyview_1001);
        defaultDesc = StringResources.getString2(R.string.customemptyview_1002);
        initViews();

        applyImageTint();
    }


    public final void applyImageTint() {
        emptyImage.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model_empty));
    }

    public final void initViews() {
        // Passing this as the root attaches the layout's views as children, so the findViewById
        // calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_half_empty_view, this);
        emptyImage = findViewById(R.id.empty_view_image);
        emptyInfo =  findViewById(R.id.empty_view_info);
        matchFunView = findViewById(R.id.empty_view_match_fun);
        loginButton = findViewById(R.id.empty_view_login);
        rootView = findViewById(R.id.empty_root_view);

        // The widget starts in the same image and text state that setDesc restores.
        imageRes = R.mipmap.image_no_data;
        desc = defaultDesc;
    }

    /**
     * 设置空态类型
     */
    public void setEmptyViewType(int type) {

    }

    /**
     * 设置描述文字
     */
    public void setDesc(String desc) {
        // Only the stored fields change here; no view's text or image is set by this method
        // itself.
        imageRes = R.mipmap.image_no_data;
        this.desc = desc;
        setEmptyViewType(1);
    }

    /**
     * 空态页面背景色
     */
    public void setEmptyBackColor(int color) {
        // findViewById returns null when the inflated layout has no view with that id; in that
        // case the color is skipped.
        if (rootView != null) {
            rootView.setBackgroundColor(color);
        }
    }

    public void setLoginTextView(String text) {
        // There is no null check here, unlike setEmptyBackColor, so the inflated layout must
        // contain the login view.
        loginButton.setText(text);
    }
}
