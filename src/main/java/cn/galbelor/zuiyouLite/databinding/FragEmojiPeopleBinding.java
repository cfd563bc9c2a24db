/*
 * Binds the frag_emoji_people layout, whose RelativeLayout root holds an ImageView and a
 * RecyclerView. An inflate overload inflates the layout and hands the new root to bind, or a
 * caller passes an already inflated view to bind directly. bind looks up both children and returns
 * an instance whose fields hold them; if either is absent it throws a NullPointerException naming
 * the first id it could not find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class FragEmojiPeopleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emojiDelete;

  @NonNull
  public final RecyclerView emojiGridList;

  private FragEmojiPeopleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView emojiDelete,
      @NonNull RecyclerView emojiGridList) {
    this.rootView = rootView;
    this.emojiDelete = emojiDelete;
    this.emojiGridList = emojiGridList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragEmojiPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragEmojiPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done by hand below, so passing
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.frag_emoji_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragEmojiPeopleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.emoji_delete;
      ImageView emojiDelete = ViewBindings.findChildViewById(rootView, id);
      if (emojiDelete == null) {
        break missingId;
      }

      id = R.id.emoji_grid_list;
      RecyclerView emojiGridList = ViewBindings.findChildViewById(rootView, id);
      if (emojiGridList == null) {
        break missingId;
      }

      return new FragEmojiPeopleBinding((RelativeLayout) rootView, emojiDelete, emojiGridList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
