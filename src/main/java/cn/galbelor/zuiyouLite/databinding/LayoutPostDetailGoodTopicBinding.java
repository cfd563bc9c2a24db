/*
 * Binds a layout that is inflated straight into a caller-given parent, so its views become the
 * parent's own children instead of sitting under a new root. inflate attaches them and then calls
 * bind on the parent, which makes the parent the root that getRoot returns. bind resolves the five
 * required children by ID and throws when any is absent.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class LayoutPostDetailGoodTopicBinding implements ViewBinding {
  /**
   * Holds the view passed to bind. After inflate this is the caller's parent, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final WebImageView cover;

  @NonNull
  public final AppCompatTextView fansCount;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final ImageView openBt;

  @NonNull
  public final AppCompatTextView postsCount;

  private LayoutPostDetailGoodTopicBinding(@NonNull View rootView, @NonNull WebImageView cover,
      @NonNull AppCompatTextView fansCount, @NonNull AppCompatTextView name,
      @NonNull ImageView openBt, @NonNull AppCompatTextView postsCount) {
    this.rootView = rootView;
    this.cover = cover;
    this.fansCount = fansCount;
    this.name = name;
    this.openBt = openBt;
    this.postsCount = postsCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostDetailGoodTopicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check is what stops a null
    // parent. It fails with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent. Calling this twice on one parent
    // adds a second set of children, and each lookup then returns whichever match it finds first.
    inflater.inflate(R.layout.layout_post_detail_good_topic, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPostDetailGoodTopicBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.cover;
      WebImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.fans_count;
      AppCompatTextView fansCount = ViewBindings.findChildViewById(rootView, id);
      if (fansCount == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.open_bt;
      ImageView openBt = ViewBindings.findChildViewById(rootView, id);
      if (openBt == null) {
        break missingId;
      }

      id = R.id.posts_count;
      AppCompatTextView postsCount = ViewBindings.findChildViewById(rootView, id);
      if (postsCount == null) {
        break missingId;
      }

      // No cast is made, so any View type is accepted as the root.
      return new LayoutPostDetailGoodTopicBinding(rootView, cover, fansCount, name, openBt,
          postsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
