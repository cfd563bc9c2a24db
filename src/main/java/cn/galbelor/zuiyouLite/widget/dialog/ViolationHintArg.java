/*
 * Empty marker type that ViolationHintDialog's two-argument constructor accepts and ignores.
 */
package cn.galbelor.zuiyouLite.widget.dialog;

public final class ViolationHintArg {
}
