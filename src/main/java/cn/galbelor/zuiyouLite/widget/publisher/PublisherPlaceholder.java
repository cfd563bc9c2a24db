/*
 * Empty class with no fields or methods, holding no state.
 */
package cn.galbelor.zuiyouLite.widget.publisher;

public class PublisherPlaceholder {
}
