/*
 * Hosts FullScreenPlayFragment to play a comment's video full screen. open puts the comment bean
 * and thumbnail view info into the intent. onCreate reads them back, hands the comment and
 * thumbnail bounds to a new fragment, and adds the fragment to the layout container.
 */
package cn.galbelor.zuiyouLite.ui.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo;

import screen.ScreenHelper;

import sg.selsavik.R;

public class PlayVideoActivity extends BaseActivity {
    /**
     * Extra keys shared by open and initData.
     */
    public static final String COMMENT_BEAN = "comment_bean";
    public static final String IMAGE_VIEW_INFO = "image_view_info";
    private CommentBean commentBean = null;
    private ImageViewInfo viewInfo;

    /**
     * The comment is read as a Serializable extra and the view info as a Parcelable one.
     */
    private void initData() {
        if (getIntent() != null) {
            this.commentBean = (CommentBean) getIntent().getSerializableExtra(COMMENT_BEAN);
            this.viewInfo = (ImageViewInfo) getIntent().getParcelableExtra(IMAGE_VIEW_INFO);
        }
    }

    public static void open(Activity activity, CommentBean commentBean, ImageViewInfo imageViewInfo) {
        Intent intent = new Intent(activity, PlayVideoActivity.class);
        intent.putExtra(COMMENT_BEAN, commentBean);
        intent.putExtra(IMAGE_VIEW_INFO, imageViewInfo);
        activity.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that closing plays no exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        // setTransparent is applied only when isTransparent reports true for this window.
        if (window != null && ScreenHelper.getInstance().isTransparent(window)) {
            ScreenHelper.getInstance().setTransparent(window, true);
        }
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        initData();
        setContentView(R.layout.layout_play_video);
        FrameLayout container = findViewById(R.id.root_drag_zoom_layout);
        FullScreenPlayFragment fragment = new FullScreenPlayFragment();
        // Data and rect are set before the fragment is added, because its onViewCreated reads
        // both.
        fragment.setData(this.commentBean);
        fragment.setRect(this.viewInfo.getBounds());
        getSupportFragmentManager().beginTransaction().add(R.id.root_drag_zoom_layout, fragment).commit();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
