/*
 * Sends one stat event out to five handler classes, each created by reflection and given a single
 * field of the event: action, object type, log id, source and data, in that order. It then passes
 * the action, object type, source and data to CheckerRegistry. A handler's AnalyticException stops
 * the later steps and reaches the caller.
 */
package analytics2;

import com.solvevio.analytics.test.AnalyticException;

import handler.ActionHandler;
import handler.DataHandler;
import handler.EventHandler;
import handler.LogIdHandler;
import handler.ObjectTypeHandler;
import handler.SourceHandler;
import analytics4.CheckerRegistry;
import stat.foreground.StatTraceContext;

public class EventDispatcher {
    public static void dispatchToHandler(StatTraceContext context, Class<? extends EventHandler> handlerClass, Object data) throws AnalyticException  {
        try {
            // A new handler instance is made on every call, so each handler class needs an
            // accessible no-arg constructor. Access and instantiation failures are printed and
            // skipped, and the remaining handlers still run.
            Object handlerInstance = handlerClass.newInstance();
            if (handlerClass.isInstance(handlerInstance)) {
                ((EventHandler) handlerInstance).handle(context, data);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    public static void dispatch(StatTraceContext context, String action, String otype, String src, StatEvent event) throws AnalyticException {
        dispatchToHandler(context, ActionHandler.class, action);
        dispatchToHandler(context, ObjectTypeHandler.class, otype);
        dispatchToHandler(context, LogIdHandler.class, event.logId);
        dispatchToHandler(context, SourceHandler.class, src);
        dispatchToHandler(context, DataHandler.class, event.data);
        // Runs after all five handlers, so any AnalyticException from them prevents this call.
        CheckerRegistry.dispatch(context, action, otype, event.src, event.data);
    }
}
