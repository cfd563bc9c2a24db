/*
 * Binds the comment bottom bar layout to typed view references. inflate adds the layout's views
 * straight into a parent supplied by the caller, then passes that parent to bind. bind looks up
 * fourteen child views by id and stores them in final fields. Because the root is the caller's
 * parent, getRoot returns that container rather than a view created by the layout. Instances come
 * only from bind, so a returned binding never holds a null view.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.zuiyouLite.ui.postlist.widget.PostDownloadBtnProgressView;
import cn.galbelor.zuiyouLite.widget.like.PostLikeView;
import cn.galbelor.zuiyouLite.widget.publisher.PostDetailCommentApproveView;
import cn.galbelor.zuiyouLite.widget.publisher.ReplaySomeoneTipView;

import com.vanniktech.emoji.EmojiTextView;

import sg.selsavik.R;

public final class LayoutCommentBottomBinding implements ViewBinding {
  /**
   * Holds the view that bind searched; after inflate this is the caller's parent. It is typed as a
   * plain View because bind accepts any view as the search root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final PostDetailCommentApproveView approve;

  @NonNull
  public final AppCompatImageView atBottomNew;

  @NonNull
  public final AppCompatImageView collect;

  @NonNull
  public final PostDownloadBtnProgressView download;

  @NonNull
  public final AppCompatImageView emojiBottom;

  @NonNull
  public final PostLikeView likeView;

  @NonNull
  public final LinearLayout llCommentNew;

  @NonNull
  public final RelativeLayout publisherBottomEdit;

  @NonNull
  public final EmojiTextView publisherBottomText;

  @NonNull
  public final EmojiTextView publisherBottomTextNew;

  @NonNull
  public final ReplaySomeoneTipView replaySomeoneTipViewFake;

  @NonNull
  public final RelativeLayout rlCommentNewFake;

  @NonNull
  public final RelativeLayout rlCommentOld;

  @NonNull
  public final AppCompatImageView sendBottom;

  /**
   * Private so that bind is the only way to build an instance; it stores each view as given and
   * relies on bind having already rejected nulls.
   */
  private LayoutCommentBottomBinding(@NonNull View rootView,
      @NonNull PostDetailCommentApproveView approve, @NonNull AppCompatImageView atBottomNew,
      @NonNull AppCompatImageView collect, @NonNull PostDownloadBtnProgressView download,
      @NonNull AppCompatImageView emojiBottom, @NonNull PostLikeView likeView,
      @NonNull LinearLayout llCommentNew, @NonNull RelativeLayout publisherBottomEdit,
      @NonNull EmojiTextView publisherBottomText, @NonNull EmojiTextView publisherBottomTextNew,
      @NonNull ReplaySomeoneTipView replaySomeoneTipViewFake,
      @NonNull RelativeLayout rlCommentNewFake, @NonNull RelativeLayout rlCommentOld,
      @NonNull AppCompatImageView sendBottom) {
    this.rootView = rootView;
    this.approve = approve;
    this.atBottomNew = atBottomNew;
    this.collect = collect;
    this.download = download;
    this.emojiBottom = emojiBottom;
    this.likeView = likeView;
    this.llCommentNew = llCommentNew;
    this.publisherBottomEdit = publisherBottomEdit;
    this.publisherBottomText = publisherBottomText;
    this.publisherBottomTextNew = publisherBottomTextNew;
    this.replaySomeoneTipViewFake = replaySomeoneTipViewFake;
    this.rlCommentNewFake = rlCommentNewFake;
    this.rlCommentOld = rlCommentOld;
    this.sendBottom = sendBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail here with the message "parent", not inside the
    // inflater. A parent is required because the layout is both attached to it and bound through
    // it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, so its
    // result is not needed and bind is called on parent directly.
    inflater.inflate(R.layout.layout_comment_bottom, parent);
    return bind(parent);
  }

  /**
   * Checks the ids in a fixed order and stops at the first one missing, so only that id is
   * reported. For example, if both collect and send_bottom are absent, the message names collect
   * because it is checked third.
   */
  @NonNull
  public static LayoutCommentBottomBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.approve;
      PostDetailCommentApproveView approve = rootView.findViewById(id);
      if (approve == null) {
        break missingId;
      }

      id = R.id.at_bottom_new;
      AppCompatImageView atBottomNew = rootView.findViewById(id);
      if (atBottomNew == null) {
        break missingId;
      }

      id = R.id.collect;
      AppCompatImageView collect = rootView.findViewById(id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.download;
      PostDownloadBtnProgressView download = rootView.findViewById(id);
      if (download == null) {
        break missingId;
      }

      id = R.id.emoji_bottom;
      AppCompatImageView emojiBottom = rootView.findViewById(id);
      if (emojiBottom == null) {
        break missingId;
      }

      id = R.id.like_view;
      PostLikeView likeView = rootView.findViewById(id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.ll_comment_new;
      LinearLayout llCommentNew = rootView.findViewById(id);
      if (llCommentNew == null) {
        break missingId;
      }

      id = R.id.publisher_bottom_edit;
      RelativeLayout publisherBottomEdit = rootView.findViewById(id);
      if (publisherBottomEdit == null) {
        break missingId;
      }

      id = R.id.publisher_bottom_text;
      EmojiTextView publisherBottomText = rootView.findViewById(id);
      if (publisherBottomText == null) {
        break missingId;
      }

      id = R.id.publisher_bottom_text_new;
      EmojiTextView publisherBottomTextNew = rootView.findViewById(id);
      if (publisherBottomTextNew == null) {
        break missingId;
      }

      id = R.id.replay_someone_tip_view_fake;
      ReplaySomeoneTipView replaySomeoneTipViewFake = rootView.findViewById(id);
      if (replaySomeoneTipViewFake == null) {
        break missingId;
      }

      id = R.id.rl_comment_new_fake;
      RelativeLayout rlCommentNewFake = rootView.findViewById(id);
      if (rlCommentNewFake == null) {
        break missingId;
      }

      id = R.id.rl_comment_old;
      RelativeLayout rlCommentOld = rootView.findViewById(id);
      if (rlCommentOld == null) {
        break missingId;
      }

      id = R.id.send_bottom;
      AppCompatImageView sendBottom = rootView.findViewById(id);
      if (sendBottom == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view.
      return new LayoutCommentBottomBinding(rootView, approve, atBottomNew, collect, download,
          emojiBottom, likeView, llCommentNew, publisherBottomEdit, publisherBottomText,
          publisherBottomTextNew, replaySomeoneTipViewFake, rlCommentNewFake, rlCommentOld,
          sendBottom);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
