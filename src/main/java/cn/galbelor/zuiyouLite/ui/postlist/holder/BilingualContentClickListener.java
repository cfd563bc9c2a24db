/*
 * Handles taps and long presses on the translated content by reaching the holder and post through
 * BilingualContentSubscriber.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder;

import cn.galbelor.zuiyouLite.ui.postlist.widget.PostContentView;

public class BilingualContentClickListener implements PostContentView.ContentListener {
    private final BilingualContentSubscriber subscriber;

    public BilingualContentClickListener(BilingualContentSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onLongPress() {
        subscriber.holder.onPostLongPress(subscriber.bean);
    }

    @Override
    public void onClick() {
        // A tap opens detail except inside post detail; a long press goes to the holder's
        // onPostLongPress hook.
        if (!subscriber.holder.fromType.equals("postdetail")) {
            subscriber.holder.openPostDetailActivity(subscriber.bean);
        }
    }
}
