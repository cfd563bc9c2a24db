package cn.galbelor.zuiyouLite.widget.publisher.collectImage;

/**
 * EventBus event: the member's collected images changed (one was added or removed), so the
 * collect-image lists reload.
 */
public class CollectImageFlags {
}
