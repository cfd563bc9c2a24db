package lib.app.main.widget.publisher;

import cn.galbelor.zuiyouLite.widget.publisher.PublisherMarker;

import cn.galbelor.zuiyouLite.widget.publisher.PublishContent;

/**
 * Follows the comment editor: its draft, whether it can send, and whether it shows.
 */
public interface PublisherStateListener extends PublisherMarker {
    void onContentChanged(PublishContent content);

    void onSendStateChanged(PublishContent content);

    void onPublisherShow();

    void onPublisherHide();
}
