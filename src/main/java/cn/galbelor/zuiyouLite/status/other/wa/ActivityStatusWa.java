/*
 * Hosts a tabbed pager of media pages, with buttons to leave, open WhatsApp or open the download
 * task list. Each load asks StatusWaMainModel for media, posts a loaded pair on the
 * event_load_wa_media_data channel that the pages observe, and toggles the empty layout. A load
 * runs once after the pager's first layout and again on every resume. A StartWhatsAppEvent on its
 * own channel also opens WhatsApp.
 */
package cn.galbelor.zuiyouLite.status.other.wa;


import livebus.LiveDataBus;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.analytics3.StatusAnalytics;

import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.me.download.Downloading.DownloadingTaskActivity;

import com.google.android.material.tabs.TabLayout;

import mediastate.MediaListPair;
import mediastate.StartWhatsAppEvent;

import sg.selsavik.R;

public class ActivityStatusWa extends BaseActivity {

    @BindView(R.id.status_wa_back)
    View backView;
    @BindView(R.id.status_wa_into_wa)
    View intoWa;
    @BindView(R.id.status_wa_into_task)
    View intoTask;
    @BindView(R.id.status_wa_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.status_wa_pager)
    ViewPager viewPager;
    @BindView(R.id.status_wa_empty)
    View emptyLayout;
    @BindView(R.id.status_wa_empty_skip)
    View emptySkip;

    private StatusWaMainModel waMainModel;

    private void iniFunView() {
        // One listener serves all four buttons and dispatches on the view id.
        View.OnClickListener listener = view -> {
            switch (view.getId()) {
                case R.id.status_wa_back: {
                    finish();
                    break;
                }
                // This case has no break, so after tracking it falls through to the WhatsApp case
                // and opens it as well.
                case R.id.status_wa_empty_skip: {
                    StatusAnalytics.trackWhatsappEnter(this);
                }
                case R.id.status_wa_into_wa: {
                    openWhatsApp();
                    break;
                }
                case R.id.status_wa_into_task: {
                    DownloadingTaskActivity.open(this);
                    break;
                }
            }
        };
        backView.setOnClickListener(listener);
        intoTask.setOnClickListener(listener);
        intoWa.setOnClickListener(listener);
        emptySkip.setOnClickListener(listener);
    }

    private void initActivity() {
        //页面打开后执行的函数
        initModel();
        iniFunView();
        initIndicator();
        initPagerView();
        // The pages attach at the pager's first layout and hear the result only from then on.
        viewPager.post(this::loadWaData);
    }

    private void initIndicator() {
        // This runs before the adapter is set. initPagerView repeats the call so the tabs are
        // rebuilt from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initModel() {
        waMainModel = new ViewModelProvider(this).get(StatusWaMainModel.class);
    }

    private void initPagerView() {
        // With this behaviour only the visible page is resumed, while the offscreen limit keeps
        // one neighbour on each side created.
        WaPagerAdapter adapter = new WaPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void loadWaData() {
        waMainModel.loadWaMedia(new StatusWaMainModel.MainLoadCallback() {
            @Override
            public void onEmpty() {
                // The null check covers a callback that arrives after unbinding has cleared the
                // view field.
                if(emptyLayout!=null){
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoaded(@NonNull MediaListPair mediaPair) {
                // Pages get the pair only through this channel, not by direct reference, and each
                // one picks its own half.
                LiveDataBus.get().channel("event_load_wa_media_data").setValue(mediaPair);

                if(emptyLayout!=null){
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, ActivityStatusWa.class);
        context.startActivity(intent);
    }

    private void openWhatsApp() {
        try {
            // If launching throws, for example when no launch intent is found for the package, the
            // user is sent to the store listing instead.
            startActivity(getPackageManager().getLaunchIntentForPackage("com.whatsapp"));
        } catch (Exception e) {
            Intent cajIntent = new Intent(Intent.ACTION_VIEW);
            cajIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp"));
            startActivity(cajIntent);
        }
    }

    private void registerEvent(){
        LiveDataBus.get().typedChannel("event_start_whats_app", StartWhatsAppEvent.class).observe(this, event -> {
            if(event!=null){
                openWhatsApp();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initActivity, because that method uses the views bound from it.
        setContentView(R.layout.activity_status_wa);
        registerEvent();
        initActivity();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so the pages receive a fresh pair each time.
        loadWaData();
    }
}
