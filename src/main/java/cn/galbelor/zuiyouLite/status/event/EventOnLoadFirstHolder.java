/*
 * Carries the PostActions holder selected first, posted on the first-holder event so listeners can
 * reach it.
 */
package cn.galbelor.zuiyouLite.status.event;

import androidx.annotation.Keep;

import app.postview.PostActions;

@Keep
public class EventOnLoadFirstHolder {

    public static final String EVENT = "event_on_load_first_holder";

    public PostActions holder;

    public EventOnLoadFirstHolder(PostActions holder) {
        this.holder = holder;
    }
}
