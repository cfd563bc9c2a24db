/*
 * Holds the ButterKnife view binding for TopicSquareGridHolder: it looks up the required
 * RecyclerView by id and assigns it to topicCategaries. unbind nulls that field and the target. A
 * second call to unbind throws IllegalStateException.
 */
package cn.galbelor.zuiyouLite.ui.discovery.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.selsavik.R;

public class TopicSquareGridHolder_ViewBinding implements Unbinder {
    public TopicSquareGridHolder target;

    @UiThread
    public TopicSquareGridHolder_ViewBinding(TopicSquareGridHolder target, View source) {
        this.target = target;
        // The lookup fails if the view is missing or is not a RecyclerView, naming the quoted
        // field in the error.
        target.topicCategaries = Utils.findRequiredViewAsType(source, R.id.discovery_topic_square_list, "field 'topicCategaries'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // A local copy keeps the holder reachable for clearing its field after this.target is set
        // to null.
        TopicSquareGridHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.topicCategaries = null;
    }
}
