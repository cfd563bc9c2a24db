/*
 * Binds the views of the dialog_pk_start layout to typed fields: a tab strip, three icon images, a
 * title, an entrance view and a ViewPager2. It also exposes the root both through getRoot and
 * through a public rootView field. inflate builds the tree and passes its root to bind. bind
 * resolves each child id in order and creates the holder only when all seven are present. The root
 * is cast to ConstraintLayout partway through the lookups rather than at the end.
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
import androidx.viewpager2.widget.ViewPager2;

import cn.galbelor.live.R;
import cn.galbelor.live.room.scene.pk.view.PKSystemEntranceView;

import com.google.android.material.tabs.TabLayout;

public final class DialogPkStartBinding implements ViewBinding {
  /**
   * getRoot returns this field. It holds the same object as the public rootView field, because
   * bind passes the one root view for both.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TabLayout ctlPkInvitation;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSetting;

  /**
   * A public alias of the root, so callers can reach it as a field. It is not a separate child
   * view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PKSystemEntranceView vPkSystemEntrance;

  @NonNull
  public final ViewPager2 vpPkInvitation;

  private DialogPkStartBinding(@NonNull ConstraintLayout root, @NonNull TabLayout ctlPkInvitation,
      @NonNull ImageView ivAbout, @NonNull ImageView ivSearch, @NonNull ImageView ivSetting,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvTitle,
      @NonNull PKSystemEntranceView vPkSystemEntrance, @NonNull ViewPager2 vpPkInvitation) {
    this.root = root;
    this.ctlPkInvitation = ctlPkInvitation;
    this.ivAbout = ivAbout;
    this.ivSearch = ivSearch;
    this.ivSetting = ivSetting;
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.vPkSystemEntrance = vPkSystemEntrance;
    this.vpPkInvitation = vpPkInvitation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPkStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root's LayoutParams match it. Attaching happens in the next
    // step.
    View root = inflater.inflate(R.layout.dialog_pk_start, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only after every lookup succeeds. Otherwise id keeps the first failing id in this
   * order, for example iv_search when ctl_pk_invitation and iv_about are found but iv_search is
   * not.
   */
  @NonNull
  public static DialogPkStartBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's id in "id".
    int id;
    missingId: {
      id = R.id.ctl_pk_invitation;
      TabLayout ctlPkInvitation = rootView.findViewById(id);
      if (ctlPkInvitation == null) {
        break missingId;
      }

      id = R.id.iv_about;
      ImageView ivAbout = rootView.findViewById(id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      // The cast runs mid-sequence. A root that is not a ConstraintLayout throws
      // ClassCastException here, before tv_title and the later ids are checked, even if one of
      // them is also missing.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_pk_system_entrance;
      PKSystemEntranceView vPkSystemEntrance = rootView.findViewById(id);
      if (vPkSystemEntrance == null) {
        break missingId;
      }

      id = R.id.vp_pk_invitation;
      ViewPager2 vpPkInvitation = rootView.findViewById(id);
      if (vpPkInvitation == null) {
        break missingId;
      }

      // The first and sixth arguments are the same root instance, cast to ConstraintLayout twice.
      return new DialogPkStartBinding((ConstraintLayout) rootView, ctlPkInvitation, ivAbout,
          ivSearch, ivSetting, rootView_, tvTitle, vPkSystemEntrance, vpPkInvitation);
    }
    // Turns the failing id into its package:id/name form, for example one ending in
    // id/vp_pk_invitation, and throws it in a NullPointerException instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
