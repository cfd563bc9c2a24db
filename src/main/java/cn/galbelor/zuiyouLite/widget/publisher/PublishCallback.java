/*
 * Callback contract for a publishing screen: implementers hear about submit availability, media
 * list and topic changes, crop progress, publish requests with all content, media removal,
 * pick-limit changes and clearing.
 */
package cn.galbelor.zuiyouLite.widget.publisher;

import cn.galbelor.zuiyouLite.data.media.AudioBean;

import com.zhihu.matisse.ResultItem;

import java.util.List;
import java.util.Map;

public interface PublishCallback {
    void setSubmitEnabled(boolean enabled);

    void onMediaListChanged(List<ResultItem> medias, long topicId);

    void onProgressUpdate(int cropItems, int cropProgress);

    void onPublish(List<ResultItem> items, AudioBean audioBean, String text, long topicId, List<Map> vks);

    void onMediaRemoved(ResultItem item);

    void onMediaLimitChanged(int pickLimit);

    void onClear();
}
