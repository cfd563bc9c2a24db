/*
 * Binds the top part of a post item: a LinearLayout root holding a post content view, a topic text
 * view and a ViewStub. inflate creates the layout and passes it to bind, or bind is called on an
 * existing view. bind resolves the content view, casts the root, then resolves the topic view and
 * the stub, and throws naming the first id that is missing. The stub field keeps the reference
 * found at bind time.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.postlist.widget.PostContentView;

import sg.selsavik.R;

public final class LayoutPostItemTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PostContentView postViewHolderContentView;

  /**
   * The root itself, taken by a cast in bind rather than looked up by id.
   */
  @NonNull
  public final LinearLayout postViewHolderTop;

  @NonNull
  public final AppCompatTextView postViewHolderTopicView;

  @NonNull
  public final ViewStub topicMyPostStub;

  private LayoutPostItemTopBinding(@NonNull LinearLayout rootView,
      @NonNull PostContentView postViewHolderContentView,
      @NonNull LinearLayout postViewHolderTop,
      @NonNull AppCompatTextView postViewHolderTopicView, @NonNull ViewStub topicMyPostStub) {
    this.rootView = rootView;
    this.postViewHolderContentView = postViewHolderContentView;
    this.postViewHolderTop = postViewHolderTop;
    this.postViewHolderTopicView = postViewHolderTopicView;
    this.topicMyPostStub = topicMyPostStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostItemTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostItemTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens separately when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_post_item_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostItemTopBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup below leaves id naming that view and jumps past the return to the
    // throw.
    missingId: {
      id = R.id.post_view_holder_content_view;
      PostContentView postViewHolderContentView = ViewBindings.findChildViewById(rootView, id);
      if (postViewHolderContentView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, before the topic and
      // stub lookups run.
      LinearLayout postViewHolderTop = (LinearLayout) rootView;

      id = R.id.post_view_holder_topic_view;
      AppCompatTextView postViewHolderTopicView = ViewBindings.findChildViewById(rootView, id);
      if (postViewHolderTopicView == null) {
        break missingId;
      }

      id = R.id.topic_my_post_stub;
      ViewStub topicMyPostStub = ViewBindings.findChildViewById(rootView, id);
      if (topicMyPostStub == null) {
        break missingId;
      }

      return new LayoutPostItemTopBinding((LinearLayout) rootView, postViewHolderContentView,
          postViewHolderTop, postViewHolderTopicView, topicMyPostStub);
    }
    // Reached only through a break, so id is always assigned when its name is fetched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
