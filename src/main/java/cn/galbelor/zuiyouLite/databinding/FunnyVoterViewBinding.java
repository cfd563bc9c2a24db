/*
 * Holds typed references to the views of the funny_voter_view layout, so callers can use those
 * views without looking each one up. Callers either inflate the layout, optionally adding it to a
 * parent, or pass an existing root to bind. Both paths end in bind, which looks up each of the
 * eight child views by id and fails on the first one that is absent. The resulting instance only
 * stores the found views and keeps no other state.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.postlist.view.FunnyVoterItemView;

import sg.selsavik.R;
public final class FunnyVoterViewBinding implements ViewBinding {
  /**
   * The layout root, reached only through getRoot. bind casts it to FrameLayout only after all
   * eight lookups succeed, so a root of another type fails with ClassCastException at that point.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final FrameLayout funnyVoterLayout;

  @NonNull
  public final TextView hintVoteContent;

  /**
   * Typed as FunnyVoterItemView, so the view carrying move_view in the layout must be that class
   * or a subclass; any other type fails with ClassCastException in bind.
   */
  @NonNull
  public final FunnyVoterItemView moveView;

  @NonNull
  public final LinearLayout voteButtonContainer;

  @NonNull
  public final TextView voteContent;

  @NonNull
  public final LinearLayout voteTextContainerBefore;

  @NonNull
  public final TextView voteTitle;

  private FunnyVoterViewBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar bottomProgress, @NonNull FrameLayout funnyVoterLayout,
      @NonNull TextView hintVoteContent, @NonNull FunnyVoterItemView moveView,
      @NonNull LinearLayout voteButtonContainer, @NonNull TextView voteContent,
      @NonNull LinearLayout voteTextContainerBefore, @NonNull TextView voteTitle) {
    this.rootView = rootView;
    this.bottomProgress = bottomProgress;
    this.funnyVoterLayout = funnyVoterLayout;
    this.hintVoteContent = hintVoteContent;
    this.moveView = moveView;
    this.voteButtonContainer = voteButtonContainer;
    this.voteContent = voteContent;
    this.voteTextContainerBefore = voteTextContainerBefore;
    this.voteTitle = voteTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunnyVoterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunnyVoterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false and the view is added by hand below. The returned
    // binding's root is therefore the layout itself rather than the parent, while a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.funny_voter_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunnyVoterViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, and on the first null the labeled block is left with id still
    // naming that view. For example, if bottom_progress is found but funny_voter_layout is not, id
    // holds R.id.funny_voter_layout when the exception is built.
    missingId: {
      id = R.id.bottom_progress;
      ProgressBar bottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.funny_voter_layout;
      FrameLayout funnyVoterLayout = ViewBindings.findChildViewById(rootView, id);
      if (funnyVoterLayout == null) {
        break missingId;
      }

      id = R.id.hint_vote_content;
      TextView hintVoteContent = ViewBindings.findChildViewById(rootView, id);
      if (hintVoteContent == null) {
        break missingId;
      }

      id = R.id.move_view;
      FunnyVoterItemView moveView = ViewBindings.findChildViewById(rootView, id);
      if (moveView == null) {
        break missingId;
      }

      id = R.id.vote_button_container;
      LinearLayout voteButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (voteButtonContainer == null) {
        break missingId;
      }

      id = R.id.vote_content;
      TextView voteContent = ViewBindings.findChildViewById(rootView, id);
      if (voteContent == null) {
        break missingId;
      }

      id = R.id.vote_text_container_before;
      LinearLayout voteTextContainerBefore = ViewBindings.findChildViewById(rootView, id);
      if (voteTextContainerBefore == null) {
        break missingId;
      }

      id = R.id.vote_title;
      TextView voteTitle = ViewBindings.findChildViewById(rootView, id);
      if (voteTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups return non-null, so every field of the instance is
      // filled.
      return new FunnyVoterViewBinding((FrameLayout) rootView, bottomProgress, funnyVoterLayout,
          hintVoteContent, moveView, voteButtonContainer, voteContent, voteTextContainerBefore,
          voteTitle);
    }
    // Converts the stored numeric id into its full resource name, so the exception message names
    // the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
