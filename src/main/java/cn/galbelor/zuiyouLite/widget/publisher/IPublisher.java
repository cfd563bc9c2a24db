package cn.galbelor.zuiyouLite.widget.publisher;

/**
 * A comment input told the state of what is attached (10 nothing, 11 images, 12 a video, 13 the
 * attachments cleared) and asked whether it holds media besides its text.
 */
public interface IPublisher {
    void refreshStatus(int status);

    boolean hasOther();
}
