/*
 * Empty marker type that LoginBackPressDialog's two-argument constructor accepts and ignores.
 */
package cn.galbelor.zuiyouLite.widget.dialog;

public final class LoginBackPressArg {
}
