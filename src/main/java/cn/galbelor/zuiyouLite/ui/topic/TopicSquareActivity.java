/*
 * Shows the topic square: a tab indicator over a ViewPager2 with one page per topic category.
 * Callers open it through the start overloads, which can add a tab position and a source tag.
 * onCreate sets up the empty view and the create button, then reads the extras and takes
 * categories from the shared TopicSquareCategoriesModel, fetching them only when its cache is
 * empty. onLoadFinish builds the indicator and then the pager on the UI thread. The pager step
 * binds the navigator adapter that the indicator step creates, so their order matters. A topic
 * created from the square is opened on return.
 */
package cn.galbelor.zuiyouLite.ui.topic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.json.topic.TopicCategories;
import cn.galbelor.zuiyouLite.json.topic.TopicCategories.Categories;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.topic.TopicCreateActivity;
import cn.galbelor.zuiyouLite.ui.topic.adapter.TopicSquarePagerAdapter;
import cn.galbelor.zuiyouLite.ui.topic.fragment.TopicSquareFragment;
import cn.galbelor.zuiyouLite.ui.topic.model.TopicSquareCategoriesModel;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;
import cn.galbelor.zuiyouLite.widget.indicator.CommonNavigator;

import androidx.viewpager2.widget.ViewPager2;

import app.collections.CollectionUtils;

import analytics2.StatLogger;

import navigator.NavigatorAdapter;

import util.DensityUtils;

import lorvatix.LorvaTix;

import sg.selsavik.R;

import java.util.List;

public class TopicSquareActivity extends BaseActivity {

    /**
     * Intent extra keys shared by start and initData.
     */
    private final static String ACTION_TOPIC_POSITION = "topic_position";

    private final static String ACTION_FROM_TYPE = "from_type";

    /**
     * Source tags that callers pass to start. When one is present, initData logs it as a click
     * stat.
     */
    public final static String FROM_TYPE_DISCOVERY_MORE_TAGS = "explore_more_tags";
    public final static String FROM_TYPE_DISCOVERY_FOLLOWING = "explore_more_following_tags";
    private TopicSquareCategoriesModel topicCategoriesModel;

    @BindView(R.id.mi_topic_square_indicator)
    MagicIndicator mi_topic_square_indicator;

    @BindView(R.id.vp_topic_square_pager)
    ViewPager2 vp_topic_square_pager;

    @BindView(R.id.cev_topic_square_empty)
    CustomEmptyView cev_topic_square_empty_view;

    @BindView(R.id.ll_topic_square_container)
    LinearLayout ll_topic_square_container;

    /**
     * Target tab from the intent, or -1 when none was given.
     */
    private int jumpPosition;

    private NavigatorAdapter navigatorAdapter;

    /**
     * Static, so all instances share it and it outlives the activity. onPageSelected updates it.
     */
    public static int presentPosition = 0;

    @Override
    public boolean enableSwipeBack() {
        // Swipe-back is turned off for this screen.
        return false;
    }

    public static void start(Context from) {
        start(from, -1, null);
    }


    public static void start(Context from, int jumpTopicPosition, String fromType) {

        // Only an Activity that is not finishing can launch the screen. Any other context returns
        // without starting anything.
        if (from instanceof Activity && !((Activity) from).isFinishing()) {

            Intent intent = new Intent(from, TopicSquareActivity.class);
            // A negative position is not stored, so initData reads its default of -1.
            if (jumpTopicPosition >= 0) {
                intent.putExtra(ACTION_TOPIC_POSITION, jumpTopicPosition);
            }
            if (!TextUtils.isEmpty(fromType)) {
                intent.putExtra(ACTION_FROM_TYPE, fromType);
            }
            from.startActivity(intent);
        }
    }

    public static void start(Context from, String fromType) {
        start(from, -1, fromType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_square_activty);

        initView();

        initListener();

        initData();

    }

    private void initListener() {
        // Without a login the click does nothing. Otherwise the create screen opens with request
        // code 1001, which onActivityResult matches.
        findViewById(R.id.create).setOnClickListener(v -> {
            if(!LorvaTix.requireLogin(this)){
                return;
            }
            TopicCreateActivity.openForResult(TopicSquareActivity.this,"",1001);
        });
    }

    /** A topic created from the square's button opens at once. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The created topic is expected as a Serializable extra under "topic". A missing extra or
        // a cancelled result is ignored.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            TopicInfoBean topic = (TopicInfoBean) data.getSerializableExtra("topic");
            if (topic != null) {
                TopicDetailActivity.openTopicDetail(this, topic, topic.topicID, 0, "topic_square");
            }
        }
    }

    private void initData() {

        Intent intent = getIntent();
        if (intent != null) {
            jumpPosition = intent.getIntExtra(ACTION_TOPIC_POSITION, -1);
            String fromType = intent.getStringExtra(ACTION_FROM_TYPE);
            if (!TextUtils.isEmpty(fromType)) {
                // The source tag is logged once, at creation.
                StatLogger.statWithContext(BaseApplication.getAppContext(), "click", "tag_square", fromType, null);
            }
        }

        if (topicCategoriesModel == null) {
            topicCategoriesModel = TopicSquareCategoriesModel.getInstance();
        }

        // If the shared model already holds categories, the tabs are built at once without a
        // request.
        List<TopicCategories.Categories> staticCategories = TopicSquareCategoriesModel.getInstance().getCategories();
        if (!CollectionUtils.isEmpty(staticCategories)) {
            onLoadFinish(topicCategoriesModel.getCategories());
            return;
        }

        // Either callback may arrive off the main thread. onLoadFinish and showEmptyView therefore
        // post their work with runOnUiThread.
        topicCategoriesModel.getTypes(new TopicSquareCategoriesModel.SquareTypesCallback() {
            @Override
            public void onEmpty() {

                // An empty response still falls back to any categories the model holds before
                // showing the empty view.
                if (topicCategoriesModel != null && !CollectionUtils.isEmpty(topicCategoriesModel.getCategories())) {
                    onLoadFinish(topicCategoriesModel.getCategories());
                    return;
                }
                showEmptyView();

            }

            @Override
            public void onLoaded(List<TopicCategories.Categories> categories) {

                if (categories != null && categories.size() > 0) {
                    onLoadFinish(categories);
                    return;
                }
                showEmptyView();
            }
        });
    }

    /**
     * 显示空页面
     */
    private void showEmptyView() {
        // Posted to the UI thread because the model callback may run elsewhere.
        runOnUiThread(() -> {
            if (cev_topic_square_empty_view != null) {
                cev_topic_square_empty_view.show();
            }
        });

    }

    /**
     * 第一个分类是否为关注分类（id 为 -100）
     */
    private boolean checkHasFollow(List<Categories> loadCategories) {
        // Also false for a null or empty list, so the jump position is not shifted in that case.
        return CollectionUtils.isNotEmpty(loadCategories) && loadCategories.get(0).getId() == -100;
    }


    /**
     * Creates navigatorAdapter, which registerPager and onPause depend on. The 10dp tab spacing is
     * converted to pixels.
     */
    private void initIndicator(List<Categories> categories) {
        navigatorAdapter = new NavigatorAdapter();
        navigatorAdapter.setData(categories);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setSpace(DensityUtils.dpToPx(10.0F));
        navigator.setIsNeedMargin(false);
        navigator.setAdapter(navigatorAdapter);
        mi_topic_square_indicator.setNavigator(navigator);
    }

    private void initPager(List<Categories> categories) {
        TopicSquarePagerAdapter topicSquarePagerAdapter = new TopicSquarePagerAdapter(getSupportFragmentManager(), this.getLifecycle(), categories);
        // Keeps every category's page alive once created, so switching tabs does not rebuild it.
        vp_topic_square_pager.setOffscreenPageLimit(categories.size());
        // Forwards each pager event to the indicator so the tabs follow swipes.
        vp_topic_square_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (mi_topic_square_indicator != null) {
                    mi_topic_square_indicator.onPageScrollStateChanged(state);
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (mi_topic_square_indicator != null) {
                    mi_topic_square_indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (mi_topic_square_indicator != null) {
                    mi_topic_square_indicator.onPageSelected(position);
                }
                if (position == presentPosition) {
                    return;
                }
                presentPosition = position;
            }
        });
        // Binds the navigator adapter created in initIndicator to the pager.
        registerPager();
        try {
            vp_topic_square_pager.setAdapter(topicSquarePagerAdapter);
            // Callers count tabs without the follow tab. When the first category has id -100, the
            // index moves up by one. For example, 2 with [follow, A, B, C] becomes 3, which is C.
            if(jumpPosition>=0 && checkHasFollow(categories)) {
                jumpPosition++;
            }

            // Position 0 needs no jump because the pager already starts there. An index past the
            // last tab is ignored, so 4 with four categories does nothing.
            if(jumpPosition>0 && jumpPosition <= (categories.size()-1)) {
                //需要跳转到某个标签页
                vp_topic_square_pager.setCurrentItem(jumpPosition,false);
                // The indicator is moved straight to the target tab with zero scroll offset.
                if (mi_topic_square_indicator != null) {
                    mi_topic_square_indicator.onPageSelected(jumpPosition);
                    mi_topic_square_indicator.onPageScrolled(jumpPosition, 0, 0);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void registerPager() {
        if (navigatorAdapter != null) {
            navigatorAdapter.bindViewPager(vp_topic_square_pager);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // Puts the empty view in its no-data state. It stays hidden until showEmptyView calls
        // show.
        cev_topic_square_empty_view.resetToNoData();
        cev_topic_square_empty_view.setEmptyViewType(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the fragment class's static flag back to true for the next time the square opens.
        TopicSquareFragment.IS_FIRST_LOAD_PRESTRAIN = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != navigatorAdapter) {
            // Before the categories load, navigatorAdapter is null, and pause and resume do
            // nothing to it.
            navigatorAdapter.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binds the navigator adapter to the pager again after onPause paused it.
        registerPager();
    }


    /**
     * Makes the container visible, then builds the indicator and the pager in that order. Any
     * exception is printed, and the screen is left as far as it got.
     */
    private void onLoadFinish(List<Categories> loadCategories) {
        runOnUiThread(() -> {
            try {
                if (ll_topic_square_container != null) {
                    ll_topic_square_container.setVisibility(View.VISIBLE);
                }
                initIndicator(loadCategories);
                initPager(loadCategories);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

}
