/*
 * An empty class with no fields or methods, usable only as a marker type.
 */
package cn.galbelor.zuiyouLite.ui.home;

public class HomeMarkerEvent {



}
