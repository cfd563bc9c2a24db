/*
 * Carries a single immutable type string set at construction.
 */
package cn.jzvd.event;

public class EventPlayError {

    public EventPlayError(String type) {
        this.mType = type;
    }

    public final String mType;
}
