/*
 * Wraps the item_list_profile_operation layout, whose root is itself a ListProfileOperationView,
 * so the binding exposes that one view twice: through getRoot and as vProfileOperation. bind does
 * no child lookup; it only checks for null and casts.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.room.widget.ListProfileOperationView;

public final class ItemListProfileOperationBinding implements ViewBinding {
  @NonNull
  private final ListProfileOperationView rootView;

  @NonNull
  public final ListProfileOperationView vProfileOperation;

  private ItemListProfileOperationBinding(@NonNull ListProfileOperationView rootView,
      @NonNull ListProfileOperationView vProfileOperation) {
    this.rootView = rootView;
    this.vProfileOperation = vProfileOperation;
  }

  @Override
  @NonNull
  public ListProfileOperationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListProfileOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListProfileOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_profile_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListProfileOperationBinding bind(@NonNull View rootView) {
    // Without this check the cast would pass null through, and the binding would hold null in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ListProfileOperationView vProfileOperation = (ListProfileOperationView) rootView;

    // Both constructor arguments are the same object.
    return new ItemListProfileOperationBinding((ListProfileOperationView) rootView,
        vProfileOperation);
  }
}
