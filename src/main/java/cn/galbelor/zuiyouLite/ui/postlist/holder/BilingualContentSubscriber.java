/*
 * Receives a translated string for one post and replaces the holder's content text with the
 * original and the translation.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder;

import cn.galbelor.zuiyouLite.data.post.PostDataBean;

import rx.Observer;

public class BilingualContentSubscriber implements Observer<String> {
    final PostDataBean bean;
    final BasePostViewHolder holder;

    public BilingualContentSubscriber(BasePostViewHolder holder, PostDataBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onNext(String result) {
        // Content "A" with result "B" becomes "[原文]【A】", a line break, then "[译文]【B】".
        String finalResult = "[原文]【" + bean.content + "】\n[译文]【" + result + "】";

        holder.postContentView.setContentData(finalResult, !holder.fromType.equals("postdetail"), 4, new BilingualContentClickListener(this));

    }

    @Override
    public void onCompleted() {
    }
}
