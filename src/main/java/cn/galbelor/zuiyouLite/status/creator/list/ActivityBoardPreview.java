/*
 * Shows a preview of a board draft: the author's name and avatar, a video for the draft's first
 * image, and an edit button that downloads the template. open() either stops early when preDown is
 * set and TemplateManager reports a cached load, or stores the draft in statics and starts this
 * activity. While a download runs, this activity is registered as the TemplateManager callback:
 * progress fills the circle, failure restores the edit button, and success launches the lite
 * editor and finishes. The player is paused in onPause and restarted in onRestart. Only the newest
 * preview, in onDestroy, releases the player and clears the shared statics.
 */
package cn.galbelor.zuiyouLite.status.creator.list;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import app.analytics3.StatusAnalytics;

import app.image3.ImageSources;
import app.player3.VideoController;
import app.player3.VideoPlayer;
import app.template.TemplateManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.media.ServerVideoBean;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.status.creator.board.SRBoardJson;
import cn.galbelor.zuiyouLite.status.creator.lite.StatusEditLiteLauncher;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;
import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import java.util.LinkedHashMap;

import post.data.PostDraft;

import util.DensityUtils;
import util.ToastUtils;

import sg.selsavik.R;

import ui.widget.SingleClick;

public class ActivityBoardPreview extends AppCompatActivity implements VideoController.ProgressListener, TemplateManager.TemplateCallback<Long> {
	/**
	 * These statics carry the board from open() to onCreate, because the Intent has no extras. A
	 * second open overwrites them, and the onDestroy of the newest preview clears them.
	 */
	private static PostDraft boardBean;
	private static boolean widthDownload = false;
	private static ActivityBoardPreview currentPreview;
	private Unbinder unbinder;
	@BindView(R.id.board_preview_holder)
	View holderView;
	@BindView(R.id.board_preview_close)
	View closeView;
	@BindView(R.id.board_preview_avatar)
	WebImageView avatarView;
	@BindView(R.id.board_preview_title)
	TextView titleView;
	@BindView(R.id.board_preview_container)
	FrameLayout textureContainer;
	@BindView(R.id.board_preview_edit)
	View editView;
	@BindView(R.id.board_preview_progress_layout)
	View progressLayout;
	@BindView(R.id.board_preview_progress)
	CirclePercentProgress progressView;
	@BindView(R.id.board_preview_progress_info)
	TextView progressInfo;

	private int playerHeight; // Player height
	private int playerWidth; // Width of Player

	public static void openEditor(PostDraft data, Activity activity, SRBoardJson creatorJson, String source, Long value) {
		runOpenEditor(data, activity, creatorJson, source, value);
	}

	/**
	 * Drops any download callback registered for this template URL, so a preview stops receiving
	 * its events. It then stamps the source and board id on the json before launching the editor.
	 */
	private static void runOpenEditor(PostDraft data, Activity activity, SRBoardJson creatorJson, String source, Long value) {
		TemplateManager.getInstance().removeCallback(data.tempUrl);
		creatorJson.dispatchItem(source);
		creatorJson.boardId = data.postId;
		StatusEditLiteLauncher.launch(activity, creatorJson);
	}

	/**
	 * Wraps the draft in a BoardPreviewCallback and returns whether tryLoadCached took the
	 * request, keyed by postId and its string form.
	 */
	private static boolean checkOpenPreview(Activity activity, @NonNull final PostDraft data) {
		BoardPreviewCallback callback = new BoardPreviewCallback(data, activity);
		return TemplateManager.getInstance().tryLoadCached(data.postId, String.valueOf(data.postId), data.tempUrl, callback);
	}

	/**
	 * A null activity or draft does nothing. With preDown true and a cached hit, the preview
	 * activity is never started.
	 */
	public static void open(Activity activity, PostDraft data, boolean preDown) {
		if (activity == null || data == null) {
			return;
		}
		if (preDown && checkOpenPreview(activity, data)) {
			return;
		}
		boardBean = data;
		widthDownload = preDown;
		activity.startActivity(new Intent(activity, ActivityBoardPreview.class));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Sets the enter animation before super.onCreate.
		overridePendingTransition(R.anim.input_bottom_enter, 0);
		super.onCreate(savedInstanceState);
		// Marks this instance as the newest preview; onDestroy checks it before touching the
		// statics.
		currentPreview = this;
		// Portrait is requested on every API level except 26.
		if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.activity_board_preview);
		// Views must be bound before setStatusShow and initActivity, which both use them.
		unbinder = ButterKnife.bind(this);
		setStatusShow();
		initActivity();
	}

	private void setStatusShow() {
		Window window = getWindow();
		if (window == null) {
			return;
		}
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
	}

	private void initActivity() {
		initData();
		initView();
		initMemberShow();
		initVideoShow();
		// If a download for this template is already running, the screen only subscribes to it.
		// Otherwise a pending preDown request starts one with source "out".
		if (!initDownloadState() && widthDownload) {
			tryDownload("out");
		}
	}

	private void initData() {
		// Example: a 2400 px screen, 342 dp at density 3 (1026 px) and a 72 px status bar give a
		// 1302 px player height.
		playerHeight = DensityUtils.getScreenHeight() - DensityUtils.dp(342f) - DensityUtils.getStatusBarHeight(this);
		playerWidth = DensityUtils.getScreenWidth();
	}

	/**
	 * Returns false when there is no draft or no template URL, so no callback is registered.
	 */
	private boolean initDownloadState() {
		if (boardBean == null || TextUtils.isEmpty(boardBean.tempUrl)) {
			return false;
		}
		boolean isDownloading = TemplateManager.getInstance().isDownloading(boardBean.tempUrl);
		if (isDownloading) {
			progressLayout.setVisibility(View.VISIBLE);
			editView.setVisibility(View.GONE);
			// Lets a download started elsewhere report its progress to this screen.
			TemplateManager.getInstance().addCallback(boardBean.tempUrl, this);
		}
		return isDownloading;
	}

	private void initMemberShow() {
		if (boardBean == null) {
			return;
		}
		MemberInfoBean member = boardBean.member;
		if (member == null) {
			titleView.setText("");
			avatarView.setImageResource(R.mipmap.default_image_avatar);
		} else {
			titleView.setText(TextUtils.isEmpty(member.nickName) ? "" : member.nickName);
			// Prefers a URL picked from the avatar; if none is found, it builds a source from the
			// avatar id.
			String auth = ImageSources.pickUrl(member.avatarUrl, false);
			if (TextUtils.isEmpty(auth)) {
				avatarView.setWebImage(ImageSources.createAvatarSource(member.avatarId));
			} else {
				avatarView.setImageURI( auth);
			}
		}
	}

	private void initVideoShow() {
		// Only the first image is used. Its video is looked up in the videos map by the image id
		// as a string; a missing video leaves the container empty.
		if (boardBean == null || boardBean.imgs == null || boardBean.imgs.isEmpty()) {
			return;
		}
		ServerImageBean serverImage = boardBean.imgs.get(0);
		ServerVideoBean serverVideo = boardBean.videos == null || boardBean.videos.isEmpty() || serverImage == null ? null : boardBean.videos.get(String.valueOf(serverImage.id));
		if (serverVideo == null) {
			return;
		}

		int adjustWidth = playerWidth;
		int adjustHeight = playerHeight;
		// Fits the image's aspect into the player box. For example, 1920x1080 with a 1080 px width
		// gives a 607 px height, and 1080x1920 with a 1200 px height gives a 675 px width. A zero
		// side keeps the full box.
		if (serverImage.width >= serverImage.height) {
			if (serverImage.width != 0) {
				adjustHeight = (int) ((serverImage.height * 1.f / serverImage.width) * adjustWidth);
			}
		} else {
			if (serverImage.height != 0) {
				adjustWidth = (int) ((serverImage.width * 1.f / serverImage.height) * adjustHeight);
			}
		}
		FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(adjustWidth, adjustHeight, Gravity.CENTER);
		TextureView textureView = new TextureView(this);
		// Clears the container first, so only one TextureView is ever inside it.
		textureContainer.removeAllViews();
		textureContainer.addView(textureView, p);

		LinkedHashMap<String, String> urls = new LinkedHashMap<>();
		urls.put("URL_KEY_DEFAULT", serverVideo.originUrl);
		// This activity is passed as the progress listener, with its hash code as the caller id,
		// and the video plays as soon as it is ready.
		VideoPlayer.getController().playUrls(urls, 0, this.hashCode(), this, textureView);
		VideoPlayer.getController().setPlayerPlayWhenReady(true);
	}

	private void initView() {
		View.OnClickListener clickListener = v -> {
			// Taps rejected by SingleClick are dropped.
			if (SingleClick.isSingleClick()) return;
			if (v.getId() == R.id.board_preview_close || v.getId() == R.id.board_preview_holder) {
				finish();
			} else if (v.getId() == R.id.board_preview_edit) {
				tryDownload("in");
			}
		};
		closeView.setOnClickListener(clickListener);
		editView.setOnClickListener(clickListener);
		holderView.setOnClickListener(clickListener);
	}

	private void tryDownload(String source) {
		if (boardBean == null) {
			return;
		}
		// postId is cast to int for analytics. The source is "in" from the edit button and "out"
		// from the automatic download.
		StatusAnalytics.trackTemplateSave(BaseApplication.getAppContext(), (int) boardBean.postId,source);
		// Results come back through start, progress, success and failure on this activity.
		TemplateManager.getInstance().load(boardBean.postId, String.valueOf(boardBean.postId), boardBean.tempUrl, this);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.slide_bottom_exit);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unbinds before the newest-preview check, so every instance releases its views.
		if (unbinder != null) {
			unbinder.unbind();
		}
		// An older preview destroyed after a newer one opened leaves the statics and the player to
		// the newer one.
		if (currentPreview != this) {
			return;
		}
		currentPreview = null;
		if (boardBean != null && !TextUtils.isEmpty(boardBean.tempUrl)) {
			TemplateManager.getInstance().removeCallback(boardBean.tempUrl);
		}
		widthDownload = false;
		boardBean = null;
		VideoPlayer.getController().release();
	}

	@Override
	public void onPause() {
		super.onPause();
		VideoPlayer.getController().pause();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		VideoPlayer.getController().start();
	}

	@Override
	public void progress(long current, long total, Long value) {
		// Example: 3 of 4 units gives 75. With total 0 and current 0, the division yields NaN,
		// which the int cast turns into 0.
		int percent = (int) (((current * 1.f) / total) * 100f);
		progressView.setPercent(percent);
		progressInfo.setText(percent + "%");
	}

	@Override
	public void onProgress(long currentPosition, int duration) {

	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	public void onStateChange(int playbackState) {

	}

	@Override
	public void success(SRBoardJson data, String source, Long value) {
		data.dispatchItem(source);
		// Takes the board id from the static draft, which this preview's onDestroy has not cleared
		// yet.
		data.boardId = boardBean.postId;
		StatusEditLiteLauncher.launch(this, data);
		finish();
	}

	@Override
	public void failure(Throwable t, Long value) {
		// Resets the progress display to 0% and swaps the edit button back in, so the user can
		// retry.
		ToastUtils.show("Unduhan gagal");
		progressView.setPercent(0);
		progressInfo.setText("0%");
		progressLayout.setVisibility(View.GONE);
		editView.setVisibility(View.VISIBLE);
	}

	@Override
	public void start(String source, Long value) {
		// Hides the edit button while the download runs, so it cannot be tapped again.
		progressLayout.setVisibility(View.VISIBLE);
		editView.setVisibility(View.GONE);
	}
}
