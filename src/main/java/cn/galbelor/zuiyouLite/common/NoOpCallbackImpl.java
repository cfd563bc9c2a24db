/*
 * A concrete Callback with no body of its own; every behavior comes from the interface.
 */
package cn.galbelor.zuiyouLite.common;

import callback.Callback;

public class NoOpCallbackImpl implements Callback {
}
