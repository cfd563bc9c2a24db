/*
 * Declares an empty final class with no declared members.
 */
package cn.galbelor.zuiyouLite.ui.debug;

public final class DebugOptionsHolder {}
