package app.analytics3;

import android.content.Context;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.status.feed.StatusModel;

import app.collections.CollectionUtils;

import java.util.HashMap;
import java.util.Map;

import analytics2.StatLogger;

import paging.PagingState;

/**
 * Analytics events of the status feature.
 */
public class StatusAnalytics {

    // Start time markers used to compute view durations
    public static long stayStartMillis;
    /**
     * Both markers are 0 until marked, are shared by all callers, and are not reset after a
     * report. If a marker is never set, the reported duration equals the current epoch time.
     */
    public static long detailStartMillis;

    // ---------------------------------------------------------------+
    // Timer markers
    // ---------------------------------------------------------------+

    /** Marks the beginning of a stay on a tab page. */
    public static void markStayStart() {
        // Call this before trackTabStay. Each call overwrites the previous start.
        stayStartMillis = System.currentTimeMillis();
    }

    /** Marks the beginning of a view on a post detail page. */
    public static void markDetailStart() {
        detailStartMillis = System.currentTimeMillis();
    }

    // ---------------------------------------------------------------+
    // Tab level events
    // ---------------------------------------------------------------+

    /** Reports the time spent on a tab page. */
    public static void trackTabStay(Context context, String tabName, long topic1, long topic2, String content) {
        Map<String, Object> extra = new HashMap<>();
        long now = System.currentTimeMillis();
        extra.put("st", stayStartMillis);
        extra.put("et", now);
        // Example: start 1000, now 4500 gives time 3500 ms. A second report without a new mark
        // counts from the same start.
        extra.put("time", now - stayStartMillis);
        extra.put("theme1_id", topic1);
        extra.put("theme2_id", topic2);
        extra.put("picvid", content);
        StatLogger.statWithContext(context, "stay", "tabtime", tabName, extra);
    }

    /** Fired when the home tab is clicked on the status feed. */
    public static void trackHomeTab(Context context) {
        StatLogger.statWithContext(context, "click", "home_tab", "status_feed", null);
    }

    /** Fired when the enter button is clicked on the status feed. */
    public static void trackEnterClick(Context context) {
        StatLogger.statWithContext(context, "click", "ins_enter", "status_feed", null);
    }

    /** Fired when search icon is clicked on the status feed tab. */
    public static void trackSearchClick(Context context) {
        StatLogger.statWithContext(context, "click", "ins_search", "status_feed", null);
    }

    /** Fired when the download shortcut inside status feed tab is clicked. */
    public static void trackDownloadInsClick(Context context) {
        StatLogger.statWithContext(context, "click", "ins_download", "status_feed", null);
    }

    /** Fired when the whatsapp enter button is clicked. */
    public static void trackWhatsappEnter(Context context) {
        // The page is status_tab_wa here, not status_feed as in the other enter clicks.
        StatLogger.statWithContext(context, "click", "whatsapp_enterbutton", "status_tab_wa", null);
    }

    /** Fired when the wa-status enter button is clicked. */
    public static void trackWaStatusEnter(Context context) {
        StatLogger.statWithContext(context, "click", "wastatus_enterbutton", "status_feed", null);
    }

    /** Fired when the status editor is entered from the publish options. */
    public static void reportEnterStatus(Context context) {
        StatLogger.statWithContext(context, "click", "status_enter", "publish_option", null);
    }

    /** Fired when the wa-status save button is clicked. */
    public static void trackWaStatusSave(Context context) {
        StatLogger.statWithContext(context, "click", "wastatus_savebutton", "status_tab_wa", null);
    }

    // ---------------------------------------------------------------+
    // Post related events
    // ---------------------------------------------------------------+

    /** Reports an event on a post together with its survey data. */
    public static void trackPostSurvey(Context context, String ctype, String cmid, String page, PostDataBean post) {
        Map<String, Object> extra = new HashMap<>();
        // post and its postSurveyInfoSt must be non-null, or this throws NullPointerException.
        extra.put("pid", post.postId);
        extra.put("trans_data", post.postSurveyInfoSt.getTransData());
        StatLogger.sendStatWithPage(context, ctype, cmid, page, extra);
    }

    /** Reports an event on a comment together with its survey data. */
    public static void trackCommentSurvey(Context context, String ctype, String cmid, String page,
                                          CommentBean comment) {
        Map<String, Object> extra = new HashMap<>();
        // comment and its surveyInfoSt must be non-null, or this throws NullPointerException.
        extra.put("pid", comment.postId);
        extra.put("rid", comment.commentId);
        extra.put("trans_data", comment.surveyInfoSt.getTransData());
        StatLogger.sendStatWithPage(context, ctype, cmid, page, extra);
    }

    /** Fired when a template item is clicked on template feed. */
    public static void trackTemplateClick(Context context, Map<String, Object> extra) {
        StatLogger.sendStatWithPage(context, "click", "btn", "status_template", extra);
    }

    /** Fired when a template video is saved. */
    public static void trackTemplateSave(Context context, int index, String source) {
        Map<String, Object> extra = new HashMap<>();
        // The index is sent under "id" and the source under "area".
        extra.put("id", index);
        extra.put("area", source);
        StatLogger.sendStatWithPage(context, "save", "video", "status_template", extra);
    }

    /** Fired when the overdown view is shown. */
    public static void trackOverdownView(Context context) {
        StatLogger.statWithContext(context, "show", "overdown", "status_tab_detail", null);
    }

    /** Reports a resource download. */
    public static void trackDownload(Context context, String page, long postId, String button,
                                     String picvid, String from,
                                     long theme1, long theme2) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("pid", postId);
        extra.put("button", button);
        extra.put("picvid", picvid);
        extra.put("theme1_id", theme1);
        extra.put("theme2_id", theme2);
        extra.put("data_from", from);
        // theme and music_type are added only when a saved model exists and the list is non-empty.
        // pendingIds goes to theme and readIds to music_type.
        PagingState model = StatusModel.getSavedSubareaModel();
        if (model != null) {
            if (!CollectionUtils.isEmpty(model.pendingIds)) {
                extra.put("theme", model.pendingIds);
            }
            if (!CollectionUtils.isEmpty(model.readIds)) {
                extra.put("music_type", model.readIds);
            }
        }
        StatLogger.statWithContext(context, "download", "resource", page, extra);
    }

    /** Fired when a theme is clicked on the status feed. */
    public static void trackThemeClick(Context context, long topic, long topicId) {
        Map<String, Object> extra = new HashMap<>();
        long now = System.currentTimeMillis();
        extra.put("theme1", topic);
        // The keys are theme1/theme2 here, not the theme1_id/theme2_id used by the other events.
        extra.put("theme2", topicId);
        StatLogger.statWithContext(context, "click", "theme", "status_feed", extra);
    }

    /** Reports a post detail view with the time spent on it. */
    public static void trackPostDetailView(Context context, long postId, long topic1, long topic2,
                                           String content, String source) {
        long now = System.currentTimeMillis();
        Map<String, Object> extra = new HashMap<>();
        extra.put("st", detailStartMillis);
        extra.put("et", now);
        // Counted from the last markDetailStart. Example: start 2000, now 9000 gives 7000.
        extra.put("remain_time_ms", now - detailStartMillis);
        extra.put("pid", postId);
        extra.put("theme1_id", topic1);
        extra.put("theme2_id", topic2);
        extra.put("picvid", content);
        extra.put("src", source);
        // page is sent inside extra as well as in the page argument.
        extra.put("page", "status_tab_detail");
        StatLogger.statWithContext(context, "view", "postdetail", "status_tab_detail", extra);
    }
}
