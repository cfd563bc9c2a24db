/*
 * Binds the RelativeLayout-rooted layout_commentsofpost_loadprevvious_item tree, exposing its
 * arrow, iconLoading and morecount views as final fields. The inflate overloads create the tree
 * and pass it to bind. bind checks the three ids in order and either calls the private constructor
 * or throws, naming the first absent id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import sg.selsavik.R;

public final class LayoutCommentsofpostLoadprevviousItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final AppCompatImageView iconLoading;

  @NonNull
  public final TextView morecount;

  private LayoutCommentsofpostLoadprevviousItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull AppCompatImageView iconLoading,
      @NonNull TextView morecount) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.iconLoading = iconLoading;
    this.morecount = morecount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentsofpostLoadprevviousItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentsofpostLoadprevviousItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the layout root is returned; parent only shapes the
    // root's LayoutParams, and attachToParent set to true needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.layout_commentsofpost_loadprevvious_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentsofpostLoadprevviousItemBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break out of this block reports exactly the lookup that
    // returned null. For example, a tree with arrow but no icon_loading fails on
    // R.id.icon_loading, and morecount is never searched.
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.icon_loading;
      AppCompatImageView iconLoading = rootView.findViewById(id);
      if (iconLoading == null) {
        break missingId;
      }

      id = R.id.morecount;
      TextView morecount = rootView.findViewById(id);
      if (morecount == null) {
        break missingId;
      }

      return new LayoutCommentsofpostLoadprevviousItemBinding((RelativeLayout) rootView, arrow,
          iconLoading, morecount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
