/*
 * Binds the live room share sheet layout, a FrameLayout holding six text views used as a cancel
 * action and share targets, to typed fields. The inflate overloads build the root and hand it to
 * bind. bind resolves each text view by ID in a set order and builds the binding only if all six
 * are present. Otherwise it throws a NullPointerException naming the first ID that could not be
 * found.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class LayoutLiveRoomShareBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to FrameLayout, so that view must be the
   * layout's root container.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvShareFriends;

  @NonNull
  public final TextView tvShareQq;

  @NonNull
  public final TextView tvShareQqkj;

  @NonNull
  public final TextView tvShareUrl;

  @NonNull
  public final TextView tvShareWechat;

  private LayoutLiveRoomShareBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvShareFriends, @NonNull TextView tvShareQq, @NonNull TextView tvShareQqkj,
      @NonNull TextView tvShareUrl, @NonNull TextView tvShareWechat) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvShareFriends = tvShareFriends;
    this.tvShareQq = tvShareQq;
    this.tvShareQqkj = tvShareQqkj;
    this.tvShareUrl = tvShareUrl;
    this.tvShareWechat = tvShareWechat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the root unattached while still taking layout params from parent.
    // addView below attaches it only on request, so parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_live_room_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomShareBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can report which of the six IDs was absent.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_share_friends;
      TextView tvShareFriends = rootView.findViewById(id);
      if (tvShareFriends == null) {
        break missingId;
      }

      id = R.id.tv_share_qq;
      TextView tvShareQq = rootView.findViewById(id);
      if (tvShareQq == null) {
        break missingId;
      }

      id = R.id.tv_share_qqkj;
      TextView tvShareQqkj = rootView.findViewById(id);
      if (tvShareQqkj == null) {
        break missingId;
      }

      id = R.id.tv_share_url;
      TextView tvShareUrl = rootView.findViewById(id);
      if (tvShareUrl == null) {
        break missingId;
      }

      id = R.id.tv_share_wechat;
      TextView tvShareWechat = rootView.findViewById(id);
      if (tvShareWechat == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views. The cast of the root throws
      // ClassCastException if it is not a FrameLayout.
      return new LayoutLiveRoomShareBinding((FrameLayout) rootView, tvCancel, tvShareFriends,
          tvShareQq, tvShareQqkj, tvShareUrl, tvShareWechat);
    }
    // Only the first missing ID is reported. For example, with tv_share_qq and tv_share_url both
    // absent, the message names tv_share_qq, since lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
