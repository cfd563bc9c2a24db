/*
 * Binds the item_post_draft layout to typed fields: a LinearLayout root carrying a draft icon, a
 * cancel image, a progress section with a HorizontalProgressView and description text, a retry
 * section and a loading-cancel label. inflate creates the view tree and hands it to bind, which
 * resolves seven children by id in field-name order. bind stops at the first missing child with a
 * NullPointerException naming its id. draftItemLayout is the one field not found by id: bind takes
 * it from the root, so it and getRoot() return the same object.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.HorizontalProgressView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;
public final class ItemPostDraftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView draftCancel;

  @NonNull
  public final WebImageView draftIcon;

  /**
   * Same object as rootView and getRoot(), so changes made through this field affect the whole
   * item.
   */
  @NonNull
  public final LinearLayout draftItemLayout;

  @NonNull
  public final LinearLayout draftProgressLayout;

  @NonNull
  public final LinearLayout draftRetryLayout;

  @NonNull
  public final TextView loadingCancel;

  @NonNull
  public final HorizontalProgressView processView;

  @NonNull
  public final TextView progressDesc;

  private ItemPostDraftBinding(@NonNull LinearLayout rootView, @NonNull ImageView draftCancel,
      @NonNull WebImageView draftIcon, @NonNull LinearLayout draftItemLayout,
      @NonNull LinearLayout draftProgressLayout, @NonNull LinearLayout draftRetryLayout,
      @NonNull TextView loadingCancel, @NonNull HorizontalProgressView processView,
      @NonNull TextView progressDesc) {
    this.rootView = rootView;
    this.draftCancel = draftCancel;
    this.draftIcon = draftIcon;
    this.draftItemLayout = draftItemLayout;
    this.draftProgressLayout = draftProgressLayout;
    this.draftRetryLayout = draftRetryLayout;
    this.loadingCancel = loadingCancel;
    this.processView = processView;
    this.progressDesc = progressDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here; attaching is left to the next step,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_post_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostDraftBinding bind(@NonNull View rootView) {
    // Holds the id being resolved; a break leaves it on the failed one, so if
    // draft_progress_layout and progressDesc are both absent the message names
    // draft_progress_layout.
    int id;
    missingId: {
      id = R.id.draft_cancel;
      ImageView draftCancel = ViewBindings.findChildViewById(rootView, id);
      if (draftCancel == null) {
        break missingId;
      }

      id = R.id.draft_icon;
      WebImageView draftIcon = ViewBindings.findChildViewById(rootView, id);
      if (draftIcon == null) {
        break missingId;
      }

      // The root view itself is the item layout.
      LinearLayout draftItemLayout = (LinearLayout) rootView;

      // draftItemLayout needs no null check because the root is already in hand; this and the
      // following searches look among the root's descendants.
      id = R.id.draft_progress_layout;
      LinearLayout draftProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (draftProgressLayout == null) {
        break missingId;
      }

      id = R.id.draft_retry_layout;
      LinearLayout draftRetryLayout = ViewBindings.findChildViewById(rootView, id);
      if (draftRetryLayout == null) {
        break missingId;
      }

      id = R.id.loading_cancel;
      TextView loadingCancel = ViewBindings.findChildViewById(rootView, id);
      if (loadingCancel == null) {
        break missingId;
      }

      id = R.id.processView;
      HorizontalProgressView processView = ViewBindings.findChildViewById(rootView, id);
      if (processView == null) {
        break missingId;
      }

      id = R.id.progressDesc;
      TextView progressDesc = ViewBindings.findChildViewById(rootView, id);
      if (progressDesc == null) {
        break missingId;
      }

      // A root that is not a LinearLayout has already failed at the earlier cast, so this cast
      // yields the same reference as draftItemLayout.
      return new ItemPostDraftBinding((LinearLayout) rootView, draftCancel, draftIcon,
          draftItemLayout, draftProgressLayout, draftRetryLayout, loadingCancel, processView,
          progressDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
