/*
 * Binds the dialog_select_age_ex layout, whose RelativeLayout root contains four age buttons, a
 * LinearLayout panel, a back text, a description, an image and a title. inflate creates the tree
 * and bind resolves the nine children by id in declaration order, reusing the root as container.
 * The binding is returned only when every lookup succeeds; otherwise a NullPointerException names
 * the first missing id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class DialogSelectAgeExBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button age17;

  @NonNull
  public final Button age23;

  @NonNull
  public final Button age30;

  @NonNull
  public final Button age30More;

  @NonNull
  public final LinearLayout agePannel1;

  @NonNull
  public final AppCompatTextView back;

  /**
   * The root RelativeLayout itself, assigned by a cast in bind rather than found by id, so it is
   * the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView des;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final TextView title;

  /**
   * The eleven views arrive from bind already non-null; the constructor only stores them.
   */
  private DialogSelectAgeExBinding(@NonNull RelativeLayout rootView, @NonNull Button age17,
      @NonNull Button age23, @NonNull Button age30, @NonNull Button age30More,
      @NonNull LinearLayout agePannel1, @NonNull AppCompatTextView back,
      @NonNull RelativeLayout container, @NonNull TextView des, @NonNull AppCompatImageView img,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.age17 = age17;
    this.age23 = age23;
    this.age30 = age30;
    this.age30More = age30More;
    this.agePannel1 = agePannel1;
    this.back = back;
    this.container = container;
    this.des = des;
    this.img = img;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectAgeExBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching gives the root proper layout params; attachToParent
   * true then adds it and requires a non-null parent.
   */
  @NonNull
  public static DialogSelectAgeExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_age_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectAgeExBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    // The nine lookups run top to bottom; for example, if age_30 and title are both absent, the
    // break at age_30 fires first and only age_30 is reported.
    missingId: {
      id = R.id.age_17;
      Button age17 = ViewBindings.findChildViewById(rootView, id);
      if (age17 == null) {
        break missingId;
      }

      id = R.id.age_23;
      Button age23 = ViewBindings.findChildViewById(rootView, id);
      if (age23 == null) {
        break missingId;
      }

      id = R.id.age_30;
      Button age30 = ViewBindings.findChildViewById(rootView, id);
      if (age30 == null) {
        break missingId;
      }

      id = R.id.age_30_more;
      Button age30More = ViewBindings.findChildViewById(rootView, id);
      if (age30More == null) {
        break missingId;
      }

      id = R.id.age_pannel_1;
      LinearLayout agePannel1 = ViewBindings.findChildViewById(rootView, id);
      if (agePannel1 == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatTextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Taking the root as container needs no lookup and cannot fail the null check, though a root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All nine children were found, so every field of the new binding is non-null.
      return new DialogSelectAgeExBinding((RelativeLayout) rootView, age17, age23, age30,
          age30More, agePannel1, back, container, des, img, title);
    }
    // Resolves the id left by the break into its resource name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
