/*
 * Binds the views of the comment-editing layout to typed final fields, so callers reach them
 * without their own findViewById calls. Callers get an instance from inflate, which inflates
 * R.layout.layout_comment_edit and hands the result to bind. They can also call bind directly on a
 * view already inflated from that layout. bind looks up every required child by id in a fixed
 * order and builds the binding only once all of them are found; the first missing id ends the
 * lookup with a NullPointerException that names it. The LinearLayout root is stored twice, as the
 * private root returned by getRoot and as the public commentEditRoot field.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.listener.FrameListenerLayout;
import cn.galbelor.zuiyouLite.widget.publisher.PostCommentEditText;
import cn.galbelor.zuiyouLite.widget.publisher.QuickReplayView;
import cn.galbelor.zuiyouLite.widget.publisher.ReplaySomeoneTipView;

import androidx.viewpager2.widget.ViewPager2;

import sg.selsavik.R;

/**
 * All fields are final and set once in the private constructor, so a binding keeps pointing at the
 * view tree it was built from; binding a different tree needs a new bind call.
 */
public final class LayoutCommentEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout btnCollect;

  @NonNull
  public final ConstraintLayout btnEmoji;

  @NonNull
  public final ConstraintLayout btnHot;

  @NonNull
  public final ConstraintLayout collectBottom;

  @NonNull
  public final ViewPager2 collectImagePager;

  @NonNull
  public final LinearLayout collectImagePagerTab;

  /**
   * Not found by a child lookup: bind fills this with the root view itself, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final LinearLayout commentEditRoot;

  @NonNull
  public final LinearLayout editScroll;

  @NonNull
  public final FrameLayout emojiBottom;

  @NonNull
  public final AppCompatImageView ivEmojiDelete;

  /**
   * Typed as plain View, so bind accepts a view of any class under the layout_input_empty id.
   */
  @NonNull
  public final View layoutInputEmpty;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final AppCompatImageView publisherAtNew;

  @NonNull
  public final AppCompatImageView publisherCollectImage;

  @NonNull
  public final PostCommentEditText publisherEdit;

  @NonNull
  public final AppCompatImageView publisherEmoji;

  @NonNull
  public final AppCompatImageView publisherEmojiNew;

  @NonNull
  public final AppCompatImageView publisherImageNew;

  @NonNull
  public final RecyclerView publisherSelectMediaList;

  @NonNull
  public final AppCompatImageView publisherSendNew;

  @NonNull
  public final FrameListenerLayout publisherTopListener;

  @NonNull
  public final AppCompatImageView publisherVideoNew;

  @NonNull
  public final QuickReplayView quickReplayView;

  @NonNull
  public final ReplaySomeoneTipView replaySomeoneTipView;

  @NonNull
  public final RecyclerView rvEmoji;

  @NonNull
  public final ImageView selectAlbum;

  @NonNull
  public final AppCompatTextView selectAlbumDes;

  @NonNull
  public final AppCompatTextView selectAlbumLike;

  @NonNull
  public final ImageView selectLike;

  @NonNull
  public final ConstraintLayout videoBottom;

  @NonNull
  public final AppCompatTextView videoSelectText;

  /**
   * The inflated root, exposed only through getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The first argument is the root and the rest follow the field order, so a change to the layout
   * must keep bind's constructor call in step with this parameter list.
   */
  private LayoutCommentEditBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout btnCollect, @NonNull ConstraintLayout btnEmoji, @NonNull ConstraintLayout btnHot, @NonNull ConstraintLayout collectBottom, @NonNull ViewPager2 collectImagePager, @NonNull LinearLayout collectImagePagerTab, @NonNull LinearLayout commentEditRoot, @NonNull LinearLayout editScroll, @NonNull FrameLayout emojiBottom, @NonNull AppCompatImageView ivEmojiDelete, @NonNull View layoutInputEmpty, @NonNull LinearLayout llBottom, @NonNull AppCompatImageView publisherAtNew, @NonNull AppCompatImageView publisherCollectImage, @NonNull PostCommentEditText publisherEdit, @NonNull AppCompatImageView publisherEmoji, @NonNull AppCompatImageView publisherEmojiNew, @NonNull AppCompatImageView publisherImageNew, @NonNull RecyclerView publisherSelectMediaList, @NonNull AppCompatImageView publisherSendNew, @NonNull FrameListenerLayout publisherTopListener, @NonNull AppCompatImageView publisherVideoNew, @NonNull QuickReplayView quickReplayView, @NonNull ReplaySomeoneTipView replaySomeoneTipView, @NonNull RecyclerView rvEmoji, @NonNull ImageView selectAlbum, @NonNull AppCompatTextView selectAlbumDes, @NonNull AppCompatTextView selectAlbumLike, @NonNull ImageView selectLike, @NonNull ConstraintLayout videoBottom, @NonNull AppCompatTextView videoSelectText) {
    this.rootView = rootView;
    this.btnCollect = btnCollect;
    this.btnEmoji = btnEmoji;
    this.btnHot = btnHot;
    this.collectBottom = collectBottom;
    this.collectImagePager = collectImagePager;
    this.collectImagePagerTab = collectImagePagerTab;
    this.commentEditRoot = commentEditRoot;
    this.editScroll = editScroll;
    this.emojiBottom = emojiBottom;
    this.ivEmojiDelete = ivEmojiDelete;
    this.layoutInputEmpty = layoutInputEmpty;
    this.llBottom = llBottom;
    this.publisherAtNew = publisherAtNew;
    this.publisherCollectImage = publisherCollectImage;
    this.publisherEdit = publisherEdit;
    this.publisherEmoji = publisherEmoji;
    this.publisherEmojiNew = publisherEmojiNew;
    this.publisherImageNew = publisherImageNew;
    this.publisherSelectMediaList = publisherSelectMediaList;
    this.publisherSendNew = publisherSendNew;
    this.publisherTopListener = publisherTopListener;
    this.publisherVideoNew = publisherVideoNew;
    this.quickReplayView = quickReplayView;
    this.replaySomeoneTipView = replaySomeoneTipView;
    this.rvEmoji = rvEmoji;
    this.selectAlbum = selectAlbum;
    this.selectAlbumDes = selectAlbumDes;
    this.selectAlbumLike = selectAlbumLike;
    this.selectLike = selectLike;
    this.videoBottom = videoBottom;
    this.videoSelectText = videoSelectText;
  }

  @Override // androidx.viewbinding.ViewBinding
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static LayoutCommentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static LayoutCommentEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return the parent instead
    // of the layout's own top view, and bind needs that top view. A non-null parent still supplies
    // layout params during inflation, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_comment_edit, parent, false);
    if (attachToParent) {
      // Adds the view with the layout params that were generated from parent during inflation.
      parent.addView(root);
    }
    // bind runs after attaching, so if a lookup fails and throws, the view has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Works on any view inflated from layout_comment_edit, not only one made by inflate. The view
   * must be a LinearLayout, and every id looked up below must be present under it.
   */
  @NonNull
  public static LayoutCommentEditBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up at that moment, so when a lookup returns null, the
    // exception after the nesting names exactly that id. For example, if btn_collect and btn_emoji
    // are found but btn_hot is not, id stays R.id.btn_hot and the message ends with its resource
    // name, in package:id/btn_hot form.
    int id = R.id.btn_collect;
    // Each result is checked for null before the next lookup, so once one id is missing, the later
    // ids are never searched. findChildViewById is generic and takes its type from the variable,
    // so a view with the right id but the wrong class fails with ClassCastException rather than
    // returning null.
    ConstraintLayout btnCollect = ViewBindings.findChildViewById(rootView, R.id.btn_collect);
    if (btnCollect != null) {
      id = R.id.btn_emoji;
      ConstraintLayout btnEmoji = ViewBindings.findChildViewById(rootView, R.id.btn_emoji);
      if (btnEmoji != null) {
        id = R.id.btn_hot;
        ConstraintLayout btnHot = ViewBindings.findChildViewById(rootView, R.id.btn_hot);
        if (btnHot != null) {
          id = R.id.collect_bottom;
          ConstraintLayout collectBottom = ViewBindings.findChildViewById(rootView, R.id.collect_bottom);
          if (collectBottom != null) {
            id = R.id.collect_image_pager;
            ViewPager2 collectImagePager = ViewBindings.findChildViewById(rootView, R.id.collect_image_pager);
            if (collectImagePager != null) {
              id = R.id.collect_image_pager_tab;
              LinearLayout collectImagePagerTab = ViewBindings.findChildViewById(rootView, R.id.collect_image_pager_tab);
              if (collectImagePagerTab != null) {
                // The root is cast, not looked up, and only after the first six children have been
                // found. If the root has the wrong type and one of those children is missing, bind
                // reports the missing child. If the root has the wrong type and those children are
                // present, bind fails here with ClassCastException.
                LinearLayout commentEditRoot = (LinearLayout) rootView;
                id = R.id.edit_scroll;
                LinearLayout editScroll = ViewBindings.findChildViewById(rootView, R.id.edit_scroll);
                if (editScroll != null) {
                  id = R.id.emoji_bottom;
                  FrameLayout emojiBottom = ViewBindings.findChildViewById(rootView, R.id.emoji_bottom);
                  if (emojiBottom != null) {
                    id = R.id.iv_emoji_delete;
                    AppCompatImageView ivEmojiDelete = ViewBindings.findChildViewById(rootView, R.id.iv_emoji_delete);
                    if (ivEmojiDelete != null) {
                      id = R.id.layout_input_empty;
                      View layoutInputEmpty = ViewBindings.findChildViewById(rootView, R.id.layout_input_empty);
                      if (layoutInputEmpty != null) {
                        id = R.id.ll_bottom;
                        LinearLayout llBottom = ViewBindings.findChildViewById(rootView, R.id.ll_bottom);
                        if (llBottom != null) {
                          id = R.id.publisher_at_new;
                          AppCompatImageView publisherAtNew = ViewBindings.findChildViewById(rootView, R.id.publisher_at_new);
                          if (publisherAtNew != null) {
                            id = R.id.publisher_collect_image;
                            AppCompatImageView publisherCollectImage = ViewBindings.findChildViewById(rootView, R.id.publisher_collect_image);
                            if (publisherCollectImage != null) {
                              id = R.id.publisher_edit;
                              // PostCommentEditText is a project widget, so the layout must
                              // declare this exact class (or a subclass) under publisher_edit for
                              // the assignment to succeed.
                              PostCommentEditText publisherEdit = ViewBindings.findChildViewById(rootView, R.id.publisher_edit);
                              if (publisherEdit != null) {
                                id = R.id.publisher_emoji;
                                AppCompatImageView publisherEmoji = ViewBindings.findChildViewById(rootView, R.id.publisher_emoji);
                                if (publisherEmoji != null) {
                                  id = R.id.publisher_emoji_new;
                                  AppCompatImageView publisherEmojiNew = ViewBindings.findChildViewById(rootView, R.id.publisher_emoji_new);
                                  if (publisherEmojiNew != null) {
                                    id = R.id.publisher_image_new;
                                    AppCompatImageView publisherImageNew = ViewBindings.findChildViewById(rootView, R.id.publisher_image_new);
                                    if (publisherImageNew != null) {
                                      id = R.id.publisher_select_media_list;
                                      RecyclerView publisherSelectMediaList = ViewBindings.findChildViewById(rootView, R.id.publisher_select_media_list);
                                      if (publisherSelectMediaList != null) {
                                        id = R.id.publisher_send_new;
                                        AppCompatImageView publisherSendNew = ViewBindings.findChildViewById(rootView, R.id.publisher_send_new);
                                        if (publisherSendNew != null) {
                                          id = R.id.publisher_top_listener;
                                          FrameListenerLayout publisherTopListener = ViewBindings.findChildViewById(rootView, R.id.publisher_top_listener);
                                          if (publisherTopListener != null) {
                                            id = R.id.publisher_video_new;
                                            AppCompatImageView publisherVideoNew = ViewBindings.findChildViewById(rootView, R.id.publisher_video_new);
                                            if (publisherVideoNew != null) {
                                              id = R.id.quick_replay_view;
                                              QuickReplayView quickReplayView = ViewBindings.findChildViewById(rootView, R.id.quick_replay_view);
                                              if (quickReplayView != null) {
                                                id = R.id.replay_someone_tip_view;
                                                ReplaySomeoneTipView replaySomeoneTipView = ViewBindings.findChildViewById(rootView, R.id.replay_someone_tip_view);
                                                if (replaySomeoneTipView != null) {
                                                  id = R.id.rv_emoji;
                                                  RecyclerView rvEmoji = ViewBindings.findChildViewById(rootView, R.id.rv_emoji);
                                                  if (rvEmoji != null) {
                                                    id = R.id.select_album;
                                                    ImageView selectAlbum = ViewBindings.findChildViewById(rootView, R.id.select_album);
                                                    if (selectAlbum != null) {
                                                      id = R.id.select_album_des;
                                                      AppCompatTextView selectAlbumDes = ViewBindings.findChildViewById(rootView, R.id.select_album_des);
                                                      if (selectAlbumDes != null) {
                                                        id = R.id.select_album_like;
                                                        AppCompatTextView selectAlbumLike = ViewBindings.findChildViewById(rootView, R.id.select_album_like);
                                                        if (selectAlbumLike != null) {
                                                          id = R.id.select_like;
                                                          ImageView selectLike = ViewBindings.findChildViewById(rootView, R.id.select_like);
                                                          if (selectLike != null) {
                                                            id = R.id.video_bottom;
                                                            ConstraintLayout videoBottom = ViewBindings.findChildViewById(rootView, R.id.video_bottom);
                                                            if (videoBottom != null) {
                                                              id = R.id.video_select_text;
                                                              AppCompatTextView videoSelectText = ViewBindings.findChildViewById(rootView, R.id.video_select_text);
                                                              if (videoSelectText != null) {
                                                                // Reached only when every lookup has succeeded.
                                                                // commentEditRoot is passed both as the root and as
                                                                // the commentEditRoot field, which is why the two
                                                                // are the same object.
                                                                return new LayoutCommentEditBinding(commentEditRoot, btnCollect, btnEmoji, btnHot, collectBottom, collectImagePager, collectImagePagerTab, commentEditRoot, editScroll, emojiBottom, ivEmojiDelete, layoutInputEmpty, llBottom, publisherAtNew, publisherCollectImage, publisherEdit, publisherEmoji, publisherEmojiNew, publisherImageNew, publisherSelectMediaList, publisherSendNew, publisherTopListener, publisherVideoNew, quickReplayView, replaySomeoneTipView, rvEmoji, selectAlbum, selectAlbumDes, selectAlbumLike, selectLike, videoBottom, videoSelectText);
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached from any failed lookup. getResourceName turns the numeric id into its readable
    // resource name, so the message shows a name rather than an integer.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
