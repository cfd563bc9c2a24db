/*
 * Declares an empty final class that holds no state and offers no methods.
 */
package cn.galbelor.zuiyouLite.status.other.fb;

public final class ClientIdHelper {
}
