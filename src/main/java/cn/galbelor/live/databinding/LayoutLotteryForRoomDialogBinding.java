/*
 * Wraps a layout whose ConstraintLayout root holds a close image, a text view, an app
 * RoundTextView and a Fresco SimpleDraweeView. Inflation and binding follow one path: inflate
 * produces a detached root, optionally adds it to a parent, then calls bind. bind looks up the
 * four ids in order and throws if any is missing.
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
import cn.galbelor.live.ui.views.RoundTextView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class LayoutLotteryForRoomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  /**
   * bind assigns the looked-up view to the RoundTextView type. The layout must therefore use that
   * class for tvGo, or binding fails with a ClassCastException.
   */
  @NonNull
  public final RoundTextView tvGo;

  @NonNull
  public final SimpleDraweeView vBg;

  private LayoutLotteryForRoomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvContent, @NonNull RoundTextView tvGo,
      @NonNull SimpleDraweeView vBg) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvGo = tvGo;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLotteryForRoomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_* attributes unresolved and the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLotteryForRoomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Any attaching is done by addView, so parent has to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_lottery_for_room_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLotteryForRoomDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // If ivClose and tvContent resolve but tvGo does not, id holds R.id.tvGo and the exception
      // names it. vBg is never looked up.
      id = R.id.tvGo;
      RoundTextView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.vBg;
      SimpleDraweeView vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new LayoutLotteryForRoomDialogBinding((ConstraintLayout) rootView, ivClose, tvContent,
          tvGo, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
