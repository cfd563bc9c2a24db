/*
 * Shows the closed-room screen. startActivity passes a cover URL and a session id. initData reads
 * both, asks LivingEndViewModel to fetch the room's income and observes roomIncomeInfo, then
 * initView loads the cover and finds endView. Each update from the LiveData goes to refreshLayout,
 * which passes it to endView.
 */
package cn.galbelor.live.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import cn.galbelor.live.R;
import cn.galbelor.live.net.data.RoomIncomeInfo;
import cn.galbelor.live.ui.view_model.LivingEndViewModel;
import cn.galbelor.live.ui.views.LiveRoomEndPageView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.common.image.loader.CoverImageLoader;

/**
 * 直播关闭
 */
public class ActivityLivingEnd extends AppCompatActivity {

    private static final String kSid = "sid";
    private static final String kCoverUrl = "coverUrl";
    private String coverUrl;
    private LiveRoomEndPageView endView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_end);
        initData();
        initView();
    }

    private void initData() {
        // If the sid extra is missing, it defaults to 0 and is still sent in the income request.
        long sid = getIntent().getLongExtra(kSid, 0L);
        coverUrl = getIntent().getStringExtra(kCoverUrl);

        // 刷新数据
        LivingEndViewModel livingEndViewModel = new ViewModelProvider(this).get(LivingEndViewModel.class);
        livingEndViewModel.getRoomIncome(sid);
        // The observer is registered before initView assigns endView. LiveData delivers only once
        // the activity is at least started, which comes after onCreate, so endView is found by
        // then. refreshLayout still skips null values.
        livingEndViewModel.roomIncomeInfo.observe(this, roomIncomeInfo -> refreshLayout(roomIncomeInfo));
    }

    private void initView() {
        SimpleDraweeView cover = findViewById(R.id.cover_view);
        endView = findViewById(R.id.end_view);

        CoverImageLoader.load(coverUrl, cover);
    }

    private void refreshLayout(RoomIncomeInfo roomIncomeInfo) {
        if (endView != null && roomIncomeInfo != null) {
            endView.setRoomIncomeInfo(roomIncomeInfo);
        }
    }

    public static void startActivity(Context context, String coverUrl, long sid) {
        Intent intent = new Intent(context, ActivityLivingEnd.class);
        intent.putExtra(kCoverUrl, coverUrl);
        intent.putExtra(kSid, sid);
        context.startActivity(intent);
    }
}
