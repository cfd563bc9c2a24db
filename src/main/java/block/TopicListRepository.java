/*
 * Builds a BlockListService through ApiClient once, in the constructor. fetchTopicList then
 * requests one page of the topic list by putting the paging offset into a JSON object and passing
 * it to blockTopicList.
 */
package block;

import cn.galbelor.zuiyouLite.api.block.BlockListService;
import cn.galbelor.zuiyouLite.json.topic.TopicListJsonHotTopic;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.apiconfig.ApiClient;

import rx.Observable;

public class TopicListRepository {
    public BlockListService blockService;

    public TopicListRepository() {
        ApiClient.getInstance();
        blockService = ApiClient.create(BlockListService.class);
    }

    public Observable<TopicListJsonHotTopic> fetchTopicList(long offset) {
        JSONObject json = new JSONObject();
        // If put fails, the stack trace is printed and the request is still sent, only without the
        // offset.
        try {
            json.put("offset", offset);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return blockService.blockTopicList(json);
    }
}
