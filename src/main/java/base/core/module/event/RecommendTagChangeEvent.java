package base.core.module.event;

/**
 * The slide detail saved where the reader stopped in a tag's list, sent on CHANNEL.
 */
public class RecommendTagChangeEvent {
    public static final String CHANNEL = "event_recommend_tag_change";

    public String tagName;

    public RecommendTagChangeEvent(String tagName) {
        this.tagName = tagName;
    }
}
