/*
 * Binds the view_upload layout, whose views are inflated directly into a required parent that then
 * acts as the binding's root. bind looks up three children under the given root in a fixed order
 * (upload_fold, upload_fold_number, upload_list_layout) and throws a NullPointerException naming
 * the first id it cannot find. The root is kept as a plain View, so no cast is involved.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class ViewUploadBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView uploadFold;

  @NonNull
  public final TextView uploadFoldNumber;

  @NonNull
  public final LinearLayout uploadListLayout;

  private ViewUploadBinding(@NonNull View rootView, @NonNull ImageView uploadFold,
      @NonNull TextView uploadFoldNumber, @NonNull LinearLayout uploadListLayout) {
    this.rootView = rootView;
    this.uploadFold = uploadFold;
    this.uploadFoldNumber = uploadFoldNumber;
    this.uploadListLayout = uploadListLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUploadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag adds the layout's views to parent, so parent is
    // the tree passed to bind.
    inflater.inflate(R.layout.view_upload, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewUploadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.upload_fold;
      ImageView uploadFold = ViewBindings.findChildViewById(rootView, id);
      if (uploadFold == null) {
        break missingId;
      }

      id = R.id.upload_fold_number;
      TextView uploadFoldNumber = ViewBindings.findChildViewById(rootView, id);
      if (uploadFoldNumber == null) {
        break missingId;
      }

      id = R.id.upload_list_layout;
      LinearLayout uploadListLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadListLayout == null) {
        break missingId;
      }

      // Reached only after all three lookups have found a view.
      return new ViewUploadBinding(rootView, uploadFold, uploadFoldNumber, uploadListLayout);
    }
    // For example, if upload_fold and upload_fold_number resolve but upload_list_layout does not,
    // id holds upload_list_layout's id and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
