/*
 * Binds the dialog_live_game_rule layout: a close icon, three text views and the ConstraintLayout
 * root. The root is exposed twice, through getRoot and through rvLiveContextMenu, which bind fills
 * with the same cast root object. bind checks ivClose, tvGotIt, tvMessage and tvTitle in that
 * order and throws on the first missing one.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class DialogLiveGameRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout rvLiveContextMenu;

  @NonNull
  public final TextView tvGotIt;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogLiveGameRuleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout rvLiveContextMenu, @NonNull TextView tvGotIt,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvLiveContextMenu = rvLiveContextMenu;
    this.tvGotIt = tvGotIt;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveGameRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveGameRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Both inflate overloads reach this line. The single-argument one passes a null parent, which
    // works only because attachToParent is then false.
    View root = inflater.inflate(R.layout.dialog_live_game_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveGameRuleBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // No lookup happens for this field, so id still holds R.id.iv_close here. A failed cast
      // throws ClassCastException and never reaches the missing-id message.
      ConstraintLayout rvLiveContextMenu = (ConstraintLayout) rootView;

      id = R.id.tv_got_it;
      TextView tvGotIt = rootView.findViewById(id);
      if (tvGotIt == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogLiveGameRuleBinding((ConstraintLayout) rootView, ivClose, rvLiveContextMenu,
          tvGotIt, tvMessage, tvTitle);
    }
    // Reached only through a break, so id names the view whose lookup just returned null. For
    // example, it is R.id.tv_message when the close icon and got-it text exist but the message
    // does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
