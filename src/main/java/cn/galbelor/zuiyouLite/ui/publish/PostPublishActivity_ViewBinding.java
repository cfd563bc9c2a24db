package cn.galbelor.zuiyouLite.ui.publish;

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
import app.ui.ViewFinder;

import cn.galbelor.zuiyouLite.ui.postdetail.widget.TouchListenerLayout;
import cn.galbelor.zuiyouLite.ui.publish.widget.LayoutPublishPoll;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

/**
 * Connects the publish screen's views to fields on the activity and wires its two click targets.
 * unbind() reverses this, and can run only once per instance.
 */
public class PostPublishActivity_ViewBinding implements Unbinder {

    public PostPublishActivity target;

    /**
     * The click targets are also kept here so unbind() can remove their listeners after the
     * target's fields are cleared.
     */
    public View viewClose;
    public View viewTopicLayout;

    @UiThread
    public PostPublishActivity_ViewBinding(final PostPublishActivity target, View source) {
        this.target = target;


        target.touchListenerLayout =
                ViewFinder.findRequiredViewAsType(
                        source,
                        R.ResIds.publish_post_touch_view,
                        "field 'touchListenerLayout'",
                        TouchListenerLayout.class);
        target.localMediaView =
                ViewFinder.findRequiredViewAsType(
                        source,
                        R.ResIds.publish_post_local_media,
                        "field 'localMediaView'",
                        PublishSelectMediaView.class);
        target.selectImg =
                ViewFinder.findRequiredViewAsType(source, R.ResIds.select_img, "field 'selectImg'", ImageView.class);
        target.selectVideo =
                ViewFinder.findRequiredViewAsType(source, R.ResIds.select_video, "field 'selectVideo'", ImageView.class);
        target.editText =
                ViewFinder.findRequiredViewAsType(source, R.ResIds.publish_post_edit, "field 'editText'", EditText.class);
        target.send =
                ViewFinder.findRequiredViewAsType(source, R.ResIds.publish_post_send, "field 'send'", TextView.class);
        View view;
        // The close view is both a field and a click target, so it is stored on the target and in
        // viewClose.
        view = ViewFinder.findRequiredView(source, R.ResIds.publish_post_close, "field 'close' and method 'onClick'");
        target.close = view;
        viewClose = view;
        // Both click targets call the same target.onClick(v), so the handler has to tell them
        // apart by the view passed in.
        view.setOnClickListener(
                new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        target.onClick(v);
                    }
                });
        target.mTopicContainer =
                ViewFinder.findRequiredViewAsType(source, R.ResIds.topic_container, "field 'mTopicContainer'", RelativeLayout.class);
        target.mTopicName =
                ViewFinder.findRequiredViewAsType(source, R.ResIds.topic_name, "field 'mTopicName'", AppCompatTextView.class);
        target.mFireSimpleDraweeView =
                ViewFinder.findRequiredViewAsType(
                        source,
                        R.ResIds.fire_simpleDraweeView,
                        "field 'mFireSimpleDraweeView'",
                        SimpleDraweeView.class);
        target.mContentCount =
                ViewFinder.findRequiredViewAsType(
                        source, R.ResIds.content_count, "field 'mContentCount'", AppCompatTextView.class);
        target.voteButton =
                ViewFinder.findRequiredViewAsType(source, R.ResIds.add_vote_btn, "field 'voteButton'", ImageView.class);
        target.publishPoll =
                ViewFinder.findRequiredViewAsType(source, R.ResIds.publish_poll, "field 'publishPoll'", LayoutPublishPoll.class);
        // The topic layout has only a click handler and no field on the target. viewTopicLayout is
        // its only reference for unbind().
        view = ViewFinder.findRequiredView(source, R.ResIds.topic_linearLayout, "method 'onClick'");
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
        PostPublishActivity target = this.target;
        // A second unbind() fails here, because this.target is cleared just below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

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

        // The anonymous listeners capture the activity, so they are detached before the view
        // references are dropped.
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewTopicLayout.setOnClickListener(null);
        viewTopicLayout = null;

    }
}
