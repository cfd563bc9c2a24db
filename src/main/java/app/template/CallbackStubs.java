/*
 * Empty static hooks that take a template callback with a start path, progress counts or a
 * failure, plus a payload.
 */
package app.template;

public final class CallbackStubs {
    public static void onStart(TemplateManager.TemplateCallback call, String path, Object payload) {
    }

    public static void onProgress(TemplateManager.TemplateCallback call, long current, long total, Object payload) {
    }

    public static void onFailure(TemplateManager.TemplateCallback call, Throwable throwable, Object payload) {
    }
}
