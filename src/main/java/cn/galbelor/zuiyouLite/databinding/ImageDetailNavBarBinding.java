/*
 * Binds the image-detail nav bar: a RelativeLayout toolbar with an avatar, nickname, back and more
 * buttons, a follow label, a delete control and a translation group, among other views. Both
 * inflate overloads go through bind. bind looks up eleven children by id and reuses the root as
 * recommandToolbar. It returns a binding only when all are found; otherwise it throws a
 * NullPointerException naming the first missing id. Unlike the screen bindings, the root here is a
 * RelativeLayout, so getRoot is typed accordingly.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.NickView;

import sg.selsavik.R;

public final class ImageDetailNavBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final TextView ct;

  @NonNull
  public final AppCompatImageView deleteMyPost;

  @NonNull
  public final AppCompatImageView dotBetweenCtMover;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final ImageView ivTrans;

  @NonNull
  public final LinearLayout llTrans;

  @NonNull
  public final NickView nick;

  /**
   * A public alias of rootView, produced by casting the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout recommandToolbar;

  @NonNull
  public final AppCompatTextView tvFollow;

  @NonNull
  public final TextView tvTrans;

  private ImageDetailNavBarBinding(@NonNull RelativeLayout rootView, @NonNull AvatarView avatar,
      @NonNull AppCompatImageView back, @NonNull TextView ct,
      @NonNull AppCompatImageView deleteMyPost, @NonNull AppCompatImageView dotBetweenCtMover,
      @NonNull AppCompatImageView ivMore, @NonNull ImageView ivTrans, @NonNull LinearLayout llTrans,
      @NonNull NickView nick, @NonNull RelativeLayout recommandToolbar,
      @NonNull AppCompatTextView tvFollow, @NonNull TextView tvTrans) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.back = back;
    this.ct = ct;
    this.deleteMyPost = deleteMyPost;
    this.dotBetweenCtMover = dotBetweenCtMover;
    this.ivMore = ivMore;
    this.ivTrans = ivTrans;
    this.llTrans = llTrans;
    this.nick = nick;
    this.recommandToolbar = recommandToolbar;
    this.tvFollow = tvFollow;
    this.tvTrans = tvTrans;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDetailNavBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot and supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDetailNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true, parent must be non-null for addView
    // to succeed.
    View root = inflater.inflate(R.layout.image_detail_nav_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDetailNavBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar;
      // findViewById searches rootView and all its descendants, so each id may sit at any depth
      // under the toolbar.
      AvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.back;
      // Here back must be an AppCompatImageView; a plain ImageView under this id would throw
      // ClassCastException at this assignment.
      AppCompatImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ct;
      TextView ct = rootView.findViewById(id);
      if (ct == null) {
        break missingId;
      }

      id = R.id.delete_my_post;
      AppCompatImageView deleteMyPost = rootView.findViewById(id);
      if (deleteMyPost == null) {
        break missingId;
      }

      id = R.id.dot_between_ct_mover;
      AppCompatImageView dotBetweenCtMover = rootView.findViewById(id);
      if (dotBetweenCtMover == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_trans;
      ImageView ivTrans = rootView.findViewById(id);
      if (ivTrans == null) {
        break missingId;
      }

      id = R.id.ll_trans;
      LinearLayout llTrans = rootView.findViewById(id);
      if (llTrans == null) {
        break missingId;
      }

      id = R.id.nick;
      NickView nick = rootView.findViewById(id);
      if (nick == null) {
        break missingId;
      }

      // The root is cast mid-sequence; a root that is not a RelativeLayout throws
      // ClassCastException here, and tv_follow and tv_trans are never looked up.
      RelativeLayout recommandToolbar = (RelativeLayout) rootView;

      id = R.id.tv_follow;
      AppCompatTextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_trans;
      TextView tvTrans = rootView.findViewById(id);
      if (tvTrans == null) {
        break missingId;
      }

      return new ImageDetailNavBarBinding((RelativeLayout) rootView, avatar, back, ct, deleteMyPost,
          dotBetweenCtMover, ivMore, ivTrans, llTrans, nick, recommandToolbar, tvFollow, tvTrans);
    }
    // For example, with only tv_follow missing, id holds R.id.tv_follow, and the message is
    // "Missing required view with ID: " plus that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
