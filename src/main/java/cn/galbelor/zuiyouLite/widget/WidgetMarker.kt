/*
 * Declares an empty interface with no members, usable as a type marker.
 */
package cn.galbelor.zuiyouLite.widget

interface WidgetMarker
