/*
 * Event payload that asks the profile screen to pick a new background image.
 */
package cn.galbelor.zuiyouLite.ui.user.member;

public class BackImageEvent {

    public int value = 0;
}
