/*
 * Final class with no fields or methods, so it holds nothing.
 */
package cn.galbelor.zuiyouLite.analytics.savedevice;

public final class SaveDeviceSlotB {
}
