/*
 * Entry points that turn an action, object type, source and data map into a StatEvent and record
 * it asynchronously. Every path ends in sendStat, which builds the event on the caller's thread
 * and posts the rest to StatReporter's handler. On the handler it stamps the time and log id,
 * resolves ids, dispatches to the handlers when analytics is enabled, stores the JSON in StatCache
 * and schedules an upload. The caller's data map is kept, not copied, and is changed on the
 * handler thread.
 */
package analytics2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import analytics.log.XlogLogger;
import app.stats.StatReporter;
import app.statcache.StatCache;
import stat.foreground.HasStatTraceContext;
import stat.foreground.IdGenerator;
import stat.foreground.StatTrace;
import stat.foreground.StatTraceContext;
import page.PageTracker;
import tracer.StatTracer;

public final class StatLogger {

    /**
     * 兼容旧Api, 旧Api中 Context 可能实现了 HasStatTraceContext.
     */
    @Deprecated
    public static void statWithContext(Context context, String action, String otype, String src, Map<String, Object> data) {
        // Stays null when the context does not carry a trace context, and is passed on as it is.
        StatTraceContext traceContext = null;
        if (context instanceof HasStatTraceContext) {
            traceContext = ((HasStatTraceContext) context).getStatTraceContext();
        }
        sendStat(traceContext, action, otype, src, data);
    }

    /**
     * 兼容旧Api, 通过 View 的 getContext() 获取 StatTraceContext.
     */
    @Deprecated
    public static void statWithView(View view, String action, String otype, String src, Map<String, Object> data) {
        statWithContext(view.getContext(), action, otype, src, data);
    }

    /**
     * 兼容旧Api, 从 StatTraceContext 的 StatTrace 中取出参数上报.
     */
    @Deprecated
    public static void statFromTrace(StatTraceContext context) {
        // Sends nothing when the context has no trace; the context argument itself must not be
        // null.
        StatTrace trace = context.getTrace();
        if (trace != null) {
            sendStat(context, trace.getAction(), trace.getObjectType(), trace.getStatSource(), trace.getExtraData());
        }
    }

    public static void sendStat(StatTraceContext context, String action, String otype, String src, Map<String, Object> data) {
        final StatEvent event = new StatEvent();
        event.action = action;
        event.otype = otype;
        event.src = src;
        // A passed map is used directly, so the later puts of st and log_id show in the caller's
        // map.
        event.data = null == data ? new HashMap<>() : data;

        getTracer();

        StatReporter.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // A Long timestamp from the caller is kept; any other value, an Integer
                    // included, is replaced with the current time in milliseconds.
                    if (!(event.data.get("st") instanceof Long)) {
                        event.data.put("st", System.currentTimeMillis());
                    }

                    // A String log_id from the caller is reused; otherwise IdGenerator supplies a
                    // new one.
                    if (event.data.get("log_id") instanceof String) {
                        event.logId = (String) event.data.get("log_id");
                    } else {
                        event.logId = IdGenerator.getInstance().nextId();
                    }

                    // Runs before dispatch and serialization so both see the derived fields. An
                    // exception here jumps to the outer catch, and the event is neither dispatched
                    // nor cached.
                    RouteIdResolver.resolveIds(event);

                    if (AnalyticsManager.isEnabled()) {

                        if (AnalyticsManager.hasFlag()) {
                            XlogLogger.logInfo("Stat-Analytic", Thread.currentThread().getName() + " stat:" + event.toJsonString());
                        }

                        StatCache.getCount();
                        StatCache.getLimit();
                        try {
                            // Handler and checker failures are printed and swallowed, so the event
                            // is still cached below.
                            EventDispatcher.dispatch(context, action, otype, event.src, event);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    // Events are cached while the count is at most the limit. For example, with
                    // limit 500 a count of 500 still stores, but 501 drops the event without
                    // scheduling an upload.
                    int count = StatCache.getCount();
                    int limit = StatCache.getLimit();
                    if (count > limit) {
                        return;
                    }

                    JSONObject json = new JSONObject();
                    json.put("action", event.action);
                    json.put("otype", event.otype);
                    // src is written only when it is non-empty, while id and oid follow the
                    // sentinel rules of StatEvent.
                    if (!TextUtils.isEmpty(event.src)) {
                        json.put("src", event.src);
                    }

                    if (event.id >= 0) {
                        json.put("id", event.id);
                    }
                    if (event.oid > 0) {
                        json.put("oid", event.oid);
                    }
                    // Copies the data map into a JSONObject and adds log_id, so a generated id is
                    // present in the stored JSON even though it was never put into the map.
                    JSONObject data = new JSONObject(event.data);
                    data.put("log_id", event.logId);

                    json.put("data", data);

                    // Stored under its log id, then an upload is scheduled after the shared retry
                    // interval.
                    StatCache.store(event.logId, json.toString());

                    StatReporter.getInstance().scheduleUploadDelayed(StatReporter.retryIntervalMillis);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Like statWithContext, but first puts cur_page and from_page from PageTracker, using empty
     * strings when a page is unknown. These puts overwrite caller values and change a non-null
     * caller map.
     */
    public static void sendStatWithPage(Context context, String action, String otype, String src, Map<String, Object> data) {
        StatTraceContext traceContext = null;
        if (context instanceof HasStatTraceContext) {
            traceContext = ((HasStatTraceContext) context).getStatTraceContext();
        }
        if (data == null) {
            data = new HashMap<>();
        }

        String curpage = PageTracker.getInstance().getCurrentPage();
        String frompage = PageTracker.getInstance().getFromPage();

        data.put("cur_page", TextUtils.isEmpty(curpage) ? "" : curpage);//页面名称
        data.put("from_page", TextUtils.isEmpty(frompage) ? "" : frompage);//上一页面名称

        sendStat(traceContext, action, otype, src, data);
    }

    @Nullable
    public static StatTracer getTracer() {
        return null;
    }
}
