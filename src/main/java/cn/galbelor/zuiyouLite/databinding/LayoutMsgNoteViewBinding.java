/*
 * Binds the layout_msg_note_view layout, whose FrameLayout root is also exposed as msgNoteRoot,
 * plus one required text child; inflate creates the tree and bind checks it before building the
 * binding.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutMsgNoteViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView msgNoteContent;

  @NonNull
  public final FrameLayout msgNoteRoot;

  private LayoutMsgNoteViewBinding(@NonNull FrameLayout rootView, @NonNull TextView msgNoteContent,
      @NonNull FrameLayout msgNoteRoot) {
    this.rootView = rootView;
    this.msgNoteContent = msgNoteContent;
    this.msgNoteRoot = msgNoteRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgNoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgNoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout parameters without adding
    // the view twice; addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_msg_note_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgNoteViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.msg_note_content;
      TextView msgNoteContent = ViewBindings.findChildViewById(rootView, id);
      if (msgNoteContent == null) {
        break missingId;
      }

      // The root is the note root itself, so no lookup is done and no id can be missing for it; a
      // root that is not a FrameLayout fails the cast.
      FrameLayout msgNoteRoot = (FrameLayout) rootView;

      return new LayoutMsgNoteViewBinding((FrameLayout) rootView, msgNoteContent, msgNoteRoot);
    }
    // Reached only when msg_note_content was not found, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
