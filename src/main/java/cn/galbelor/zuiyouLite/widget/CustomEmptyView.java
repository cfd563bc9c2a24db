/*
 * Shows an empty-state panel with an image, a text and an optional login link. setEmptyDesc,
 * setDesc and resetToNoData only store the image and the text and select the full-width block, and
 * nothing is drawn until a show call. show picks the stored description when the network is up and
 * the net-error image otherwise. showEmptyWithLink renders spannable text with clickable links.
 */
package cn.galbelor.zuiyouLite.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resource.StringResources;

import util.ColorUtils;
import util.NetworkUtils;

import sg.selsavik.R;

public class CustomEmptyView extends RelativeLayout {

    public ImageView imageView;
    public TextView infoText;
    public TextView loginText;
    public String emptyTitle = StringResources.getString2(R.string.customemptyview_1001);
    public String emptyDesc = StringResources.getString2(R.string.customemptyview_1002);
    public SpannableString descSpannable;
    public String descText;
    public View matchFunView;
    public View halfFunView;
    public View rootView;

    public int imageRes;

    /**
     * Set by show and showEmptyWithLink from the connectivity check at the moment of the call.
     */
    public boolean isNetError;

    public CustomEmptyView(Context context) {
        super(context);

        // initViews must run before applyColorFilter, which needs imageView.
        initViews();
        applyColorFilter();
    }

    public CustomEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
        applyColorFilter();
    }

    public void hideImage() {
        if (imageView != null) {
            if (imageView.getVisibility() != View.GONE) {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void setup() {
        resetToNoData();
    }

    public void showEmpty() {
        show();
    }

    public void hideEmpty() {
        hide();
    }

    public final void applyColorFilter() {
        imageView.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model_empty));
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_empty_view, this);

        imageView = findViewById(R.id.empty_view_image);
        infoText = findViewById(R.id.empty_view_info);

        matchFunView = findViewById(R.id.empty_view_match_fun);
        halfFunView = findViewById(R.id.empty_view_half_fun);

        loginText = findViewById(R.id.empty_view_login);
        rootView = findViewById(R.id.empty_root_view);

        imageRes = R.mipmap.image_no_data;
        descText = emptyDesc;
    }

    public void setEmptyDesc(String descText, int imageRes) {
        this.imageRes = imageRes;
        this.descText = descText;

        // Type 1 selects the full-width block; the new text and image appear on the next show.
        setEmptyViewType(1);
    }

    public void resetToNoData() {
        imageRes = R.mipmap.image_no_data;
        descText = emptyDesc;
        setEmptyViewType(1);
    }

    public void setEmptyDescSpannable(SpannableString descSpannable, int imageRes) {
        this.imageRes = imageRes;
        this.descSpannable = descSpannable;

        setEmptyViewType(1);
    }

    public void show() {
        // Connectivity is checked on every call, so the same view can switch between the
        // description and the net-error image.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            isNetError = false;
            showDesc();
        } else {
            isNetError = true;
            showNetError();
        }
        setVisibility(View.VISIBLE);
    }

    public final void showDesc() {
        imageView.setImageResource(imageRes);
        infoText.setText(descText);
    }

    public final void showSpannableDesc() {
        imageView.setImageResource(imageRes);
        infoText.setText(descSpannable);
    }

    public void showImage() {
        if (imageView != null) {
            if (imageView.getVisibility() != View.VISIBLE) {
                imageView.setVisibility(VISIBLE);
            }
        }
    }

    public void setLoginButton(boolean showLogin, OnClickListener listener) {
        if (showLogin) {
            loginText.setVisibility(VISIBLE);
            loginText.setOnClickListener(listener);
        } else {
            loginText.setVisibility(GONE);
        }
    }

    public final void showNetError() {
        imageView.setImageResource(R.mipmap.image_net_error);
        // Keeps the current descText; only the image changes to the net-error one.
        infoText.setText(descText);
    }

    public void showEmptyWithLink() {
        // Without a network nothing is updated: the view becomes visible with whatever content it
        // already had, and isNetError keeps its old value.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            isNetError = false;
            showSpannableDesc();
            //设置点击监听
            infoText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        setVisibility(View.VISIBLE);
    }

    public void setDesc(String descText) {
        this.imageRes = R.mipmap.image_no_data;
        this.descText = descText;

        setEmptyViewType(1);
    }

    public void setEmptyBackColor(int resColor) {
        if (rootView != null) {
            rootView.setBackgroundColor(resColor);
        }
    }

    public void setEmptyInfoSpannableString(SpannableString spannableString) {
        infoText.setText(spannableString);
    }

    public void setEmptyViewType(int type) {
        // Both blocks are hidden first, so any code other than 0 or 1 leaves both hidden.
        matchFunView.setVisibility(View.GONE);
        halfFunView.setVisibility(View.GONE);

        switch (type) {
            case 0:
                halfFunView.setVisibility(View.VISIBLE);
                break;
            case 1:
                matchFunView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setLoginTextView(String text) {
        loginText.setText(text);
    }
}
