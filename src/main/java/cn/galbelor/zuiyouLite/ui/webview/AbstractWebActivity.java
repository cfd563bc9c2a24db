/*
 * Hosts a web page in a WebView and exposes native app features to the page's JavaScript through
 * named bridge handlers. onCreate sets the layout, finds the views, checks connectivity and hands
 * the "web_data" WebRequest to the subclass's load(). addWebView builds and configures a fresh
 * WebView, installs the clients and the bridge, rewrites the target URL and loads it. Handlers
 * that must start another activity keep the page's JsCallback in a field, and onActivityResult
 * answers it later by request code. Lifecycle callbacks forward resume, pause and destroy to the
 * WebView and tell the page about visibility changes.
 */
package cn.galbelor.zuiyouLite.ui.webview;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import apiconfig.ApiEnvironment;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.melsania.jsbridge.data.JSAppDetect;
import cn.melsania.jsbridge.data.JSCalendarTask;
import cn.melsania.jsbridge.data.JSShareUrl;
import cn.melsania.jsbridge.data.JSCheckNotifyPermission;
import cn.melsania.jsbridge.data.JSCheckPowerPermission;
import cn.melsania.jsbridge.data.JSCopy;
import cn.melsania.jsbridge.data.JSDisableNativeClose;
import cn.melsania.jsbridge.data.JSFeedBack;
import cn.melsania.jsbridge.data.JSFeedBackUnReadCount;
import cn.melsania.jsbridge.data.JSMedia;
import cn.melsania.jsbridge.data.JSNetMonitor;
import cn.melsania.jsbridge.data.JSOpen;
import cn.melsania.jsbridge.data.JSOpenWithBrowser;
import cn.melsania.jsbridge.data.JSOutScheme;
import cn.melsania.jsbridge.data.JSPost;
import cn.melsania.jsbridge.data.JSProfile;
import cn.melsania.jsbridge.data.JSSaveImage;
import cn.melsania.jsbridge.data.JSScheme;
import cn.melsania.jsbridge.data.JSShareActivity;
import cn.melsania.jsbridge.data.JSToast;
import cn.melsania.jsbridge.data.JSTopic;
import cn.melsania.jsbridge.data.JSUploadFile;
import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.NetworkProbe;
import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.media.LocalMedia;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.monitor.JSNetMonitorData;
import cn.galbelor.zuiyouLite.data.monitor.NetMonitorData;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountManager;
import cn.galbelor.zuiyouLite.feature.account.login.LoginActivity;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator;
import cn.galbelor.zuiyouLite.ui.preview.GPreviewBuilder;
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo;
import cn.galbelor.zuiyouLite.ui.topic.TopicDetailActivity;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;
import cn.galbelor.zuiyouLite.ui.webview.jshandler.JSOriginUnReadCount;
import cn.galbelor.zuiyouLite.widget.dialog.BottomSheetView;
import cn.galbelor.zuiyouLite.widget.dialog.GreenProgressHub;
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub;
import cn.galbelor.zuiyouLite.widget.dialog.ShareOption;

import callback.RemoveListener;
import callback.SaveListener;

import com.selsavik.calendar.CalendarManager;
import com.selsavik.calendar.helper.CalendarQueryHelper;
import com.facebook.imagepipeline.request.ImageRequest;
import cn.galbelor.zuiyouLite.push.data.ChatUser;

import app.web.params.FileChooserChromeClient;
import web.LongClickListener;
import app.web.params.ScrollWebView;
import web.WebClient;
import app.web.params.WebRequest;
import app.web.params.WebViewSetup;

import app.collections.AppLabelResolver;
import app.collections.ClipboardHelper;
import app.collections.CollectionUtils;
import app.collections.ReportHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.image2.DownloadTask;

import util.DurationFormatter;
import util.ParamsBuilder;
import util.ToastUtils;
import utils.DensityUtil;

import app.resource.StringResources;

import jsbridge.JsCallback;
import jsbridge.JsHandler;

import app.json.JsonHelper;
import analytics.log.XlogLogger;
import app.share3.ShareReporter;
import app.share.ShareUtil;
import net.syrovel.NetworkMonitor;
import app.installed.InstalledApp;
import app.model2.UrlHolder;
import swipeback.SwipeBackManager;
import app.task.scheduler.AppScheduler;
import app.keeplive.KeepAliveHelper;
import app.push.PushPermissionManager;
import app.upload.MediaUploadManager;
import picker.MediaPicker;
import chat.ChatLauncher;
import app.account2.AccountDetail;
import account.api.AccountApi;
import logging.AppLogger;
import scheme.SchemeUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import chat.ChatDatabase;
import mediaupload.MediaUploadCallback;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Action0;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import util.FileUtils;
import app.ui.keyboard.StatusBarUtils;

import sg.selsavik.R;

/**
 * Subclasses supply initTitle() and load(), and may override the empty pageFinished and
 * pageReceivedError hooks that the WebClient built in addWebView calls after its own handling.
 */
public abstract class AbstractWebActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult uses to tell results apart; they must stay distinct from
     * each other and from 263, which goes to the chrome client's file chooser handler.
     */
    private static final int REQUEST_CODE_LOGIN = 274;
    private static final int REQUEST_CODE_CREATE_UGCVIDEO = 275;
    private static final int REQUEST_CODE_SELECT_MEDIA = 276;
    private static final int REQUEST_CODE_CERTIFY = 277;
    private static final int REQUEST_CODE_SELECT_IMAGE = 278;

    /**
     * Replaced on every addWebView call and set to null in onDestroy, so lifecycle methods and
     * onBackPressed check it for null before use.
     */
    protected ScrollWebView mWebView;
    private FrameLayout.LayoutParams webViewLayoutParams;
    /**
     * Single-Uri chooser callback; in the REQUEST_CODE_SELECT_IMAGE branch it is checked before
     * filePathCallback and cleared after it receives the picked Uri or null.
     */
    private ValueCallback<Uri> uploadMsg;
    /**
     * Set by onShowFileChooser and cleared once the picked image, or null, has been delivered, so
     * each chooser request is answered at most once.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * These views are also looked up by id in getViews, so they are set even if no binder runs.
     */
    @BindView(R.id.action_bar)
    protected FrameLayout action_bar;
    @BindView(R.id.divider)
    protected View divider;
    @BindView(R.id.webContainer)
    protected FrameLayout webContainer;

    protected WebClient webClient;

    /**
     * Pending upload request from the page; while non-null the uploadFile handler ignores new
     * calls, and every path that answers it sets it back to null.
     */
    private JsCallback mUploadFileCallback;
    /**
     * Updated by shouldOverrideUrlLoading from whether the URL contains "vedio", matched
     * literally.
     */
    private boolean videoFlag = false;
    /**
     * Temp picture file passed as EXTRA_OUTPUT when the image picker is launched from the file
     * chooser.
     */
    private File outputFile;

    /**
     * Filled by the phone-binding checker only when empty and answered in the REQUEST_CODE_CERTIFY
     * branch, which invokes it without clearing it.
     */
    private JsCallback mBindCallback;
    /**
     * Set by the "login" handler and by the registerLoginHandler checker; a successful login
     * result invokes it with ret 1, any other result drops it without answering.
     */
    private JsCallback mLoginCallback;
    private JsCallback mFeedBackCountCallback;
    /**
     * Latest disableNativeClose request from the page together with its JS function; onBackPressed
     * consults it before going back.
     */
    private JSDisableNativeClose mJsDisableTouchBack;
    /**
     * Holds the most recent loaded resource URL that contains "video.".
     */
    private String lastResourceLoadUrl;

    /**
     * Passes the target through DeviceInfoUtil with this activity's window before any host
     * rewrite, so the rewrite in addWebView works on the already extended URL.
     */
    private String appendUserInfoIfNeeded(String url) {
        return DeviceInfoUtil.appendDeviceInfo(getWindow(), url);
    }

    /**
     * The probe listener can report from any thread, so the reply is posted to the UI thread. The
     * GreenProgressHub is dismissed even when networkTestInfo did not show it. The data and the
     * success flag are wrapped in a JSNetMonitorData and sent as JSON; with a null callback only
     * the dismiss happens.
     */
    private void callBackNetMonitorData(NetMonitorData data, JsCallback callback, boolean isSuccess) {
        runOnUiThread(() ->{
            GreenProgressHub.dismiss(this);
            JSNetMonitorData jsNetMonitorData = new JSNetMonitorData();
            jsNetMonitorData.netMonitorData = data;
            jsNetMonitorData.isSuccess = isSuccess;
            if (callback != null) {
                callback.invoke(JsonHelper.toJsonString(jsNetMonitorData));
            }
        });
    }

    /**
     * When the page has disabled the key back, the back press is handed to the page through
     * callJsOnKeyBack and true tells onBackPressed to stop; otherwise false lets the normal back
     * handling go on.
     */
    private boolean isDisableKeyBack() {
        if (mJsDisableTouchBack != null && mJsDisableTouchBack.keyBackDisabled) {
            mJsDisableTouchBack.callJsOnKeyBack(mWebView);
            return true;
        }
        return false;
    }

    /**
     * Called with the request to show; it may be called again, and each call discards the previous
     * WebView and starts over with a new one.
     */
    public void addWebView(WebRequest webRequest) {
        // The old WebView is emptied and destroyed before the new one is created, and the
        // container is cleared next, so only the new WebView is ever attached.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        mWebView = new ScrollWebView(this);
        webContainer.removeAllViews();
        FrameLayout.LayoutParams webViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webContainer.addView(mWebView, webViewLayoutParams);
        WebViewSetup.configure(mWebView, null, "2.42.0");

        // The listener returns true for every long-pressed URL and performs no other action.
        mWebView.setOnLongClickListener(new LongClickListener() {
            @Override
            public boolean onLongClick(@NonNull String url) {
                return true;
            }
        });
        mWebView.setVerticalScrollBarEnabled(true);
        webClient = new WebClient(mWebView) {
            @Override
            public boolean shouldHandleUrl(WebView view, String url) throws Exception {
                return !url.startsWith("http");
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                if (!url.contains("video.")) return;
                if (lastResourceLoadUrl == null) {
                    lastResourceLoadUrl = url;
                } else {
                    if (!lastResourceLoadUrl.equals(url)) {
                        lastResourceLoadUrl = url;
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The base client runs first so its own finish handling is done before the
                // subclass hook sees the page.
                super.onPageFinished(view, url);
                pageFinished();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Reports the load error to pageReceivedError after the base client has handled
                // it.
                super.onReceivedError(view, errorCode, description, failingUrl);
                pageReceivedError(errorCode, description);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    videoFlag = url.contains("vedio");
                }


                // Pay-scheme URLs are handed to the system as ACTION_VIEW and the WebView does not
                // load them itself.
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                    return true;
                }

                // The store link is opened only when some activity resolves it, but true is
                // returned either way, so the WebView never navigates to the store page.
                if (url.startsWith("https://play.google.com/store/apps/details?id=")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        // 跳转到应用市场
                        startActivity(intent);
                    }
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        };

        mWebView.setWebViewClient(webClient);
        // The chrome client is a single field created with the activity, so every WebView built by
        // addWebView shares it and its stored chooser callback.
        mWebView.setWebChromeClient(webChromeClient);
        DensityUtil.adaptWebView(mWebView);
        applyJSBridge(mWebView);
        // The original target is extended with device info first, then the host is checked on the
        // extended URL.
        String target = webRequest.target;
        target = appendUserInfoIfNeeded(target);
        // Pages on the app's own hosts are served where its API is (ApiEnvironment).
        String host = Uri.parse(target).getHost();
        // Everything after the first occurrence of the host is kept and prefixed with the
        // endpoint: a target with host H and path "/p?q=1" becomes getEndpoint() followed by
        // "/p?q=1".
        if (ApiEnvironment.isApiHost(host)) {
            target = ApiEnvironment.getEndpoint() + target.substring(target.indexOf(host) + host.length());
        }
        mWebView.loadUrl(target);
        // Checked against the untouched webRequest.target, not the rewritten one, and applied
        // after loadUrl has been called.
        if (webRequest.target.contains("garnenix")) {
            WebSettings settings = mWebView.getSettings();
            // With this setting off, media on such pages may start playing without a user tap.
            if (settings != null) {
                settings.setMediaPlaybackRequiresUserGesture(false);
            }
        }
    }

    /**
     * Chrome client shared by all WebViews of this activity; besides forwarding titles it launches
     * the gallery picker for HTML file inputs.
     */
    FileChooserChromeClient webChromeClient = new FileChooserChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Non-empty page titles go to setTitle, which this class overrides to do nothing, so a
            // subclass must override setTitle to show them.
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (fileChooserParams != null) {
                // The temp path comes from AppStorage and is stored in outputFile before the
                // picker starts.
                outputFile = new File(AppStorage.getCacheDirs().getTempPicPath());
                AbstractWebActivity.this.filePathCallback = filePathCallback;
                Intent i = new Intent(
                        Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                );
                i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputFile));
                try {
                    startActivityForResult(i, REQUEST_CODE_SELECT_IMAGE);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.show(StringResources.getString2(R.string.common_str_1017));
                }
            }
            return true;
        }
    };

    /**
     * Called from getViews during onCreate, after the action bar views have been found and before
     * any page is loaded.
     */
    public abstract void initTitle();

    /**
     * On API 23 and higher the status bar becomes translucent and transparent and content is laid
     * out behind it, with a white window background under the page.
     */
    public void enableFitsSystemWindows() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*上传文件资源*/
        if (requestCode == 263) {
            webChromeClient.handleFileChooserResult(resultCode, data);
        } else if (requestCode == REQUEST_CODE_LOGIN) {
            // Only a successful login answers the page; a cancelled login clears the callback so a
            // later login request can register a new one.
            if (resultCode == RESULT_OK) {
                if (mLoginCallback != null)
                    mLoginCallback.invoke("{\"ret\":1}");
            } else {
                mLoginCallback = null;
            }
        } else if (requestCode == REQUEST_CODE_SELECT_MEDIA) {
            // Results are ignored when no upload request is pending; otherwise the picked media
            // are uploaded, or a cancel reply with ret 0 is sent and the slot freed.
            if (mUploadFileCallback != null) {
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> localMedias = MediaPicker.parseResult(data);
                    uploadMedias(localMedias);
                } else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("ret", 0);
                        jsonObject.put("errmsg", "cancel select media");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mUploadFileCallback.invoke(jsonObject.toString());
                    mUploadFileCallback = null;
                }
            }
        } else if (requestCode == REQUEST_CODE_CERTIFY) {

            // The certify reply carries ret 1 for RESULT_OK and ret -1 for any other result code.
            JSONObject jsonObject = new JSONObject();

            try {
                if (resultCode == RESULT_OK) {
                    jsonObject.put("ret", 1);
                } else {
                    jsonObject.put("ret", -1);
                }
            } catch (Exception ignored) {
            }
            if (mBindCallback != null) {
                mBindCallback.invoke(jsonObject.toString());
            }
        } else if (requestCode == REQUEST_CODE_SELECT_IMAGE) {
            // A cancelled pick or a missing intent yields null, which is passed on so the
            // WebView's chooser is still finished; one picked image becomes a one-element array.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (uploadMsg != null) {
                uploadMsg.onReceiveValue(result);
                uploadMsg = null;
            } else if (filePathCallback != null) {
                filePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
                filePathCallback = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView == null) {
            super.onBackPressed();
            return;
        }
        if (isDisableKeyBack()) {
            return;
        }
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Finishes with RESULT_CANCELED, while the page's closeWindow call finishes with RESULT_OK.
     */
    public void close() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Receives the WebRequest read from the "web_data" extra in onCreate; it is not called when
     * the extra is missing or the device is offline.
     */
    public abstract void load(WebRequest data);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        getViews();
        // Swipe-back is configured only when useSwipeBack() is true; disableNativeClose later
        // toggles the same gesture.
        if (useSwipeBack()) {
            SwipeBackManager.requireHelper(this).setEdgeSize(0.075f);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no network a toast is shown and the activity finishes before any WebView is
                // created.
                if (!NetworkMonitor.isConnected()) {
                    ToastUtils.show(StringResources.getString2(R.string.abstractwebactivity_1001));
                    AbstractWebActivity.this.finish();
                    return;
                }
                // A missing "web_data" extra leaves the activity open with no page and only a
                // toast.
                WebRequest data = getIntent().getParcelableExtra("web_data");
                if (data != null) {
                    load(data);
                    // webview触发的activity中，如果存在fullscreen=1的情况，需要实时全屏
                    if (!TextUtils.isEmpty(data.target) && data.target.contains("fullscreen=1")) {
                        Window window = getWindow();
                        // A null window stops the block after load has already run, so only the
                        // full-screen listener is skipped.
                        if (window == null) return;

                        window.getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                setFullScreen();
                            }
                        });
                    }
                } else {
                    ToastUtils.show(StringResources.getString2(R.string.abstractwebactivity_1002));
                }
            }
        });
    }

    /**
     * Used by fullscreen=1 pages and the requestFullscreen bridge call; each step sets the same
     * state again, so repeated calls leave the screen unchanged.
     */
    public void setFullScreen() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            StatusBarUtils.setColor(this, Color.TRANSPARENT);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The lookup gives 0 when the platform has no such id, and the null check below covers the
        // view not being found.
        int StatusId = getResources().getIdentifier("statusBarBackground", "id", "android");
        View v = getWindow().findViewById(StatusId);
        if (v != null) {
            v.setBackgroundColor(Color.TRANSPARENT);
        }

        // Removing fits-system-windows and padding lets the page draw under the area the system
        // bars used.
        View rootView = findViewById(R.id.rootView);
        if (rootView != null) {
            rootView.setFitsSystemWindows(false);
            rootView.setPadding(0, 0, 0, 0);
        }

        action_bar.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.callJs("onWebviewVisibilityChange", JsonHelper.toJsonString(
                    new ParamsBuilder().put("hidden", false).build()
            ), null);
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.callJs("onWebviewVisibilityChange", JsonHelper.toJsonString(
                    new ParamsBuilder().put("hidden", true).build()
            ), null);
        }
    }

    @Override
    public void onDestroy() {
        if (webContainer != null) {
            webContainer.removeAllViews();
        }
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }

        super.onDestroy();
    }

    /**
     * Returns the WebView's vertical scroll offset in pixels as a float, or 0 when no WebView
     * exists yet or it was destroyed.
     */
    public float getScrollHeight() {
        if(mWebView == null){
            return 0;
        }else {
           return mWebView.getScrollY();
        }
    }

    /**
     * Finds the views by id and then calls initTitle, so subclasses can use action_bar, divider
     * and webContainer inside it.
     */
    public void getViews() {
        action_bar = findViewById(R.id.action_bar);
        webContainer = findViewById(R.id.webContainer);
        divider = findViewById(R.id.divider);
        // The empty click listener makes the action bar clickable, so taps on it are consumed
        // instead of reaching views beneath it.
        action_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        initTitle();
    }


    @Override
    public void setTitle(CharSequence title) {
    }

    /**
     * Shows the cancelable hub only once the container has been found; hideProgress dismisses it
     * unconditionally.
     */
    public void showProgress() {
        if (webContainer != null) {
            SdProgressHub.showCancelable(this, true);
        }
    }

    public void hideProgress() {
        SdProgressHub.dismissHub(this);
    }


    /**
     * Builds the image list for the previewer from the page's JSON; the returned string is
     * {"ret":-1} on every path and the browseImages handler does not use it.
     */
    private String dispatchMedia(JSMedia jsMedia) {
        String ret = "{\"ret\":-1}";
        if (jsMedia.json == null) {
            return ret;
        }

        // Missing keys read as 0 or false, so without "index" the preview opens at the first
        // image.
        int index = jsMedia.json.optInt("index");
        long rid = jsMedia.json.optLong("rid");
        boolean closeCurrent = jsMedia.json.optBoolean("closeCurrent");
        try {
            String data = JsonHelper.toJsonString(jsMedia.json);
            // The JSON is serialized and parsed into a PostDataBean, and the post id is then set
            // from "pid" separately.
            PostDataBean postDataBean = JsonHelper.parseObject(data, PostDataBean.class);
            postDataBean.postId = jsMedia.json.optLong("pid");
            // 组装图片数据
            List<ImageViewInfo> urlList = new ArrayList<>();
            for (int i = 0; i < postDataBean.images.size(); i++) {
                ServerImageBean bean = postDataBean.images.get(i);
                // Each image's video is looked up in videoJsons by its id as a string: an image
                // with id 42 takes the entry under "42".
                if (postDataBean.videoJsons != null) {
                    bean.videoBean = postDataBean.videoJsons.get(String.valueOf(bean.id));
                }
                ImageViewInfo imgInfo = new ImageViewInfo(bean, new Rect(), "other");
                imgInfo.setPostId(postDataBean.getId());
                imgInfo.setOwnerType(1);
                urlList.add(imgInfo);
            }

            //启动图片浏览
            GPreviewBuilder.create(this)
                    .setImagePaths(urlList)
                    .setPosition(index)
                    .setDrag(true)
                    .setSingleFling(true)
                    .setIndicatorType(GPreviewBuilder.IndicatorType.Number)
                    .setAudit(true)
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (closeCurrent) {
            finish();
        }

        return ret;
    }

    /**
     * Opens the post detail screen for the given pid and returns ret 1, or ret -1 for a null post;
     * the viewPost handler ignores the return value.
     */
    private String dispatchPost(JSPost post) {
        String ret = "{\"ret\":-1}";

        if (post == null) {
            return ret;
        }

        new PostDetailNavigator.PostDetailIntentBuilder(this).
                withPostId(post.pid).
                withFrom("webview").
                start();

        if (post.closeCurrent) {
            finish();
        }

        ret = "{\"ret\":1}";
        return ret;
    }

    /**
     * Registers every handler the page can call by name; the WebJsBridge groups are registered
     * before the handlers defined here.
     */
    public void applyJSBridge(ScrollWebView webView) {
        WebJsBridge.registerCommonHandlers(webView, this);
        WebJsBridge.registerWindowHandlers(webView, new WebJsBridge.WindowCloseListener() {
            @Override
            public void close(boolean closeCurrent) {
                if (closeCurrent) {
                    finish();
                }
            }
        }, this);
        // Each checker stores the callback only when its slot is empty and then returns false;
        // when a request is already pending it returns true and the new callback is not kept.
        WebJsBridge.registerPhoneBinding(webView, this, REQUEST_CODE_CERTIFY, new WebJsBridge.LoginChecker() {
            @Override
            public boolean checkLogin(JsCallback callback) {
                if (mBindCallback == null) {
                    mBindCallback = callback;
                    return false;
                }
                return true;
            }
        });
        WebJsBridge.registerLoginHandler(webView, REQUEST_CODE_LOGIN, new WebJsBridge.LoginChecker() {
            @Override
            public boolean checkLogin(JsCallback callback) {
                if (mLoginCallback == null) {
                    mLoginCallback = callback;
                    return false;
                }
                return true;
            }
        }, this);

        WebJsBridge.registerUploadHandler(webView, this, REQUEST_CODE_SELECT_MEDIA, new WebJsBridge.LoginChecker() {
            @Override
            public boolean checkLogin(JsCallback callback) {
                if (mUploadFileCallback == null) {
                    mUploadFileCallback = callback;
                    return false;
                }

                return true;
            }
        });

        // Shows the page's text as a toast; empty or unparsable input shows nothing and no reply
        // is sent.
        webView.handle("toast", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                JSToast jsToast = JsonHelper.parseObject(data, JSToast.class);
                if (jsToast != null && !TextUtils.isEmpty(jsToast.text)) {
                    ToastUtils.show(jsToast.text);
                }
            }
        });

        // Opens the post from the page data without answering the page.
        webView.handle("viewPost", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                JSPost jsPost = JsonHelper.parseObject(data, JSPost.class);
                dispatchPost(jsPost);
            }
        });

        webView.handle("browseImages", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                JSMedia jsMedia = new JSMedia(data);
                dispatchMedia(jsMedia);
            }
        });

        // Finishes with RESULT_OK and clears ReportHelper's callback before closing.
        webView.handle("closeWindow", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                AbstractWebActivity.this.setResult(RESULT_OK);
                ReportHelper.clearCallback();
                AbstractWebActivity.this.finish();
            }
        });

        // Opens the URL in a new WebActivity with the given title, and closes this one when
        // closeCurrent is set.
        webView.handle("openWindow", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                JSOpen jsOpen = JsonHelper.parseObject(data, JSOpen.class);
                if (jsOpen != null) {
                    WebRequest request = WebRequest.createRequest(jsOpen.title, jsOpen.url);
                    WebActivity.open(AbstractWebActivity.this, request);
                    if (jsOpen.closeCurrent) {
                        AbstractWebActivity.this.finish();
                    }
                }
            }
        });

        // The stored callback is always replaced, but the login screen opens only for guests, so a
        // signed-in user gets no reply from this handler.
        webView.handle("login", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                mLoginCallback = callback;
                if (Account.INSTANCE.isGuest()){
                    LoginActivity.open(AbstractWebActivity.this, false, false, "h5", REQUEST_CODE_LOGIN);
                }
            }
        });

        // Opens a member profile only for a positive mid.
        webView.handle("viewProfile", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                JSProfile jsProfile = JsonHelper.parseObject(data, JSProfile.class);
                if (jsProfile.mid > 0) {
                    MemberProfileActivity.open(AbstractWebActivity.this, jsProfile.mid);
                    if (jsProfile.closeCurrent) {
                        AbstractWebActivity.this.finish();
                    }
                }
            }
        });

        // Opens the topic for a positive tid with the "splash" source and request code 0.
        webView.handle("viewTopic", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                JSTopic jsTopic = JsonHelper.parseObject(data, JSTopic.class);
                if (jsTopic.tid > 0) {
                    TopicDetailActivity.openForResult(AbstractWebActivity.this, jsTopic.tid, "splash", 0);
                    if (jsTopic.closeCurrent) {
                        AbstractWebActivity.this.finish();
                    }
                }
            }
        });

        // 上传媒体文件js转Native
        webView.handle("uploadFile", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                // 注册上传资源文件抛出事件，如上个事件未完成，则后面调用无效
                if (mUploadFileCallback != null) {
                    return;
                }

                // The callback is stored before the picker opens and is answered in
                // onActivityResult via REQUEST_CODE_SELECT_MEDIA and uploadMedias.
                mUploadFileCallback = callback;
                JSUploadFile jsUploadFile = JsonHelper.parseObject(data, JSUploadFile.class);
                boolean multiple = jsUploadFile.multiple;
                int count = jsUploadFile.count;
                // file_type "img" matched ignoring case opens image pickers; any other value,
                // including none, opens video pickers; multiple selects a picker limited to count
                // items.
                if ("img".equalsIgnoreCase(jsUploadFile.file_type)) {
                    if (multiple) {
                        MediaPicker.openImagePicker(AbstractWebActivity.this, count, REQUEST_CODE_SELECT_MEDIA);
                    } else {
                        MediaPicker.openSingleImagePicker(AbstractWebActivity.this, REQUEST_CODE_SELECT_MEDIA);
                    }
                } else {
                    if (multiple) {
                        MediaPicker.openVideoPicker(AbstractWebActivity.this, count, REQUEST_CODE_SELECT_MEDIA);
                    } else {
                        MediaPicker.openSingleVideoPicker(AbstractWebActivity.this, REQUEST_CODE_SELECT_MEDIA);
                    }
                }
            }
        });

        // 网页端内容copy到剪切板
        webView.handle("copyText", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                try {
                    // Copies the page's text as plain text labelled "link"; any failure is printed
                    // and the page gets no reply either way.
                    JSCopy jsCopy = JsonHelper.parseObject(data, JSCopy.class);

                    ClipboardManager cmb = (ClipboardManager) BaseApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("link", jsCopy.text);
                    if (cmb != null) {
                        cmb.setPrimaryClip(clipData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        webView.handle("saveImage", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                // The reply uses the strings "1" and "-1" for ret rather than numbers, and a
                // failure adds a "msg" field.
                try {
                    JSSaveImage jsSaveImage = JsonHelper.parseObject(data, JSSaveImage.class);
                    saveImage(jsSaveImage.imgUrl, new SaveImageCallback() {
                        @Override
                        public void onSuccess() {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("ret", "1");
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            }
                            callback.invoke(jsonObject.toString());
                        }

                        @Override
                        public void onFailure(String message) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("ret", "-1");
                                jsonObject.put("msg", message);
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            }
                            callback.invoke(jsonObject.toString());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        webView.handle("openNewYearWindow", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                UrlHolder urlHolder = JsonHelper.parseObject(data, UrlHolder.class);
                if (urlHolder != null) {
                    if (!TextUtils.isEmpty(urlHolder.url)) {
                    }
                }
            }
        });


        // Replies with unread chat counts; null input or a null callback gets no reply.
        webView.handle("getOriginPostOwnerUnreadMsgCnt", new JsHandler() {

            @Override
            public void handle(String data, JsCallback callback) {
                JSOriginUnReadCount jsOriginUnReadCount = JsonHelper.parseObject(data, JSOriginUnReadCount.class);
                if (jsOriginUnReadCount == null || callback == null) {
                    return;
                } else {
                    // When all unread is wanted the total is read from AppConfigHolder and
                    // answered at once, without the background query.
                    if (jsOriginUnReadCount.isNeedAllUnreadCount()) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            JSONObject dataJson = new JSONObject();
                            dataJson.put("total", AppConfigHolder.getInstance().getTotalUnread());
                            jsonObject.put("ret", 1);
                            jsonObject.put("data", dataJson);
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                        }
                        callback.invoke(jsonObject.toString());
                        return;
                    }
                }

                Observable.just(jsOriginUnReadCount.originPostOwnerIdList)
                        .map(new Func1<List<String>, List<Long>>() {
                            @Override
                            public List<Long> call(List<String> list) {
                                // Ids that are not numbers are skipped: ["12","x","7"] becomes
                                // [12, 7].
                                List<Long> xidList = new LinkedList<>();
                                if (CollectionUtils.isNotEmpty(list)) {
                                    for (String xid : list) {
                                        try {
                                            xidList.add(Long.parseLong(xid));
                                        } catch (Throwable throwable) {
                                        }
                                    }
                                }
                                return xidList;
                            }
                        })
                        .map(new Func1<List<Long>, JSONObject>() {
                            @Override
                            public JSONObject call(List<Long> xidList) {
                                // With no valid ids the step yields null, which onNext turns into
                                // ret -1.
                                if (!CollectionUtils.isNotEmpty(xidList)) {
                                    return null;
                                }
                                Map<Long, Integer> countMap = ChatDatabase.getUnreadCounts(xidList);
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("ret", 1);
                                    JSONObject dataJson = new JSONObject();
                                    for (Long xid : xidList) {
                                        // JSONObject.put with a null value removes the key, so ids
                                        // missing from the database result are left out of "data".
                                        dataJson.put(String.valueOf(xid), countMap.get(xid));
                                    }
                                    jsonObject.put("data", dataJson);
                                } catch (JSONException exception) {
                                    exception.printStackTrace();
                                }
                                return jsonObject;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AppScheduler.getScheduler())
                        .subscribe(new Subscriber<JSONObject>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                callback.invoke("{\"ret\":-1}");
                            }

                            @Override
                            public void onNext(JSONObject jsonObject) {
                                if (jsonObject != null) {
                                    callback.invoke(jsonObject.toString());
                                } else {
                                    callback.invoke("{\"ret\":-1}");
                                }
                            }
                        });
            }
        });


        // Opens a room chat with the official account from the page data and the page's xid, room
        // id and feedback text; no reply is sent.
        webView.handle("openFeedbackChat", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                JSFeedBack jsFeedBack = JsonHelper.parseObject(data, JSFeedBack.class);
                if (jsFeedBack != null) {
                    ChatUser user = new ChatUser();
                    user.id = jsFeedBack.offcialXid;
                    user.avatar = jsFeedBack.officialAvatar;
                    user.gender = jsFeedBack.officialGender;
                    user.name = jsFeedBack.officialName;
                    ChatLauncher.openRoomChat(
                            AbstractWebActivity.this,
                            user,
                            jsFeedBack.xid,
                            jsFeedBack.roomId,
                            jsFeedBack.feedbackContent
                    );
                }
            }
        });

        // Same flow as the chat unread counts, except room ids arrive as numbers and counts come
        // from the feedback tables.
        webView.handle("getFeedbackUnreadMsgCnt", new JsHandler() {

            @Override
            public void handle(String data, JsCallback callback) {
                JSFeedBackUnReadCount jsFeedBackUnReadCount = JsonHelper.parseObject(data, JSFeedBackUnReadCount.class);
                if (jsFeedBackUnReadCount == null || callback == null) {
                    return;
                } else {
                    if (jsFeedBackUnReadCount.isNeedAllFeedUnreadCount()) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            JSONObject dataJson = new JSONObject();
                            dataJson.put("total", AppConfigHolder.getInstance().getFeedbackUnread());
                            jsonObject.put("ret", 1);
                            jsonObject.put("data", dataJson);
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                        }
                        callback.invoke(jsonObject.toString());
                        return;
                    }
                }

                Observable.just(jsFeedBackUnReadCount.feedBackRoomIdList)
                        .map(new Func1<List<Long>, JSONObject>() {
                            @Override
                            public JSONObject call(List<Long> roomIdList) {
                                if (!CollectionUtils.isNotEmpty(roomIdList)) {
                                    return null;
                                }
                                Map<Long, Integer> countMap = ChatDatabase.getFeedbackUnreadCounts(roomIdList);
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("ret", 1);
                                    JSONObject dataJson = new JSONObject();
                                    for (Long roomId : roomIdList) {
                                        dataJson.put(String.valueOf(roomId), countMap.get(roomId));
                                    }
                                    jsonObject.put("data", dataJson);
                                } catch (JSONException exception) {
                                    exception.printStackTrace();
                                }
                                return jsonObject;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AppScheduler.getScheduler())
                        .subscribe(new Subscriber<JSONObject>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                callback.invoke("{\"ret\":-1}");
                            }

                            @Override
                            public void onNext(JSONObject jsonObject) {
                                if (jsonObject != null) {
                                    callback.invoke(jsonObject.toString());
                                } else {
                                    callback.invoke("{\"ret\":-1}");
                                }
                            }
                        });
            }
        });

        // Applies the same full-screen state as a fullscreen=1 URL, but only once, without the
        // layout listener.
        webView.handle("requestFullscreen", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                setFullScreen();
            }

        });

        // Stores the request and its JS function for onBackPressed, and turns the swipe-back
        // gesture off when swipeBackDisabled is set.
        webView.handle("disableNativeClose", new JsHandler() {
            @Override
            public void handle(String data, JsCallback function) {
                JSDisableNativeClose jsDisableNativeClose = JsonHelper.parseObject(data, JSDisableNativeClose.class);
                if (jsDisableNativeClose != null) {
                    mJsDisableTouchBack = jsDisableNativeClose;
                    mJsDisableTouchBack.function = function;
                    if (useSwipeBack()) {
                        SwipeBackManager.requireHelper(AbstractWebActivity.this).setGestureEnabled(!mJsDisableTouchBack.swipeBackDisabled);
                    }
                }
            }
        });

        // Runs a network probe; a loading hub is shown only when asked, and both outcomes go
        // through callBackNetMonitorData with the matching success flag.
        webView.handle("networkTestInfo", new JsHandler() {

            @Override
            public void handle(String data, JsCallback callback) {
                JSNetMonitor netMonitor = JsonHelper.parseObject(data, JSNetMonitor.class);
                if (netMonitor != null && netMonitor.showLoading) {
                    GreenProgressHub.show(AbstractWebActivity.this);
                }
                NetworkProbe.getInstance().startProbe(
                        new NetworkProbe.ProbeResultListener() {
                            @Override
                            public void onProbeFailed(NetMonitorData netMonitorData) {
                                callBackNetMonitorData(netMonitorData, callback, false);
                            }

                            @Override
                            public void onProbeFinished(NetMonitorData netMonitorData) {
                                callBackNetMonitorData(netMonitorData, callback, true);
                            }
                        }
                );

            }
        });

        webView.handle("share", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                JSShareActivity jsShareActivity = JsonHelper.parseObject(data, JSShareActivity.class);
                // Null data or callback ends silently, while invalid share data gets ret -1.
                if (jsShareActivity == null || callback == null) {
                    return;
                } else {
                    if (!jsShareActivity.isVaild()) {
                        callback.invoke("{\"ret\":-1}");
                        return;
                    }
                }
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, jsShareActivity.content);
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(Intent.createChooser(shareIntent, StringResources.getString2(R.string.share_to)));
                    // ret 1 is sent 3000 ms after the chooser opens, whatever the user picks; with
                    // no container it is sent on the UI thread instead.
                    if (webContainer != null) {
                        webContainer.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                callback.invoke("{\"ret\":1}");
                            }
                        }, 3000);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.invoke("{\"ret\":1}");
                            }
                        });
                    }
                } catch (Exception e) {
                    // A failure to build or start the chooser answers ret -1.
                    callback.invoke("{\"ret\":-1}");
                }
            }
        });

        webView.handle("openWithBrowser", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                // Hands a non-empty URL to whatever app handles ACTION_VIEW.
                JSOpenWithBrowser jsOpenWithBrowser = JsonHelper.parseObject(data, JSOpenWithBrowser.class);
                if (!TextUtils.isEmpty(jsOpenWithBrowser.url)) {
                    Uri uri = Uri.parse(jsOpenWithBrowser.url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });

        webView.handle("cocoScheme", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                // The raw request is logged on every call before parsing.
                XlogLogger.logError("WebActivity handle JSScheme", data + "");
                JSScheme jsScheme = JsonHelper.parseObject(data, JSScheme.class);
                boolean success = true;
                // 调用原有的路由
                if (!SchemeUtil.hasWebUrl(jsScheme.url)
                        || !SchemeUtil.dispatchFrom(AbstractWebActivity.this, jsScheme.url, "other")) {
                    // invoke failure
                    success = false;
                }

                if (success) {
                    if (callback != null) {
                        String result = new ParamsBuilder().put("ret", 1)
                                .put("msg", "")
                                .build()
                                .toString();
                        callback.invoke(result);
                    }
                    // The current page is closed only after a successful dispatch with
                    // closeCurrent set.
                    if (jsScheme.closeCurrent) {
                        AbstractWebActivity.this.finish();
                    }
                } else {
                    if (callback != null) {
                        String result = new ParamsBuilder().put("ret", -1)
                                .put("msg", "open failed")
                                .build()
                                .toString();
                        callback.invoke(result);
                    }
                }
            }
        });

        webView.handle("out_scheme", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                XlogLogger.logError("WebActivity handle JSScheme", data + "");
                // Null parsed data ends the call with no reply.
                JSOutScheme jsScheme = JsonHelper.parseObject(data, JSOutScheme.class);
                if (jsScheme == null) {
                    return;
                }
                boolean success = true;
                try {
                    // A URL that has a scheme and is supported counts as success with nothing
                    // started here; otherwise package and page names pick what to launch.
                    if (SchemeUtil.hasScheme(jsScheme.url)
                            && SchemeUtil.isSupportedUri(jsScheme.url)) {
                    } else {
                        // A page inside this app's own package is refused and reported as a
                        // failure.
                        if (getPackageName().equals(jsScheme.pkgName)
                                && !TextUtils.isEmpty(jsScheme.pageName)) {
                            success = false;
                        }
                        // 打开指定包的某个页面
                        else if (!TextUtils.isEmpty(jsScheme.pkgName)
                                && !TextUtils.isEmpty(jsScheme.pageName)) {
                            // With both names set, that exact component is started as a launcher
                            // entry in a new task.
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ComponentName cn = new ComponentName(jsScheme.pkgName, jsScheme.pageName);
                            intent.setComponent(cn);
                            startActivity(intent);
                        }
                        // 打开到指定包的首页
                        else if (!TextUtils.isEmpty(jsScheme.pkgName)) {
                            // With only a package name, its launch intent is used; a package
                            // without one counts as a failure.
                            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(jsScheme.pkgName);
                            if (launchIntent != null) {
                                startActivity(launchIntent);
                            } else {
                                success = false;
                            }
                        } else {
                            success = false;
                        }
                    }
                } catch (Throwable throwable) {
                    success = false;
                    XlogLogger.logError("WebActivity handle JSScheme", throwable.getMessage() + "");
                }

                if (!success) {
                    // invoke failure
                    XlogLogger.logError("WebActivity handle JSScheme", "failed");
                    if (callback != null) {
                        String result = new ParamsBuilder().put("ret", -1)
                                .put("msg", "open failed")
                                .build()
                                .toString();
                        callback.invoke(result);
                    }
                    return;
                }

                // invoke success
                XlogLogger.logError("WebActivity handle JSScheme", "success");
                if (callback != null) {
                    String result = new ParamsBuilder().put("ret", 1)
                            .put("msg", "")
                            .build()
                            .toString();
                    callback.invoke(result);
                }
            }
        });

        // 检测app的应用列表
        webView.handle("app_detect", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                JSAppDetect jsAppDetect = JsonHelper.parseObject(data, JSAppDetect.class);
                // A null request or an empty package list is answered with ret -1 "empty data"
                // before any lookup.
                if (jsAppDetect == null || CollectionUtils.isEmpty(jsAppDetect.app_pkgs)) {
                    if (callback != null) {
                        String result = new ParamsBuilder().put("ret", -1)
                                .put("msg", "empty data")
                                .build()
                                .toString();
                        callback.invoke(result);
                    }
                    return;
                }

                Observable.just(jsAppDetect.app_pkgs)
                        .observeOn(Schedulers.io())
                        .map(resPackages -> AppLabelResolver.INSTANCE.resolveAppLabels(resPackages))
                        .observeOn(AppScheduler.getScheduler())
                        .subscribe(new Action1<List<InstalledApp>>() {
                            @Override
                            public void call(List<InstalledApp> appList) {
                                if (appList == null) {
                                    if (callback != null) {
                                        String result = new ParamsBuilder().put("ret", -1)
                                                .put("msg", "empty data may crash")
                                                .build()
                                                .toString();
                                        callback.invoke(result);
                                    }
                                    return;
                                }
                                if (callback != null) {
                                    JSONArray array = new JSONArray();
                                    // Each installed app is wrapped as a JSON object and returned
                                    // under "app_pkgs" with ret 1.
                                    for (InstalledApp app : appList) {
                                        array.put(JsonHelper.wrapAsJsonObject(app));
                                    }
                                    String result = new ParamsBuilder().put("ret", 1)
                                            .put("msg", "")
                                            .putArray("app_pkgs", array)
                                            .build()
                                            .toString();
                                    callback.invoke(result);
                                }
                            }
                        }, new Action1<Throwable>() {
                            // A failure in resolution replies ret -1 with the same "empty data"
                            // message as an empty request.
                            @Override
                            public void call(Throwable throwable) {
                                if (callback != null) {
                                    String result = new ParamsBuilder().put("ret", -1)
                                            .put("msg", "empty data")
                                            .build()
                                            .toString();
                                    callback.invoke(result);
                                }
                            }
                        });
            }
        });

        webView.handle("refreshMemberInfo", new JsHandler() {

            @Override
            public void handle(String data, JsCallback callback) {
                // Logs the call and asks AccountManager to refresh the token with its web-error
                // source; the page gets no reply.
                AppLogger.INSTANCE.log("doInitAccount", "webView call AccountManager.INSTANCE.refreshToken() ");
                AccountManager.INSTANCE.refreshToken(AccountManager.INSTANCE.TAG_FROM_ERROR_WEB);
            }
        });

        // Replies with whether notifications are enabled for the app.
        webView.handle("hasNotifyPermission", (requestJson, callback) ->
                callback.invoke(JsonHelper.toJsonString(new JSCheckNotifyPermission(PushPermissionManager.getInstance().isNotificationEnabled()))));

        webView.handle("hasPowerPermission", (requestJson, callback) -> {
            // Below API 23 there are no battery optimizations to ignore, so the answer is true.
            boolean hasPowerPermission = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hasPowerPermission = KeepAliveHelper.isIgnoringBatteryOptimizations(BaseApplication.getAppContext());
            }
            callback.invoke(JsonHelper.toJsonString(new JSCheckPowerPermission(hasPowerPermission)));
        });

        webView.handle("open_calendar_task", (requestJson, callback) -> {
            // One state object is filled by whichever listener fires: permission cancelled, task
            // opened, or failure with its message.
            JSCalendarTask taskState = new JSCalendarTask();
            CalendarManager.INSTANCE.openCalendarTask(this, requestJson, new SaveListener() {
                @Override
                public void onPermissionCancelled() {
                    taskState.userCancelPermission = true;
                    callback.invoke(JsonHelper.toJsonString(taskState));
                }

                @Override
                public void onSuccess() {
                    taskState.openTask = true;
                    callback.invoke(JsonHelper.toJsonString(taskState));
                }

                @Override
                public void onFailed(String msg) {
                    taskState.openTask = false;
                    taskState.error = msg;
                    callback.invoke(JsonHelper.toJsonString(taskState));
                }
            });
        });

        webView.handle("check_calendar_task", (requestJson, callback) -> {
            JSCalendarTask taskState = new JSCalendarTask();
            // Replies with whether the event described by the request already exists.
            taskState.checkState = CalendarManager.INSTANCE.containsEvent(requestJson);
            callback.invoke(JsonHelper.toJsonString(taskState));
        });

        webView.handle("close_calendar_task", (requestJson, callback) -> {
            // Replies with closeTask true on removal, or false plus the error message.
            JSCalendarTask taskState = new JSCalendarTask();
            CalendarManager.INSTANCE.removeCalendarTask(this, requestJson, new RemoveListener() {
                @Override
                public void onSuccess() {
                    taskState.closeTask = true;
                    callback.invoke(JsonHelper.toJsonString(taskState));
                }

                @Override
                public void onFailed(String msg) {
                    taskState.closeTask = false;
                    taskState.error = msg;
                    callback.invoke(JsonHelper.toJsonString(taskState));
                }
            });
        });

        // Deletes the calendar account with no reply to the page.
        webView.handle("delete_calendar_account", (requestJson, callback) -> CalendarQueryHelper.INSTANCE.deleteAccount(this));

        webView.handle("shareUrlWithoutPlatform", new JsHandler() {

            @Override
            public void handle(String data, JsCallback callback) {
                JSShareUrl shareData = JsonHelper.parseObject(data, JSShareUrl.class);
                // Null data or callback ends silently, and a missing target URL answers ret -1.
                if (shareData == null || callback == null) {
                    return;
                }
                if (!shareData.hasTargetUrl()) {
                    callback.invoke("{\"ret\":-1}");
                    return;
                }
                try {
                    BottomSheetView shareView = new BottomSheetView(AbstractWebActivity.this);
                    shareView.addOptions(ShareOption.defaultShareOptions());
                    shareView.setOnItemClickListener(type -> {
                        onItemClick(shareData, type);
                    });
                    shareView.setOnHideClickListener(this::onHide);
                    shareView.show();
                    // ret 1 means only that the sheet was shown, not that the user shared.
                    callback.invoke("{\"ret\":1}");
                } catch (Exception e) {
                    callback.invoke("{\"ret\":-1}");
                }
            }

            private void onHide() {

            }

            // Share types 1, 2, 5, 6 and 12 go to ShareUtil with the target URL and content, type
            // 7 copies the URL and shows a toast, and every type clicked is reported to
            // ShareReporter.
            private void onItemClick(JSShareUrl shareData, int type) {
                if (type == 1
                        || type == 2
                        || type == 5
                        || type == 6
                ) {
                    ShareUtil.shareToPlatform(type, AbstractWebActivity.this, shareData.targetUrl, shareData.content);

                } else if (type == 7) {
                    util.ClipboardUtils.copy(shareData.targetUrl);
                    ToastUtils.show(StringResources.getString2(R.string.common_str_1066));
                } else if (type == 12) {
                    ShareUtil.shareToPlatform(type, AbstractWebActivity.this, shareData.targetUrl, shareData.content);
                }
                ShareReporter.getInstance().reportInviteClick(ShareReporter.getInstance().getShareLabel(type), Account.INSTANCE.getUserId());
            }
        });


        webView.handle("getInviteCode", new JsHandler() {

            @Override
            public void handle(String data, JsCallback callback) {
                // Any null data answers ret -1 when a callback exists; with no callback nothing is
                // sent.
                if (data == null || callback == null) {
                    if (callback != null) {
                        callback.invoke("{\"ret\":-1}");
                    }
                    return;
                }
                try {
                    AccountApi.fetchMyProfile().subscribe(new Subscriber<AccountDetail>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            callback.invoke("{\"ret\":-1}");
                        }

                        @Override
                        public void onNext(AccountDetail accountDetail) {
                            // A null profile sends no reply; otherwise the invite code is posted
                            // to the UI thread as {"invite": ...}.
                            if (accountDetail != null) {
                                JSONObject json = new JSONObject();
                                try {
                                    json.put("invite", accountDetail.memberInfo.inviteCode);
                                } catch (JSONException jsonException) {
                                    jsonException.printStackTrace();
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.invoke(json.toString());
                                    }
                                });
                            }
                        }
                    });
                } catch (Exception e) {
                    callback.invoke("{\"ret\":-1}");
                }
            }
        });

        webView.handle("readClipboard", new JsHandler() {

            @Override
            public void handle(String data, JsCallback callback) {
                // Replies with the current clipboard text under "content".
                JSONObject json = new JSONObject();
                try {
                    json.put("content", ClipboardHelper.getInstance().readClipboard());
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                callback.invoke(json.toString());
            }
        });
    }

    /**
     * Hook called by the WebClient after each page finishes loading.
     */
    public void pageFinished() {
    }

    /**
     * Hook called with the error code and description from the WebClient's onReceivedError.
     */
    public void pageReceivedError(int errCode, String errMsg) {
    }

    /**
     * Uploads the media picked for the pending uploadFile request and answers it once, with the
     * server ids on success or an error.
     */
    private void uploadMedias(List<LocalMedia> medias) {
        if (mUploadFileCallback == null) {
            return;
        }
        // A null or empty selection answers ret -1 and frees the slot without starting an upload.
        if (medias == null || medias.isEmpty()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("ret", -1);
                jsonObject.put("errmsg", "no meida");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            mUploadFileCallback.invoke(jsonObject.toString());
            mUploadFileCallback = null;
            return;
        }

        SdProgressHub.showWithMessage(AbstractWebActivity.this, StringResources.getString2(R.string.abstractwebactivity_1003));
        new MediaUploadManager().upload(medias, "h5", new MediaUploadCallback() {
            @Override
            public void onSuccess(List<Long> videoIdList, List<Long> imageIdList) {
                // Videos are listed before images: videos [5] and images [8, 9] give [{video 5},
                // {img 8}, {img 9}] under "list" with ret 1.
                JSONObject object = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                try {
                    if (videoIdList != null && !videoIdList.isEmpty()) {
                        for (long id : videoIdList) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("type", "video");
                            jsonObject.put("id", id);
                            jsonArray.put(jsonObject);
                        }
                    }
                    if (imageIdList != null && !imageIdList.isEmpty()) {
                        for (long id : imageIdList) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("type", "img");
                            jsonObject.put("id", id);
                            jsonArray.put(jsonObject);
                        }
                    }
                    object.put("ret", 1);
                    object.put("list", jsonArray);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }

                // The slot is checked again because the request may already have been answered; it
                // is freed after replying.
                if (mUploadFileCallback != null) {
                    mUploadFileCallback.invoke(object.toString());
                    mUploadFileCallback = null;
                }

                SdProgressHub.dismissHub(AbstractWebActivity.this);
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors reply ret -1 with the exception message, free the slot, show a toast and
                // close the progress hub.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("ret", -1);
                    jsonObject.put("errmsg", throwable.getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (mUploadFileCallback != null) {
                    mUploadFileCallback.invoke(jsonObject.toString());
                    mUploadFileCallback = null;
                }
                ToastUtils.show(StringResources.getString2(R.string.abstractwebactivity_1006));
                SdProgressHub.dismissHub(AbstractWebActivity.this);
            }

            @Override
            public void onProgress(LocalMedia media, long progress, long total) {
                // The message shows the item's 1-based position: the second of three media reads
                // "2/3" after the type text.
                int index = medias.indexOf(media);
                int type = media.type;
                StringBuilder sb = new StringBuilder(StringResources.getString2(R.string.abstractwebactivity_1003));
                if (1 == type) {
                    sb.append(StringResources.getString2(R.string.abstractwebactivity_1004));
                } else {
                    sb.append(StringResources.getString2(R.string.abstractwebactivity_1005));
                }
                sb.append((index + 1) + "/" + medias.size());
                SdProgressHub.updateMessage(AbstractWebActivity.this, sb.toString());
            }
        });
    }

    /**
     * Reports the outcome of saveImage; onFailure carries a short reason text.
     */
    public interface SaveImageCallback {
        void onFailure(String error);

        void onSuccess();
    }

    /**
     * Fetches the encoded image through Fresco's pipeline, copies it into DCIM under a random UUID
     * name ending in ".jpg", then asks the media scanner to index it.
     */
    private void saveImage(String imgUrl, SaveImageCallback saveImageCallback) {

        Uri uri = Uri.parse(imgUrl);

        ImageRequest request = ImageRequest.fromUri(uri);

        Fresco.getImagePipeline()
                .fetchEncodedImage(request, Boolean.TRUE)
                .subscribe(new DownloadTask(uri) {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(final File file) {
                try {
                    // The file always gets a ".jpg" extension, whatever format was downloaded.
                    final File target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                            UUID.randomUUID().toString() + ".jpg");

                    FileUtils.copyFile(file, target);
                    // The scan broadcast and the success callback run on an AppScheduler worker
                    // after the copy completes.
                    AppScheduler.getScheduler().createWorker().schedule(new Action0() {
                        @Override
                        public void call() {
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(target)));
                            if (saveImageCallback != null) {
                                saveImageCallback.onSuccess();
                            }
                        }
                    });
                } catch (IOException e) {
                    // A failed copy reports "down failed" on the thread that delivered the
                    // download.
                    e.printStackTrace();
                    if (saveImageCallback != null) {
                        saveImageCallback.onFailure("down failed");
                    }
                }
            }

            @Override
            public void onError(Throwable tr) {
                // A failed download reports "down failed:" followed by the error message.
                if (saveImageCallback != null) {
                    saveImageCallback.onFailure("down failed:" + tr.getMessage());
                }
            }
        }, AppStorage.getExecutor().ioExecutor());
    }

}
