/*
 * Declares an empty class in this package, with no fields or methods.
 */
package cn.galbelor.zuiyouLite.widget.publisher.collectImage;

public class BottomSheetHelper {
}
