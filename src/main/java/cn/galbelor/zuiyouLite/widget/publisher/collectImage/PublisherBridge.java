/*
 * Holds nothing; its constructor accepts a PublisherMarker and ignores it.
 */
package cn.galbelor.zuiyouLite.widget.publisher.collectImage;

import cn.galbelor.zuiyouLite.widget.publisher.PublisherMarker;

public class PublisherBridge {
    public PublisherBridge(PublisherMarker publisherMarker){}
}
