/*
 * Builds a property map holding the button and reports it through StatLogger as a click event for
 * the given resource, using the application context.
 */
package analytics3;

import cn.galbelor.base.BaseApplication;

import java.util.HashMap;

import analytics2.StatLogger;

public class ClickTracker {
    /**
     * 代码上报点击事件
     *
     * @param resource 点击位置
     * @param button   点击的按钮
     */
    public static void trackClick(String resource, String button) {
        HashMap<String, Object> props = new HashMap<>();
        props.put("button", button);
        StatLogger.statWithContext(BaseApplication.getAppContext(), "click", "resource", resource, props);
    }
}
