/*
 * Shows a tabbed list of status templates under an optional banner, with a header scroll view
 * above the pages. One tag list from ConfigDataManager feeds both the tab indicator and the
 * ViewPager2 adapter, so tab i and page i come from the same tag. onCreate closes on back, listens
 * for a publish event that also closes the screen, sets up the status bar, indicator, pager and
 * banner, and then may clean the template directory in the background. Page events are forwarded
 * to the indicator, and each selection later re-targets the header scroll view to that page's
 * fragment. open() starts the screen only after the permission check passes.
 */
package cn.galbelor.zuiyouLite.status.creator.list;


import livebus.LiveDataBus;
import app.image.ImageLoadBuilder;

import analytics.log.ErrorLogger;

import app.editor.PublishActivityEvent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.galbelor.aop.permission.PermissionCallback;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.json.config.AppConfigJson;
import cn.galbelor.zuiyouLite.status.api.config.StatusTag;
import cn.galbelor.zuiyouLite.status.creator.lite.source.video.VideoEditLauncher;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.widget.headscroll.ScrollableHelper;
import cn.galbelor.zuiyouLite.widget.headscroll.HeaderScrollView;
import cn.galbelor.zuiyouLite.widget.indicator.CommonNavigator;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

import androidx.viewpager2.widget.ViewPager2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

import util.DensityUtils;

import scheme.SchemeUtil;

import sg.selsavik.R;

import template.TemplateCleaner;
import template.TemplateFileStore;

import imagescale.ImageScaleType;

public class ActivityBoardList extends BaseActivity {
	@BindView(R.id.status_board_list_back)
	View backView;
	@BindView(R.id.pager)
	ViewPager2 mPager;
	@BindView(R.id.indicator)
	MagicIndicator indicator;
	@BindView(R.id.banner_image)
	SimpleDraweeView bannerImage;
	@BindView(R.id.frag_status_header_scroll)
	HeaderScrollView headerScrollview;

	private List<StatusTag> navigatorTagList;
	private BoardTabAdapter navigatorAdapter;

	/**
	 * Set from initIndicator, which returns 0, so the first tab is the starting selection.
	 */
	int mCurrentSelectedIndex = 0;
	public static int SELECTED_PAGE_INDEX = 0;
	private BoardListPagerAdapter pageAdapter;
	/**
	 * Bound to the main looper, so the delayed header update runs on the UI thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_status_board_list);
		backView.setOnClickListener(v -> finish());
		registerEvent();
		setStatusShow();
		// initIndicator must run before initViewPager, because it fills navigatorTagList, which
		// the pager adapter is built from.
		mCurrentSelectedIndex = initIndicator();
		initViewPager();
		initBanner();
		detectionTemplateCache();
	}

	/**
	 * Only the shouldClean check runs on the main thread. The directory deletion runs on a new
	 * thread so it does not hold up onCreate.
	 */
	private void detectionTemplateCache() {
		final TemplateCleaner cleaner = TemplateCleaner.getInstance();
		if (cleaner.shouldClean(new File(TemplateFileStore.templateDir))) {
			new Thread(() -> cleaner.cleanDirectory(new File(TemplateFileStore.templateDir), true)).start();
		}
	}

	// Initialize the banner
	private void initBanner() {
		List<AppConfigJson.StatusBanner> banners = ConfigDataManager.getInstance().getStatusBannerList();
		// Only the first configured banner is shown. A null or empty list hides the image view.
		AppConfigJson.StatusBanner banner = (banners == null || banners.isEmpty()) ? null : banners.get(0);
		if (banner == null) {
			bannerImage.setVisibility(View.GONE);
		} else {
			bannerImage.setVisibility(View.VISIBLE);
			ImageLoadBuilder.with(bannerImage.getContext())
					.setActualScaleType(ImageScaleType.BANNER)
					.setCornerRadius(DensityUtils.dp(6f))
					.setImageUri(Uri.parse(banner.imgUrl))
					.into(bannerImage);
			// Setting the click event
			bannerImage.setOnClickListener(v -> {
				// The banner captured here is the one chosen when the screen was created.
				// "status_template_list" is passed to the scheme dispatcher as the source label.
				SchemeUtil.dispatchFrom(this, banner.scheme, "status_template_list");
			});
		}
	}

	// Initialize the navigation
	private int initIndicator() {
		navigatorTagList = ConfigDataManager.getInstance().getStatusTemplateTags();
		navigatorAdapter = new BoardTabAdapter();
		navigatorAdapter.setTags(navigatorTagList);
		CommonNavigator navigator = new CommonNavigator(this);
		navigator.setSpace(DensityUtils.dp(5f));
		navigator.setIsNeedMargin(false);
		navigator.setAdapter(navigatorAdapter);
		indicator.setNavigator(navigator);
		// The pager is handed to the tab adapter before it has an adapter of its own;
		// initViewPager sets that right after.
		navigatorAdapter.setViewPager(mPager);

		return 0;
	}

	private void initViewPager() {
		pageAdapter = new BoardListPagerAdapter(getSupportFragmentManager(),getLifecycle(), navigatorTagList);
		mPager.setAdapter(pageAdapter);
		// Each pager callback is passed on to the indicator, so the tabs follow both swipes and
		// selections.
		mPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageScrollStateChanged(int state) {
				if (indicator != null) {
					indicator.onPageScrollStateChanged(state);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if (indicator != null) {
					indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
				}
			}

			@Override
			public void onPageSelected(int position) {
				if (indicator != null) {
					indicator.onPageSelected(position);
				}
				// Switch the header's scrollable container to the selected page after a short delay
				handler.postDelayed(() -> updateHeaderScroll(position), 500);
			}

			// Looks up the page fragment by the adapter's item id for the position. If it is not
			// created yet or does not implement OnRefreshListener, the header keeps its previous
			// container.
			private void updateHeaderScroll(int position) {
				Fragment fragment = getPageAdapter(ActivityBoardList.this).getVpStoreFragment(getPageAdapter(ActivityBoardList.this).getItemId(position));
				if (fragment != null && fragment instanceof ScrollableHelper.OnRefreshListener) {
					headerScrollview.setCurrentScrollableContainer((ScrollableHelper.OnRefreshListener) fragment);
				}
			}
		});
	}

	/**
	 * Static accessor used by the page-change callback to reach this activity's pager adapter.
	 */
	public static BoardListPagerAdapter getPageAdapter(ActivityBoardList activity) {
		return activity.pageAdapter;
	}

	/**
	 * On denial the event is only logged and the screen is not opened.
	 */
	public static void open(final Context context) {
		VideoEditLauncher.checkPermission(context, new PermissionCallback() {
			@Override
			public void onDenied() {
				ErrorLogger.log("Permission Denied");
			}

			@Override
			public void onGranted() {
				// Ends any video playing through the JZ player before this screen starts.
				cn.jzvd.JZVideoPlayerManager.completeAll();
				context.startActivity(new Intent(context, ActivityBoardList.class));
			}
		});
	}

	/**
	 * Any non-null PublishActivityEvent on this channel closes the list, for example when the
	 * editor's publish screen opens.
	 */
	private void registerEvent() {
		LiveDataBus.get()
				.with("event_on_open_publish_activity", PublishActivityEvent.class)
				.observe(this, event -> {
					if (event != null) {
						finish();
					}
				});
	}

	/**
	 * Clears translucent status and asks for a stable fullscreen layout, so content is laid out
	 * behind the status bar.
	 */
	private void setStatusShow() {
		Window window = getWindow();
		if (window == null) {
			return;
		}
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
	}
}
