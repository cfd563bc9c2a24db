/*
 * Declares a final class with no fields or methods.
 */
package cn.galbelor.zuiyouLite.widget;

public final class PopupWidgetUtils {
}
