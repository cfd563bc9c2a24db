/*
 * Declares one boolean query, isAvailable, that implementing classes must answer.
 */
package cn.galbelor.zuiyouLite.ui.message.holder;

public interface Availability {

    boolean isAvailable();

}
