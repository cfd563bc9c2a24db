/*
 * Gives typed access to the dialog_sheet layout: a FrameLayout root with a title text view, a
 * LinearLayout for actions and a plain line view. inflate builds the tree and calls bind. bind
 * resolves the three children in order and throws as soon as one is absent. A binding that bind
 * returns therefore never has a null field.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class DialogSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgActionContainer;

  @NonNull
  public final View viewBlueLine;

  private DialogSheetBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle,
      @NonNull LinearLayout vgActionContainer, @NonNull View viewBlueLine) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.vgActionContainer = vgActionContainer;
    this.viewBlueLine = viewBlueLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sheet, parent, false);
    // Attaching is done here rather than by the inflater; with attachToParent true the parent must
    // be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is recorded before each search so the error after the block can name whichever lookup
      // failed.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgActionContainer;
      LinearLayout vgActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgActionContainer == null) {
        break missingId;
      }

      id = R.id.viewBlueLine;
      View viewBlueLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBlueLine == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all three lookups succeed, so a root of
      // another type gets through the searches and then fails with ClassCastException.
      return new DialogSheetBinding((FrameLayout) rootView, tvTitle, vgActionContainer,
          viewBlueLine);
    }
    // Example: if tvTitle and vgActionContainer are found but viewBlueLine is not, id holds
    // R.id.viewBlueLine and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
