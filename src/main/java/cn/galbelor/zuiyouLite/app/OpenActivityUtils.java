/*
 * Turns two kinds of input into screen launches: handleIntent reads an integer ActivityType and
 * extras from an Intent, while handleDeepLink and handleSelsavikLink read the host and query of a
 * Uri. Each post detail path both starts PostDetailNavigator and reports the post id to
 * AppConfigHolder.onPostOpened. That report uses 2 for a push without the comment flag and 3
 * otherwise. The two Uri handlers differ: handleDeepLink defaults pid to 0, keeps a given from and
 * opens ranking_page. handleSelsavikLink always uses share, and for chat_room passes the raw url
 * string to ChatLauncher.
 */
package cn.galbelor.zuiyouLite.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator;
import cn.galbelor.zuiyouLite.ui.ranking.RankingActivity;

import chat.ChatLauncher;

/**
 * Routes push intents and "selsavik" links to screens. Only post detail and the ranking page start a
 * screen; the other recognised pages are accepted and do nothing.
 */
public class OpenActivityUtils {
    /**
     * Each constant carries the int code used in the intent extra. Codes not listed, such as 0, 2
     * or 6, have no constant, and valueOf(int) maps them to kNone.
     */
    public enum ActivityType {
        kNone(-1),
        kActivityPostDetail(1), //查看指定post详情
        kActivityTopicDetail(3), //查看指定话题详情
        kActivityUgcVideoDetail(4), //查看ugc视频详情
        kInnerCommentDetail(5), //从个人评论或者回复界面，跳转上级评论和帖子
        kActivityMyDownloadApk(7), //进入系统的下载列表，进行点击apk安装
        kActivityNotifyInteractive(8); //通知进入特定互动界面

        private int value;

        ActivityType(int index) {
            value = index;
        }

        /**
         * Builds a new array on each call holding all seven constants in declaration order, the
         * same content that values() returns.
         */
        public static ActivityType[] getAll() {
            return new ActivityType[]{
                    kNone,
                    kActivityPostDetail,
                    kActivityTopicDetail,
                    kActivityUgcVideoDetail,
                    kInnerCommentDetail,
                    kActivityMyDownloadApk,
                    kActivityNotifyInteractive
            };
        }

        public int toInt() {
            return value;
        }

        /**
         * Overloads the enum's built-in valueOf(String). It scans values() in order and returns
         * the first constant whose code matches; for example, 5 gives kInnerCommentDetail and 2
         * gives kNone.
         */
        public static ActivityType valueOf(int value) {
            for(ActivityType type : ActivityType.values()) {
                if (value == type.toInt()) {
                    return type;
                }
            }

            return ActivityType.kNone;
        }
    }

    /**
     * intent must not be null, since nothing here catches an exception. Returns true only for post
     * detail, topic detail, UGC video detail and download APK; kNone, kInnerCommentDetail and
     * kActivityNotifyInteractive fall through the switch and return false. With no ActivityType
     * extra, the default 0 maps to kNone, so nothing happens and false comes back.
     */
    public static boolean handleIntent(Intent intent) {
        ActivityType type = ActivityType.valueOf(intent.getIntExtra("ActivityType", 0));

        boolean hasDispose = false;
        switch (type) {
            case kActivityPostDetail: {
                long postId = intent.getLongExtra("PostID", 0L);
                long commentid = intent.getLongExtra("post_comment_id", 0);
                boolean ToPostComment = intent.getBooleanExtra("ToPostComment", false);
                hasDispose = true;

                // A postId of 0 or below skips the launch, but the report below still runs with
                // that id and the method still returns true.
                if (postId > 0) {
                    new PostDetailNavigator.PostDetailIntentBuilder(BaseApplication.getAppContext())
                            .withPostId(postId)
                            .withFrom("push")
                            .start();
                }
                PostDataBean dataItem = new PostDataBean();
                dataItem.postId = postId;
                // Reports 3 when ToPostComment is set and 2 otherwise; for example, a push with
                // PostID 42 and no ToPostComment reports post 42 with 2.
                AppConfigHolder.getInstance().onPostOpened(ToPostComment ? 3 : 2, dataItem);
                break;
            }
            case kActivityTopicDetail:
                hasDispose = true;
                break;
            case kActivityUgcVideoDetail:
                hasDispose = true;
                break;
            case kActivityMyDownloadApk:
                hasDispose = true;
                break;
        }
        return hasDispose;
    }

    /**
     * Only the "selsavik" scheme is handled, and the host picks the page. Any exception is printed
     * and swallowed. For example, a pid of "abc" makes Long.valueOf throw before start(), so
     * nothing opens and nothing is recorded.
     */
    public static void handleDeepLink(Context context, Uri uri) {
        if (uri == null) return;
        try {
            String scheme = uri.getScheme();
            if (TextUtils.isEmpty(scheme)) return;

            if (scheme.equals("selsavik")) {
                    String page = uri.getHost();
                    if (TextUtils.isEmpty(page)) return;

                    switch (page) {
                        case "postdetail": {
                            //详情
                            String postId = uri.getQueryParameter("pid");
                            // A postdetail link without pid becomes "0", so it still starts the
                            // detail screen, with post id 0.
                            if (postId == null) {
                                postId = "0";
                            }

                            // 贴子详情，如果from没有带上，这里手动加一个
                            String from = uri.getQueryParameter("from");
                            // A from value that is present, such as push, is passed on unchanged.
                            new PostDetailNavigator.PostDetailIntentBuilder(context)
                                    .withPostId(Long.valueOf(postId))
                                    .withFrom(TextUtils.isEmpty(from) ? "share" : from)
                                    .start();
                            PostDataBean datatItem = new PostDataBean();
                            datatItem.postId = Long.valueOf(postId);
                            AppConfigHolder.getInstance().onPostOpened(3, datatItem);
                            break;
                        }
                        case "topicdetail":
                        case "reviewdetail":
                        case "subject":
                            break;
                        // chat_room is accepted here without action, while handleSelsavikLink
                        // opens the chat for it.
                        case "chat_room":
                            break;
                        case "ranking_page":
                            RankingActivity.open(context, 1);
                            break;
                        default:
                            break;
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the host to a code first and then acts on the code; any host outside the five listed
     * keeps -1 and matches no case. Unlike handleDeepLink there is no default pid: a missing pid
     * reaches Long.valueOf(null), whose NumberFormatException is caught and printed below, so
     * nothing opens. ranking_page does nothing here.
     */
    public static void handleSelsavikLink(Context context, Uri uri, String url) {
        if (uri == null) return;
        try {
            String scheme = uri.getScheme();
            if (TextUtils.isEmpty(scheme)) return;

            if (scheme.equals("selsavik")) {
                    String page = uri.getHost();
                    if (TextUtils.isEmpty(page)) return;

                    int code = -1;
                    switch (page) {
                        case "chat_room":
                            code = 1;
                            break;
                        case "postdetail":
                            code = 0;
                            break;
                        case "topicdetail":
                            code = 2;
                            break;
                        case "reviewdetail":
                            code = 3;
                            break;
                        case "subject":
                            code = 4;
                            break;
                    }

                    switch (code) {
                        case 0:
                            //详情
                            String postId = uri.getQueryParameter("pid");
                            // from is always share here; any from query parameter is ignored.
                            new PostDetailNavigator.PostDetailIntentBuilder(context)
                                    .withPostId(Long.valueOf(postId))
                                    .withFrom("share")
                                    .start();
                            PostDataBean datatItem = new PostDataBean();
                            datatItem.postId = Long.valueOf(postId);
                            AppConfigHolder.getInstance().onPostOpened(3, datatItem);
                            break;
                        case 1:
                            // Passes the url argument as given, not uri; the two are not checked
                            // against each other.
                            ChatLauncher.openChatFromNotification(context, url);
                            break;
                        case 2:
                        case 3:
                        case 4:
                            break;
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
