/*
 * Static helpers that register named JavaScript handlers on a ScrollWebView, grouped by concern:
 * common utilities, window navigation, login, upload and phone binding. Most handlers parse the
 * raw payload string with JsonHelper and return quietly when the activity or the parsed payload is
 * null. Navigation handlers start a screen, then pass the payload's closeCurrent flag to the
 * WindowCloseListener. Status replies go through sendStatusResponse, and the share entry points
 * route platform codes to ShareUtil or the clipboard.
 */
package cn.galbelor.zuiyouLite.ui.webview;

import app.share.ShareUtil;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.json.JsonHelper;
import app.net.domain.ApiUrls;
import app.resource.StringResources;
import app.web.params.ScrollWebView;
import app.web.params.WebRequest;

import cn.melsania.jsbridge.data.JSChat;
import cn.melsania.jsbridge.data.JSCopy;
import cn.melsania.jsbridge.data.JSMarket;
import cn.melsania.jsbridge.data.JSMedia;
import cn.melsania.jsbridge.data.JSOpen;
import cn.melsania.jsbridge.data.JSPost;
import cn.melsania.jsbridge.data.JSProfile;
import cn.melsania.jsbridge.data.JSReview;
import cn.melsania.jsbridge.data.JSShareWithOneType;
import cn.melsania.jsbridge.data.JSShareWithType;
import cn.melsania.jsbridge.data.JSSupport;
import cn.melsania.jsbridge.data.JSToast;
import cn.melsania.jsbridge.data.JSTopic;
import cn.melsania.jsbridge.data.JSUploadFile;
import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator;
import cn.galbelor.zuiyouLite.ui.preview.GPreviewBuilder;
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo;
import cn.galbelor.zuiyouLite.ui.publish.selectimg.MatisseHelper;
import cn.galbelor.zuiyouLite.ui.topic.TopicDetailActivity;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;
import cn.galbelor.zuiyouLite.widget.dialog.BottomSheetView;
import cn.galbelor.zuiyouLite.widget.dialog.ShareOption;

import chat.ChatLauncher;

import jsbridge.JsCallback;
import bridge.JsDefaultHandler;
import jsbridge.JsHandler;

import lorvatix.LorvaTix;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import util.ClipboardUtils;
import util.ToastUtils;

import sg.selsavik.R;

/**
 * <p>
 * js bridge注册helper
 */
public class WebJsBridge {

    /**
     * Callers treat a true result as the end of the request: uploadFile and bindPhoneNumber
     * return, and login skips its prompt.
     */
    public interface LoginChecker {
        boolean checkLogin(JsCallback callback);
    }

    /**
     * Navigation handlers pass the payload's closeCurrent flag here; closeWindow always passes
     * true.
     */
    public interface WindowCloseListener {
        void close(boolean close);
    }

    /**
     * Entry point used by the image-saving callbacks; it adds nothing to sendStatusResponse, so a
     * null callback still means no reply.
     */
    public static void respond(JsCallback callback, String msg, boolean success) {
        sendStatusResponse(callback, msg, success);
    }

    /**
     * 注册绑定信息相关web通信接口
     *
     * @param webView        window.
     * @param activity       所在Activity
     * @param requestCode    请求码
     * @param loginChecker   登录状态检查器
     */
    public static void registerPhoneBinding(@NonNull ScrollWebView webView, Activity activity, int requestCode, @NonNull LoginChecker loginChecker) {
        webView.registerHandler("bindPhoneNumber", new JsHandler() {
            @Override
            public void handle(String s, JsCallback jsCallback) {

                if (activity == null) {
                    return;
                }

                if (loginChecker.checkLogin(jsCallback)) {
                    return;
                }

            }
        });
    }

    /**
     * 注册通用的web通信接口
     */
    public static void registerCommonHandlers(@NonNull ScrollWebView webView, Activity activity) {
        webView.setDefaultHandler(new JsDefaultHandler());

        /* 检查方法javascript调用 */
        webView.registerHandler("checkJsApi", JSSupport.bridgeHandler);

        /* toast */
        webView.registerHandler("toast", new JsHandler() {

            @Override
            public void handle(String s, JsCallback jsCallback) {
                // A missing payload or empty text shows nothing, and this handler never replies.
                JSToast memberProfile = JsonHelper.parseObject(s, JSToast.class);
                if (memberProfile == null || TextUtils.isEmpty(memberProfile.text))
                    return;

                ToastUtils.show(memberProfile.text);
            }
        });

        /* 获取设备信息impl */
        webView.registerHandler("getDeviceInfo", new JsHandler() {
            @Override
            public void handle(String s, JsCallback jsCallback) {
                // Without a callback there is nowhere to send the result, so nothing is built.
                if (jsCallback == null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                long memberId = Account.INSTANCE.getUserId();
                // userstatus is 0 when the user id is 0, 1 for a guest and 2 otherwise; for
                // example, a guest with id 42 reports 1.
                int userStatus = 0;
                if (memberId != 0L) {
                    userStatus = Account.INSTANCE.isGuest() ? 1 : 2;
                }
                try {
                    jsonObject.put("userstatus", userStatus);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                /* app 公共参数 */
                ApiUrls.fillCommonParams(jsonObject);
                jsCallback.onCallBack(jsonObject.toString());
            }
        });

        /* item内容复制 */
        webView.registerHandler("copyText", new JsHandler() {
            @Override
            public void handle(String s, JsCallback jsCallback) {
                try {
                    // Any failure here, including a payload that does not parse, is only logged,
                    // and the page gets no reply.
                    JSCopy object = JsonHelper.parseObject(s, JSCopy.class);

                    ClipboardManager cm = (ClipboardManager) BaseApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip label is fixed; only the text comes from the page.
                    ClipData clip = ClipData.newPlainText("link", object.text);
                    if (cm != null)
                        cm.setPrimaryClip(clip);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /* 下载图片 impl */
        webView.registerHandler("saveImage", new SaveImageHandler(activity));

        /* 指定类型的分享 impl */
        webView.registerHandler("shareWithType", (s, jsCallback) -> {
            showShareDialog(activity, s, jsCallback);
        });

        /* 获取分享平台列表 impl */
        webView.registerHandler("shareWithApplyPlatform", (s, jsCallback) -> {
            // The platform list goes back by calling the page's handler of the same name, not
            // through jsCallback.
            sendSharePlatforms(webView, s, jsCallback);
        });

        /* 单一类型的分享 impl */
        webView.registerHandler("shareWithOneType", (s, jsCallback) -> {
            shareOneType(activity, s, jsCallback);
        });
    }


    /**
     * 注册窗口相关web通信接口
     *
     * @param webView       window
     * @param listener      窗口事件监听
     * @param activity      所在Activity
     */
    public static void registerWindowHandlers(@NonNull ScrollWebView webView, @NonNull WindowCloseListener listener, Activity activity) {

        /* close window */
        webView.registerHandler("closeWindow", new JsHandler() {
            @Override
            public void handle(String s, JsCallback jsCallback) {
                // The payload is ignored; the host is always asked to close.
                listener.close(true);
            }
        });

        /* open window */
        webView.registerHandler("openWindow", new JsHandler() {
            @Override
            public void handle(String s, JsCallback jsCallback) {

                if (activity == null) {
                    return;
                }

                // A payload that does not parse opens nothing and leaves the current window open.
                JSOpen json = JsonHelper.parseObject(s, JSOpen.class);
                if (json == null) {
                    return;
                }

                WebRequest request = WebRequest.createRequest(json.title, json.url);
                // The new WebActivity starts before the close request, so setting closeCurrent
                // lets a page replace itself.
                WebActivity.open(activity, request);

                listener.close(json.closeCurrent);
            }
        });

        /* 查看其它成员profile impl */
        webView.registerHandler("viewProfile", new JsHandler() {
            @Override
            public void handle(String s, JsCallback jsCallback) {

                if (activity == null) {
                    return;
                }

                JSProfile profile = JsonHelper.parseObject(s, JSProfile.class);
                // An id of zero or less starts nothing and leaves the window open.
                if (profile != null && profile.mid > 0) {
                    MemberProfileActivity.open(activity, profile.mid);
                    listener.close(profile.closeCurrent);
                }
            }
        });

        /* 查看话题 impl */
        webView.registerHandler("viewTopic", new JsHandler() {
            @Override
            public void handle(String s, JsCallback jsCallback) {

                if (activity == null) {
                    return;
                }

                JSTopic topic = JsonHelper.parseObject(s, JSTopic.class);
                // Only a positive topic id navigates, and the close request follows only that
                // launch.
                if (topic != null && topic.tid > 0) {
                    TopicDetailActivity.openTopicDetail(activity, null, topic.tid, 0, "other");
                    listener.close(topic.closeCurrent);
                }
            }
        });

        /* 查看评论所在回复追溯 */
        webView.registerHandler("viewReview", new JsHandler() {
            @Override
            public void handle(String s, JsCallback jsCallback) {

                if (activity == null) {
                    return;
                }

                JSReview jsReview = JsonHelper.parseObject(s, JSReview.class);
                if (jsReview != null && jsReview.pid > 0) {
                    // pid selects the post. A positive rid also sets the comment id plus the
                    // scroll-to-first and from-notify flags. For example, pid 10 with rid 0 opens
                    // post 10 plainly, while pid 10 with rid 5 targets comment 5.
                    PostDetailNavigator.PostDetailIntentBuilder builder = new PostDetailNavigator.PostDetailIntentBuilder(activity).withPostId(jsReview.pid);

                    if (jsReview.rid > 0) {
                        builder.withCommentId(jsReview.rid);
                        builder.withScrollToFirst(true);
                        builder.withFromNotify(true);
                        builder.withFrom("");
                    }

                    builder.start();
                    listener.close(jsReview.closeCurrent);
                }
            }
        });

        /* 打开商店 impl */
        webView.registerHandler("openMarket", new JsHandler() {
            @Override
            public void handle(String s, JsCallback jsCallback) {

                if (activity == null) {
                    return;
                }

                JSMarket json = JsonHelper.parseObject(s, JSMarket.class);
                if (json != null && !TextUtils.isEmpty(json.packageName)) {
                    Uri uri = Uri.parse("market://details?id=" + json.packageName);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK is added, and the intent is wrapped in a chooser so the user picks
                    // the app that handles it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(Intent.createChooser(intent, "share"));

                    listener.close(json.closeCurrent);
                }
            }
        });

        /* 聊天对话框 impl */
        webView.registerHandler("openChatDialog", new JsHandler() {
            @Override
            public void handle(String s, JsCallback jsCallback) {

                if (activity == null) {
                    return;
                }

                JSChat json = JsonHelper.parseObject(s, JSChat.class);
                if (json == null)
                    return;
                // Only id, avatar, gender and name are copied into the member bean handed to the
                // chat screen.
                MemberInfoBean infoBean = new MemberInfoBean();
                infoBean.id = json.mid;
                infoBean.avatarId = json.avatar;
                infoBean.gender = json.gender;
                infoBean.nickName = json.name;
                ChatLauncher.openChat(activity, infoBean, true);

                listener.close(json.closeCurrent);
            }
        });

        /* openOriginOwnerChatDialog impl */
        webView.registerHandler("openOriginOwnerChatDialog", new JsHandler() {
            @Override
            public void handle(String s, JsCallback jsCallback) {

                if (activity == null) {
                    return;
                }

                JSChat json = JsonHelper.parseObject(s, JSChat.class);
                if (json == null) {
                    return;
                }
                MemberInfoBean infoBean = new MemberInfoBean();
                infoBean.id = json.mid;
                infoBean.avatarId = json.avatar;
                infoBean.gender = json.gender;
                infoBean.nickName = json.name;
                // The mapping is the same as in openChatDialog, but the secret-chat variant is
                // launched.
                ChatLauncher.openSecretChat(activity, infoBean, true);

                listener.close(json.closeCurrent);
            }
        });

        /* 查看帖子详情 impl */
        webView.registerHandler("viewPost", new JsHandler() {
            @Override
            public void handle(String s, JsCallback jsCallback) {

                if (activity == null) {
                    return;
                }

                JSPost json = JsonHelper.parseObject(s, JSPost.class);
                if (json == null)
                    return;

                // Unlike viewReview, pid is not checked for being positive; whatever parses is
                // passed on with an empty from label.
                new PostDetailNavigator.PostDetailIntentBuilder(activity).withPostId(json.pid).withFrom("").start();

                listener.close(json.closeCurrent);
            }
        });

        /* 查看图片 */
        webView.registerHandler("browseImages", new JsHandler() {
            @Override
            public void handle(String s, JsCallback jsCallback) {

                if (activity == null) {
                    return;
                }

                // JSMedia wraps the raw string; when its json field is null the handler stops
                // before any close request.
                JSMedia object = new JSMedia(s);
                if (object.json == null)
                    return;

                try {
                    // The JSON is converted back to a string and parsed into PostDataBean to reuse
                    // its image and video fields. postId is then replaced by the payload's "pid",
                    // which is 0 when absent.
                    PostDataBean bean = JsonHelper.parseObject(JsonHelper.toJsonString(object.json), PostDataBean.class);
                    bean.postId = object.json.optLong("pid");

                    List<ImageViewInfo> infoList = new ArrayList<>();
                    for (int i = 0; i < bean.images.size(); i++) {
                        ServerImageBean imageBean = bean.images.get(i);
                        // Video data is looked up with the image id as a string; image id 123
                        // looks up "123".
                        if (bean.videoJsons != null) {
                            imageBean.videoBean = bean.videoJsons.get(imageBean.id + "");
                        }

                        ImageViewInfo viewInfo = new ImageViewInfo(imageBean, new Rect(), "other");
                        viewInfo.setPostId(bean.getId());
                        viewInfo.setOwnerType(1);
                        infoList.add(viewInfo);
                    }

                    // "index" picks the starting image and reads as 0 when absent.
                    GPreviewBuilder.create(activity)
                            .setImagePaths(infoList)
                            .setPosition(object.json.optInt("index"))
                            .setDrag(true)
                            .setSingleFling(true)
                            .setIndicatorType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This runs even when building the preview threw, so closeCurrent is honoured
                // either way; a missing flag reads as false.
                listener.close(object.json.optBoolean("closeCurrent"));
            }
        });
    }

    /**
     * 注册登录相关web接口
     */
    public static void registerLoginHandler(@NonNull ScrollWebView webView, int requestCode, @NonNull LoginChecker loginChecker, Activity activity) {

        /* 登录 impl */
        webView.registerHandler("login", new JsHandler() {
            @Override
            public void handle(String s, JsCallback jsCallback) {
                // Only a FragmentActivity host can show the login prompt; any other host makes the
                // call do nothing.
                if (activity != null && activity instanceof FragmentActivity) {
                    // A false checker result leads to the login prompt with the caller's
                    // requestCode; a true result sends nothing further from here.
                    if (!loginChecker.checkLogin(jsCallback)) {
                        LorvaTix.requireLoginFor(((FragmentActivity) activity), "", 1000, requestCode);
                    }
                }
            }
        });
    }

    /**
     * 注册上传相关web接口
     */
    public static void registerUploadHandler(@NonNull ScrollWebView webView, Activity activity, int requestCode, @NonNull LoginChecker
            loginChecker) {
        /* upload file */
        webView.registerHandler("uploadFile", new JsHandler() {
            @Override
            public void handle(String s, JsCallback jsCallback) {

                if (activity == null) {
                    return;
                }

                // A true checker result ends the request before the payload is read.
                if (loginChecker.checkLogin(jsCallback)) {
                    return;
                }

                JSUploadFile jsUploadFile = JsonHelper.parseObject(s, JSUploadFile.class);
                if (jsUploadFile == null)
                    return;

                // A file_type of "img", in any case, opens the image-only picker, and any other
                // value opens the picker for all media. With multiple set, the page's count is the
                // limit; otherwise it is 1. launchSelectAll takes requestCode before count, the
                // reverse of launchSelectImage.
                if ("img".equalsIgnoreCase(jsUploadFile.file_type)) {
                    if (jsUploadFile.multiple) {
                        // 多图筛选模式
                        MatisseHelper.launchSelectImage(activity, null, jsUploadFile.count, requestCode);
                    } else {
                        MatisseHelper.launchSelectImage(activity, null, 1, requestCode);
                    }
                } else {
                    if (jsUploadFile.multiple) {
                        MatisseHelper.launchSelectAll(activity, requestCode, jsUploadFile.count);
                    } else {
                        MatisseHelper.launchSelectAll(activity, requestCode, 1);
                    }
                }
            }
        });

    }

    /**
     * A success reply carries status "1" alone; a failure carries "-1" plus msg, so "Url empty"
     * yields -1 with msg "Url empty".
     */
    public static void sendStatusResponse(JsCallback jsCallback, String msg, boolean success) {
        // Without a callback there is nowhere to reply.
        if (jsCallback == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            if (success) {
                jsonObject.put("", "1");
            } else {
                jsonObject.put("", "-1");
                jsonObject.put("msg", msg);
            }
        } catch (JSONException e) {
            // A JSONException is only logged, and whatever was put before it is still sent.
            e.printStackTrace();
        }

        jsCallback.onCallBack(jsonObject.toString());
    }

    //region: share event callbacks

    public static void shareToPlatform(Activity activity, JSShareWithType data, int platform) {
        // Codes 1 to 6 and 12 to 15 go to ShareUtil.shareJsImage with the code unchanged. Code 7
        // copies targetUrl and shows a toast. Any other code does nothing, so a dialog tap on type
        // 7 copies the link.
        switch (platform) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 12:
            case 13:
            case 14:
            case 15:
                ShareUtil.shareJsImage(activity, platform, data);
                break;
            case 7:
                //复制
                ClipboardUtils.copy(data.targetUrl);
                ToastUtils.show(StringResources.getString(R.string.common_str_1066));
                break;
            default:
                break;
        }
    }

    public static void showShareDialog(Activity activity, String s, JsCallback jsCallback) {
        try {
            // The payload is parsed once, before the dialog is shown, and that object is reused
            // for whichever option the user taps.
            JSShareWithType data = JsonHelper.parseObject(s, JSShareWithType.class);
            BottomSheetView bottomSheetView = new BottomSheetView(activity);
            // The option flags match those in sendSharePlatforms, so the dialog and the reported
            // platform list stay the same only while both calls change together.
            bottomSheetView.addOptions(ShareOption.buildShareOptions(false, true, true, false, false));
            bottomSheetView.setOnItemClickListener(type -> {
                shareToPlatform(activity, data, type);
            });
            bottomSheetView.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendSharePlatforms(ScrollWebView webView, String s, JsCallback jsCallback) {
        try {
            List<ShareOption> shareOptions = ShareOption.buildShareOptions(false, true, true, false, false);
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < shareOptions.size(); i++) {
                // Each option's type is stored at its list index, so the array follows the
                // dialog's order.
                jsonArray.put(i, shareOptions.get(i).getType());
            }
            // The callback argument is null, so the page's reply to this call is not handled.
            webView.callHandler("shareWithApplyPlatform", jsonArray.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareOneType(Activity activity, String s, JsCallback jsCallback) {
        try {
            // The same payload is parsed twice: JSShareWithOneType supplies shareType, and
            // JSShareWithType supplies the content to share.
            JSShareWithOneType data = JsonHelper.parseObject(s, JSShareWithOneType.class);
            JSShareWithType data2 = JsonHelper.parseObject(s, JSShareWithType.class);

            // The routing is the same as in shareToPlatform, except that code 16 also goes to
            // shareJsImage here.
            switch (data.shareType) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                    ShareUtil.shareJsImage(activity, data.shareType, data2);
                    break;

                case 7:
                    //复制
                    ClipboardUtils.copy(data2.targetUrl);
                    ToastUtils.show(StringResources.getString(R.string.common_str_1066));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion
}
