/*
 * Shows the end-of-broadcast screen: a cover background, the host's avatar, name and tip, and
 * optionally a drawer with a list of rooms. startActivity puts the scalar values into the Intent
 * and copies the drawer items into the static sDrawerList. In onCreate, initBlurBackground and
 * then initView read these back. The static list is shared by every instance, so each launch
 * clears and replaces what the previous one stored.
 */
package cn.galbelor.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.galbelor.live.R;
import cn.galbelor.live.common.app.BaseActivity;
import cn.galbelor.live.net.data.LiveSquareItem;
import cn.galbelor.live.ui.views.LiveDrawer;
import cn.galbelor.live.ui.views.LiveDrawerLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.common.image.loader.CoverImageLoader;
import app.live.core.utils.ImageBinder;

import java.util.ArrayList;
import java.util.List;

public class ActivityLivePlayEnd extends BaseActivity {
    private static final String kCoverUri = "kCoverUri";
    private static final String kAvatarUri = "kAvatarUri";
    private static final String kName = "kName";
    private static final String kRank = "kRank";
    private static final String kFollowed = "kFollowed";
    private static final String kMid = "kMid";
    private static final String kDisableDrawer = "kDisableDrawer";
    private static final String kTip = "kTip";
    private boolean able = false;

    /**
     * This list is filled only by startActivity and read by initView. It is never null, and when
     * no items were passed it is empty rather than keeping stale entries.
     */
    private static final List<LiveSquareItem> sDrawerList = new ArrayList<>();


    private SimpleDraweeView sdvCover;
    private LiveDrawerLayout drawerLayout;
    private LiveDrawer liveDrawer;

    public ActivityLivePlayEnd() {
        super(R.layout.activity_live_play_end);
    }

    public ActivityLivePlayEnd(int contentViewId) {
        super(contentViewId);
    }

    /**
     * 当退出Button被点击的时候
     *
     * @param view 被点击的视图
     */
    private void onCloseClick(View view) {
        finish();
    }

    /**
     * 初始化背景
     */
    private void initBlurBackground() {

        if (getIntent() == null) {
            return;
        }
        sdvCover = findViewById(R.id.sdv_cover);

        String coverUri = getIntent().getStringExtra(kCoverUri);
        if (coverUri == null) {
            return;
        }

        CoverImageLoader.load(coverUri, sdvCover);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        Intent intent = getIntent();
        String url = intent.getStringExtra(kAvatarUri);
        String name = intent.getStringExtra(kName);
        // If the caller did not set kDisableDrawer, it defaults to false, so the drawer opens. If
        // kMid is missing, it defaults to 0 and is passed to the drawer in that form.
        boolean disableDrawer = intent.getBooleanExtra(kDisableDrawer, false);

        long mid = intent.getLongExtra(kMid, 0);

        ImageView imageView = findViewById(R.id.image_avatar);
        ImageBinder.bind(imageView, url);

        ((TextView) findViewById(R.id.tv_name)).setText(name);

        String tip = intent.getStringExtra(kTip);
        ((TextView) findViewById(R.id.tv_tip)).setText(tip);

        drawerLayout = findViewById(R.id.drawer);
        liveDrawer = findViewById(R.id.live_drawer);
        if (disableDrawer == false) {
            // An IllegalArgumentException while filling or opening the drawer is printed, and the
            // rest of the screen stays usable.
            try {
                if (sDrawerList != null) {
                    List<LiveSquareItem> items = sDrawerList;
                    liveDrawer.setData(items, mid);
                }
                drawerLayout.openDrawer(Gravity.END);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }

        }

    }

    /**
     * The Intent is built from its own copies of the extras before launch. The drawer list is
     * filled afterwards, and because startActivity only queues the launch, this still happens
     * before the new activity's onCreate when the method is called on the main thread.
     */
    public static void startActivity(
            FragmentActivity activity,

            String coverUri,
            String avatarUri,
            String name,
            int rank,
            boolean followed,
            long mid,
            String tip,
            List<LiveSquareItem> drawerItems,
            boolean disableDrawer
    ) {
        Intent intent = new Intent(activity, ActivityLivePlayEnd.class);
        intent.putExtra(kCoverUri, coverUri);
        intent.putExtra(kAvatarUri, avatarUri);
        intent.putExtra(kName, name);
        intent.putExtra(kRank, rank);
        intent.putExtra(kFollowed, followed);
        intent.putExtra(kMid, mid);
        intent.putExtra(kTip, tip);
        intent.putExtra(kDisableDrawer, disableDrawer);
        activity.startActivity(intent);
        sDrawerList.clear();
        if (drawerItems != null) {
            sDrawerList.addAll(drawerItems);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_play_end);
        initBlurBackground();

        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
