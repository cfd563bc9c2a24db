/*
 * Binds the web view tips layout and exposes cancel and save text views, a content LinearLayout
 * and the root FrameLayout. inflate loads fragment_webview_tips and calls bind, which looks up
 * cancel, content and save in that order and throws a NullPointerException naming the first
 * missing id. The container field is not looked up; it is set to the root itself.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class FragmentWebviewTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  /**
   * Same object as getRoot(), so it always exists once bind succeeds and can never cause a
   * missing-id error.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatTextView save;

  private FragmentWebviewTipsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView cancel, @NonNull FrameLayout container,
      @NonNull LinearLayout content, @NonNull AppCompatTextView save) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.container = container;
    this.content = content;
    this.save = save;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_webview_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewTipsBinding bind(@NonNull View rootView) {
    int id;
    // Only cancel, content and save can break out of this block; id holds whichever of them failed
    // first.
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The root view itself serves as the container
      FrameLayout container = (FrameLayout) rootView;

      // id still equals R.id.cancel at this point; it is reassigned here before the next lookup so
      // that an error names content rather than cancel.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container, so both fields refer to
      // the same FrameLayout.
      return new FragmentWebviewTipsBinding((FrameLayout) rootView, cancel, container, content,
          save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
