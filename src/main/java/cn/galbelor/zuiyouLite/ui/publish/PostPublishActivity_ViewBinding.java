/*
 * Binds the views of PostPublishActivity's layout into the activity's fields and wires two click
 * targets, the close button and the topic layout, to the activity's single onClick. The
 * constructor must run once, with a root view that already contains every listed id. unbind then
 * releases everything exactly once. Both listeners forward the clicked view to target.onClick, so
 * that method tells the two apart by the view it receives.
 */
package cn.galbelor.zuiyouLite.ui.publish;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import app.ui.ThrottledClickListener;
import cn.galbelor.zuiyouLite.ui.postdetail.widget.TouchListenerLayout;
import cn.galbelor.zuiyouLite.ui.publish.widget.LayoutPublishPoll;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public class PostPublishActivity_ViewBinding implements Unbinder {

    /**
     * Stays set until unbind runs; unbind uses a null value here to detect a second call.
     */
    public PostPublishActivity target;

    /**
     * Kept so unbind can detach the click listener; the activity also gets this view as
     * target.close.
     */
    public View viewClose;
    /**
     * The topic layout is bound only for its click and has no field on the activity, so this is
     * the only reference unbind can use to clear its listener.
     */
    public View viewTopicLayout;

    /**
     * Each findRequiredView call fails at once if the id is absent or the view has another type,
     * and its description string names the field in the error.
     */
    @UiThread
    public PostPublishActivity_ViewBinding(final PostPublishActivity target, View source) {
        this.target = target;


        target.touchListenerLayout =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.publish_post_touch_view,
                        "field 'touchListenerLayout'",
                        TouchListenerLayout.class);
        target.localMediaView =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.publish_post_local_media,
                        "field 'localMediaView'",
                        PublishSelectMediaView.class);
        target.selectImg =
                Utils.findRequiredViewAsType(source, R.id.select_img, "field 'selectImg'", ImageView.class);
        target.selectVideo =
                Utils.findRequiredViewAsType(source, R.id.select_video, "field 'selectVideo'", ImageView.class);
        target.editText =
                Utils.findRequiredViewAsType(source, R.id.publish_post_edit, "field 'editText'", EditText.class);
        target.send =
                Utils.findRequiredViewAsType(source, R.id.publish_post_send, "field 'send'", TextView.class);
        View view;
        // The close view is stored on the activity and also given a click handler, so one lookup
        // serves both purposes.
        view = Utils.findRequiredView(source, R.id.publish_post_close, "field 'close' and method 'onClick'");
        target.close = view;
        viewClose = view;
        // Clicks pass through ThrottledClickListener, which calls onThrottledClick, and only then
        // reach the activity.
        view.setOnClickListener(
                new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        target.onClick(v);
                    }
                });
        target.mTopicContainer =
                Utils.findRequiredViewAsType(source, R.id.topic_container, "field 'mTopicContainer'", RelativeLayout.class);
        target.mTopicName =
                Utils.findRequiredViewAsType(source, R.id.topic_name, "field 'mTopicName'", AppCompatTextView.class);
        target.mFireSimpleDraweeView =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.fire_simpleDraweeView,
                        "field 'mFireSimpleDraweeView'",
                        SimpleDraweeView.class);
        target.mContentCount =
                Utils.findRequiredViewAsType(
                        source, R.id.content_count, "field 'mContentCount'", AppCompatTextView.class);
        target.voteButton =
                Utils.findRequiredViewAsType(source, R.id.add_vote_btn, "field 'voteButton'", ImageView.class);
        target.publishPoll =
                Utils.findRequiredViewAsType(source, R.id.publish_poll, "field 'publishPoll'", LayoutPublishPoll.class);
        // The description names only a method, because no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.topic_linearLayout, "method 'onClick'");
        viewTopicLayout = view;
        view.setOnClickListener(
                new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        target.onClick(v);
                    }
                });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and this.target is cleared first, so a second unbind
        // throws instead of running twice.
        PostPublishActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields lets the activity drop its references to the inflated views.
        target.touchListenerLayout = null;
        target.localMediaView = null;
        target.selectImg = null;
        target.selectVideo = null;
        target.editText = null;
        target.send = null;
        target.close = null;
        target.mTopicContainer = null;
        target.mTopicName = null;
        target.mFireSimpleDraweeView = null;
        target.mContentCount = null;
        target.voteButton = null;
        target.publishPoll = null;

        // The anonymous listeners capture the activity, so detaching them stops the views from
        // holding it.
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewTopicLayout.setOnClickListener(null);
        viewTopicLayout = null;

    }
}
