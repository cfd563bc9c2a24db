/*
 * Binds the pop_chat_tips layout: a LinearLayout root with two LinearLayout children, add_block
 * and report. The inflate overloads build the tree and pass it to bind. bind looks up both
 * children and uses the root itself as alertDlgRoot. Any missing child ends bind with a
 * NullPointerException naming that id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class PopChatTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addBlock;

  /**
   * Same object as rootView, since bind casts the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout alertDlgRoot;

  @NonNull
  public final LinearLayout report;

  private PopChatTipsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addBlock,
      @NonNull LinearLayout alertDlgRoot, @NonNull LinearLayout report) {
    this.rootView = rootView;
    this.addBlock = addBlock;
    this.alertDlgRoot = alertDlgRoot;
    this.report = report;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopChatTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopChatTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, which must be non-null if attachToParent is true, is joined
    // by addView below.
    View root = inflater.inflate(R.layout.pop_chat_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopChatTipsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.add_block;
      LinearLayout addBlock = ViewBindings.findChildViewById(rootView, id);
      if (addBlock == null) {
        break missingId;
      }

      // The root is cast between the two lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after add_block was found. id is not changed here, so a later miss
      // still names report.
      LinearLayout alertDlgRoot = (LinearLayout) rootView;

      id = R.id.report;
      LinearLayout report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      // Receives the root twice, as rootView and as alertDlgRoot.
      return new PopChatTipsBinding((LinearLayout) rootView, addBlock, alertDlgRoot, report);
    }
    // Names add_block or report, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
