/*
 * Empty marker interface; implementing it adds no members.
 */
package cn.galbelor.zuiyouLite.widget.publisher;

public interface PublisherMarker {
}
