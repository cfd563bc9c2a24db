/*
 * Loads search results one page at a time. Subclasses supply only requestPage. loadData subscribes
 * to it and merges the member, topic and post parts of the response into one list. It passes that
 * list to the callback with a first-page flag and a has-more flag, then advances the offset.
 * search resets keyword and offset, cancels any request still running, then loads, so callers
 * start a query with search and fetch later pages with loadData. All three public fields are state
 * shared between these calls.
 */
package cn.galbelor.zuiyouLite.ui.follow.search;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import cn.galbelor.zuiyouLite.json.search.BaseSearchJson;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;

import app.data.callback.ListLoadCallback;

import feeditems.MemberListItem;
import feeditems.SimpleItem;
import feeditems.TopicListItem;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public abstract class BaseSearchModel<T> {
    /**
     * Paging cursor sent to requestPage. 0 marks the first page, and after each non-null response
     * it is replaced by the server's offset.
     */
    public long offset;
    public String keyword;
    /**
     * Kept so search can cancel a request still in flight before starting a new keyword.
     */
    public Subscription subscription;

    /**
     * Must return the page for the given keyword starting at offset. A null emission is handled as
     * an empty last page.
     */
    public abstract Observable<BaseSearchJson<T>> requestPage(String keyword, long offset);

    public void loadData(@NonNull final ListLoadCallback<Parcelable> listLoadCallback) {
        // Each call replaces the stored subscription without cancelling the previous one; only
        // search cancels.
        this.subscription = requestPage(this.keyword, this.offset).subscribe(new Subscriber<BaseSearchJson>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable th) {
                // The error is reported before the failure callback, and offset is left unchanged,
                // so a retry with loadData asks for the same page.
                CrashReportDelegate.reportException(th);
                listLoadCallback.onFailure(th);
            }

            // Merges member, topic and post results into one list; the post header goes in only on the first page.
            @Override
            public void onNext(BaseSearchJson baseSearchJson) {
                // The response's own list is modified in place. Blocks go after any items it
                // already holds, in the order member block, topic block, header, posts.
                if (baseSearchJson != null) {
                    if (baseSearchJson.memberList != null && !baseSearchJson.memberList.isEmpty()) {
                        if (baseSearchJson.list == null) {
                            baseSearchJson.list = new ArrayList();
                        }
                        MemberListItem memberListItem = new MemberListItem(baseSearchJson.memberList);
                        baseSearchJson.list.add(memberListItem);
                    }
                    if (baseSearchJson.topicList != null && !baseSearchJson.topicList.isEmpty()) {
                        if (baseSearchJson.list == null) {
                            baseSearchJson.list = new ArrayList();
                        }
                        TopicListItem topicListItem = new TopicListItem(baseSearchJson.topicList);
                        baseSearchJson.list.add(topicListItem);
                    }
                    if (baseSearchJson.postList != null && !baseSearchJson.postList.isEmpty()) {
                        if (baseSearchJson.list == null) {
                            baseSearchJson.list = new ArrayList();
                        }
                        // Offset is still the requested value here, so the header is added only
                        // for a request made at offset 0.
                        if (BaseSearchModel.this.offset == 0) {
                            SimpleItem simpleItem = new SimpleItem();
                            baseSearchJson.list.add(simpleItem);
                        }
                        baseSearchJson.list.addAll(baseSearchJson.postList);
                    }
                    // Example: first page with more == 1 gives onSuccess(list, true, true). This
                    // must run before offset is overwritten below, or isFirst would read the next
                    // page's cursor.
                    listLoadCallback.onSuccess(baseSearchJson.list, BaseSearchModel.this.offset == 0, baseSearchJson.more == 1);
                    BaseSearchModel.this.offset = baseSearchJson.offset;
                    return;
                }
                // A null response ends paging (hasMore false) and leaves offset as it was.
                listLoadCallback.onSuccess(null, BaseSearchModel.this.offset == 0, false);
            }
        });
    }

    public void search(String key, @NonNull ListLoadCallback<Parcelable> callback) {
        this.keyword = key;
        this.offset = 0;
        // Cancelling first keeps a late page for the old keyword from reaching the callback or
        // overwriting the offset that was just reset to 0.
        Subscription currentSubscription = this.subscription;
        if (currentSubscription != null && !currentSubscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
        loadData(callback);
    }
}
