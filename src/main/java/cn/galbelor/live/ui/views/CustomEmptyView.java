/*
 * An empty-state panel that inflates its own layout and shows a picture with a message. The
 * setters only store a pending picture and text, and they choose which filler view is visible.
 * Nothing on screen changes until show() runs. show() applies the pending values when a network is
 * available, and otherwise uses the fixed no-network picture and text instead. The picture carries
 * a colour filter set once at construction.
 */
package cn.galbelor.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galbelor.live.R;

import util.NetworkUtils;
import cn.galbelor.live.utils.ResourceUtils;

public class CustomEmptyView extends RelativeLayout {

    private static final int NO_DATA_IMAGE = R.mipmap.live_image_no_data;
    private static final int NO_NET_IMAGE = R.mipmap.live_image_net_error;

    private TextView emptyInfo;
    private ImageView emptyImage;
    private View matchView;//match_parent型的填充
    private View halfView;//填内容的填充
    private View loginView;//登录
    private View rootView;
    /**
     * Pending picture and message. Only showEmptyView reads them, so the setters below change the
     * screen only after show() is called.
     */
    private int image;
    private String info;
    /**
     * Field initialisers run right after the super constructor returns and before the constructor
     * body, so getResources() is usable here and NORMAL_INFO is already set when initEmptyView
     * copies it.
     */
    private String NO_NET_INFO = getResources().getString(R.string.live_customemptyview_1001);
    private String NORMAL_INFO = getResources().getString(R.string.live_customemptyview_1002);

    public CustomEmptyView(Context context) {
        super(context);
        initEmptyView();
        initCover();
    }

    public CustomEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEmptyView();
        initCover();
    }

    public CustomEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initEmptyView();
        initCover();
    }

    private void initCover() {
        // A colour filter stays on the ImageView across later setImageResource calls, so every
        // picture shown afterwards is tinted too.
        emptyImage.setColorFilter(ResourceUtils.getColor(R.color.live_layer_cover_skin_model_empty));
    }

    private void initEmptyView() {
        // Inflating with this as the root attaches the layout's children directly, so the
        // findViewById lookups below must come after this line.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_empty_view, this);
        emptyImage = findViewById(R.id.empty_view_image);
        emptyInfo = findViewById(R.id.empty_view_info);
        matchView = findViewById(R.id.empty_view_match_fun);
        halfView = findViewById(R.id.empty_view_half_fun);
        loginView = findViewById(R.id.empty_view_login);
        rootView = findViewById(R.id.empty_root_view);
        image = NO_DATA_IMAGE;
        info = NORMAL_INFO;
    }

    public void setNormalEmptyView() {
        image = NO_DATA_IMAGE;
        info = NORMAL_INFO;
        setEmptyViewType(1);
    }


    private void showEmptyView() {
        emptyImage.setImageResource(image);
        emptyInfo.setText(info);
    }

    private void showNoNetView() {
        emptyImage.setImageResource(NO_NET_IMAGE);
        emptyInfo.setText(NO_NET_INFO);
    }


    public void show() {
        // The network check happens at show time. For example, text given through setDesc is
        // replaced by the no-network message while offline.
        if (NetworkUtils.isNetworkAvailable(getContext())) showEmptyView();
        else showNoNetView();
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setEmptyDefaultValue(String desc, int imageId) {
        image = imageId;
        info = desc;
        setEmptyViewType(1);
    }

    public void setDesc(String desc) {
        image = NO_DATA_IMAGE;
        info = desc;
        setEmptyViewType(1);
    }

    public void setEmptyDefaultValue(String desc, int imageId, int backColor) {
        image = imageId;
        info = desc;
        rootView.setBackgroundColor(backColor);
        setEmptyViewType(1);
    }

    public void setEmptyBackColor(int backColor) {
        if (rootView != null)
            rootView.setBackgroundColor(backColor);
    }

    public void dismissImg() {
        if (emptyImage != null && emptyImage.getVisibility() != GONE) {
            emptyImage.setVisibility(GONE);
        }
    }

    public void showImg() {
        if (emptyImage != null && emptyImage.getVisibility() != VISIBLE) {
            emptyImage.setVisibility(VISIBLE);
        }
    }

    /**
     * Both fillers are hidden first. Type 0 shows the half filler, type 1 shows the match filler,
     * and any other value leaves both hidden.
     */
    public void setEmptyViewType(int typeFun) {
        matchView.setVisibility(GONE);
        halfView.setVisibility(GONE);
        switch (typeFun) {
            case 0:
                halfView.setVisibility(VISIBLE);
                break;
            case 1:
                matchView.setVisibility(VISIBLE);
                break;
        }
    }

    //展示或隐藏登录按钮
    public void showLoginButton(boolean needLogin, OnClickListener onClickListener) {
        // The listener is attached only when showing. Hiding leaves any earlier listener in place
        // on the now-gone view.
        if (needLogin) {
            loginView.setVisibility(VISIBLE);
            loginView.setOnClickListener(onClickListener);
        } else {
            loginView.setVisibility(GONE);
        }
    }
}
