package cn.galbelor.zuiyouLite.status.other.fb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cn.galbelor.zuiyouLite.ui.base.BaseActivity;

import swipeback.SwipeBackHelper;
import swipeback.SwipeBackManager;

import java.util.ArrayList;
import java.util.List;

import util.DensityUtils;

import sg.selsavik.R;

/**
 * description：fb 多图展示
 */
public class ActivityStatusFbViewImage extends BaseActivity {

    /**
     * Handed over by open() and cleared in onDestroy. initView and the scroll listener read it, so
     * the page relies on open() having run first. open() puts both in the intent too, from which a
     * page restored in a new process, where they are gone, takes them back in onCreate.
     */
    private static List<StatusFbValue> valueList;
    private static int currentIndex;
    private static final String KEY_LIST = "key_fb_value_list";
    private static final String KEY_INDEX = "key_fb_current_index";

    @BindView(R.id.status_fb_view_image_back)
    View backView;
    @BindView(R.id.status_fb_view_image_info)
    TextView infoView;
    @BindView(R.id.status_fb_view_image_top_bar)
    View topBar;

    @BindView(R.id.status_fb_view_image_list)
    RecyclerView recyclerView;

    /**
     * Swipe-back for this page is set up by setSwipeBack and then switched on or off per image, by
     * initList for the opening image and by the scroll listener after.
     */
    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_fb_view_image);
        setFullScreenShow();
        setSwipeBack();
        if (null == valueList) {
            valueList = new Gson().fromJson(getIntent().getStringExtra(KEY_LIST), new TypeToken<List<StatusFbValue>>() {}.getType());
            currentIndex = getIntent().getIntExtra(KEY_INDEX, 0);
        }
        initActivity();
    }

    /**
     * Lets content draw behind the status bar. initView pads topBar by the status bar height so
     * the back button and counter sit below it. A null window leaves the default layout.
     */
    private void setFullScreenShow() {
        Window window = getWindow();
        if (null == window) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );
    }

    private void setSwipeBack() {
        SwipeBackManager.onCreate(this);
        SwipeBackManager
                .findHelper(this)
                .setEdgeSize(1f)
                .setShadowAlpha(0.6f);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackManager.refreshHelper(this);
    }

    /**
     * Resets the static handoff so the next open() starts fresh and the list is not kept once the
     * page is gone. A page destroyed to be recreated, as on rotation, keeps it for the new one.
     * Clearing only touches the copy made in open(), never the caller's list.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SwipeBackManager.onDestroy(this);
        if (isFinishing() && null != valueList) {
            currentIndex = 0;
            valueList.clear();
            valueList = null;
        }
    }

    private void initActivity(){
        initView();
        initList();
    }

    private void initList() {
        ViewImageAdapter viewImageAdapter = new ViewImageAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(viewImageAdapter);
        recyclerView.setAnimation(null);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    // This local shadows the static currentIndex, which stays unchanged while
                    // paging.
                    int currentIndex = layoutManager.findFirstVisibleItemPosition();
                    // The counter is 1-based: with first visible position 2 of 5 items it shows
                    // "3/5".
                    String infoValue = (currentIndex + 1) + "/" + valueList.size();
                    infoView.setText(infoValue);

                    SwipeBackHelper swipeBackHelper = SwipeBackManager.findHelper(ActivityStatusFbViewImage.this);
                    if (null != swipeBackHelper){
                        // Swipe-back works only on the first image, so a swipe on any later image
                        // moves between images instead of closing the page.
                        swipeBackHelper.setGestureEnabled(currentIndex == 0);
                    }
                }
            }
        });

        // Snaps one image per page, so once scrolling is idle the first visible position is the
        // image on screen.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);

        viewImageAdapter.initListShow(valueList);
        recyclerView.scrollToPosition(currentIndex);
        SwipeBackManager.findHelper(this).setGestureEnabled(currentIndex == 0);
    }

    private void initView() {
        backView.setOnClickListener((View view) -> finish());

        // Example: open(ctx, a list of 4, 2) shows "3/4" here.
        String info = (currentIndex + 1) + "/" + valueList.size();
        infoView.setText(info);

        float statusBarHeight = DensityUtils.getStatusBarHeight(this);
        topBar.setPadding(0,(int) statusBarHeight,0,0);
    }

    /**
     * A null or empty list opens nothing. The list is copied, so later changes by the caller do
     * not reach the viewer. currentIndex is stored without a range check.
     */
    public static void open(Context context, List<StatusFbValue> list, int currentIndex){
        if (null == list || list.isEmpty()){
            return;
        }
        valueList = new ArrayList<>(list.size());
        valueList.clear();
        valueList.addAll(list);

        ActivityStatusFbViewImage.currentIndex = currentIndex;
        context.startActivity(new Intent(context, ActivityStatusFbViewImage.class)
                .putExtra(KEY_LIST, new Gson().toJson(valueList)).putExtra(KEY_INDEX, currentIndex));
    }

}
