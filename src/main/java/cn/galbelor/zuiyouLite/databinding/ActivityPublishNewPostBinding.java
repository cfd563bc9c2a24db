/*
 * Binds the new-post publishing screen's layout: inflate builds
 * R.layout.activity_publish_new_post, attaches it to parent only on request, and hands the root to
 * bind. bind looks up seventeen child views by id in a fixed order, casts the root to
 * ConstraintLayout and passes all eighteen views to the private constructor. A layout missing any
 * id makes bind throw a NullPointerException naming that id rather than return a partial binding.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.postdetail.widget.TouchListenerLayout;
import cn.galbelor.zuiyouLite.ui.publish.PublishSelectMediaView;
import cn.galbelor.zuiyouLite.ui.publish.ScrollEditText;
import cn.galbelor.zuiyouLite.ui.publish.widget.LayoutPublishPoll;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;
public final class ActivityPublishNewPostBinding implements ViewBinding {
  /**
   * Root of the tree, private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addVoteBtn;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final AppCompatTextView contentCount;

  @NonNull
  public final SimpleDraweeView fireSimpleDraweeView;

  @NonNull
  public final LayoutPublishPoll publishPoll;

  @NonNull
  public final FrameLayout publishPostClose;

  @NonNull
  public final ScrollEditText publishPostEdit;

  @NonNull
  public final PublishSelectMediaView publishPostLocalMedia;

  @NonNull
  public final TextView publishPostSend;

  @NonNull
  public final TouchListenerLayout publishPostTouchView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final ImageView selectVideo;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final RelativeLayout topicContainer;

  @NonNull
  public final LinearLayout topicLinearLayout;

  @NonNull
  public final AppCompatTextView topicName;

  /**
   * Only bind calls this; parameters follow the same order as the lookups in bind, and each is
   * stored in its matching field.
   */
  private ActivityPublishNewPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addVoteBtn, @NonNull LinearLayout bottomBar,
      @NonNull AppCompatTextView contentCount, @NonNull SimpleDraweeView fireSimpleDraweeView,
      @NonNull LayoutPublishPoll publishPoll, @NonNull FrameLayout publishPostClose,
      @NonNull ScrollEditText publishPostEdit, @NonNull PublishSelectMediaView publishPostLocalMedia,
      @NonNull TextView publishPostSend, @NonNull TouchListenerLayout publishPostTouchView,
      @NonNull ScrollView scrollView, @NonNull ImageView selectImg, @NonNull ImageView selectVideo,
      @NonNull FrameLayout topBar, @NonNull RelativeLayout topicContainer,
      @NonNull LinearLayout topicLinearLayout, @NonNull AppCompatTextView topicName) {
    this.rootView = rootView;
    this.addVoteBtn = addVoteBtn;
    this.bottomBar = bottomBar;
    this.contentCount = contentCount;
    this.fireSimpleDraweeView = fireSimpleDraweeView;
    this.publishPoll = publishPoll;
    this.publishPostClose = publishPostClose;
    this.publishPostEdit = publishPostEdit;
    this.publishPostLocalMedia = publishPostLocalMedia;
    this.publishPostSend = publishPostSend;
    this.publishPostTouchView = publishPostTouchView;
    this.scrollView = scrollView;
    this.selectImg = selectImg;
    this.selectVideo = selectVideo;
    this.topBar = topBar;
    this.topicContainer = topicContainer;
    this.topicLinearLayout = topicLinearLayout;
    this.topicName = topicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not built for any container and the
   * result is not attached.
   */
  @NonNull
  public static ActivityPublishNewPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishNewPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root instead of parent, which bind needs, while
    // passing parent still lets it build matching layout params. With attachToParent true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_publish_new_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry these ids; the root itself is only cast, so a root
   * that is not a ConstraintLayout throws ClassCastException after all seventeen lookups pass.
   */
  @NonNull
  public static ActivityPublishNewPostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id it is about to check before looking it up, so on break id holds
    // exactly the one that failed. For example, if publish_poll is absent, add_vote_btn through
    // fire_simpleDraweeView succeed, id is left at publish_poll, and the later ids are never
    // checked.
    missingId: {
      id = R.id.add_vote_btn;
      // findChildViewById is generic, so the found view is cast to the declared type on
      // assignment; a view of another class under this id throws ClassCastException instead of
      // taking the missing-id path.
      ImageView addVoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (addVoteBtn == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.content_count;
      AppCompatTextView contentCount = ViewBindings.findChildViewById(rootView, id);
      if (contentCount == null) {
        break missingId;
      }

      id = R.id.fire_simpleDraweeView;
      SimpleDraweeView fireSimpleDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (fireSimpleDraweeView == null) {
        break missingId;
      }

      id = R.id.publish_poll;
      LayoutPublishPoll publishPoll = ViewBindings.findChildViewById(rootView, id);
      if (publishPoll == null) {
        break missingId;
      }

      id = R.id.publish_post_close;
      FrameLayout publishPostClose = ViewBindings.findChildViewById(rootView, id);
      if (publishPostClose == null) {
        break missingId;
      }

      id = R.id.publish_post_edit;
      ScrollEditText publishPostEdit = ViewBindings.findChildViewById(rootView, id);
      if (publishPostEdit == null) {
        break missingId;
      }

      id = R.id.publish_post_local_media;
      PublishSelectMediaView publishPostLocalMedia = ViewBindings.findChildViewById(rootView, id);
      if (publishPostLocalMedia == null) {
        break missingId;
      }

      id = R.id.publish_post_send;
      TextView publishPostSend = ViewBindings.findChildViewById(rootView, id);
      if (publishPostSend == null) {
        break missingId;
      }

      id = R.id.publish_post_touch_view;
      TouchListenerLayout publishPostTouchView = ViewBindings.findChildViewById(rootView, id);
      if (publishPostTouchView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.select_img;
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.select_video;
      ImageView selectVideo = ViewBindings.findChildViewById(rootView, id);
      if (selectVideo == null) {
        break missingId;
      }

      id = R.id.top_bar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.topic_container;
      RelativeLayout topicContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicContainer == null) {
        break missingId;
      }

      id = R.id.topic_linearLayout;
      LinearLayout topicLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicLinearLayout == null) {
        break missingId;
      }

      id = R.id.topic_name;
      AppCompatTextView topicName = ViewBindings.findChildViewById(rootView, id);
      if (topicName == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view.
      return new ActivityPublishNewPostBinding((ConstraintLayout) rootView, addVoteBtn, bottomBar,
          contentCount, fireSimpleDraweeView, publishPoll, publishPostClose, publishPostEdit,
          publishPostLocalMedia, publishPostSend, publishPostTouchView, scrollView, selectImg,
          selectVideo, topBar, topicContainer, topicLinearLayout, topicName);
    }
    // getResourceName gives the full name, package:id/entry, so the message pinpoints the id even
    // though the failure is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
