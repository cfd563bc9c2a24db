/*
 * Inflates or binds the dialog_live_tasks layout and exposes its twelve child views as typed,
 * non-null fields under a ConstraintLayout root. bind is the single construction path: it resolves
 * each child by id in a fixed order and fails on the first absent one. The inflate overloads only
 * produce the root view and hand it to bind, so every instance has all twelve references set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class DialogLiveTasksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWatchIcon;

  @NonNull
  public final RecyclerView rvBox;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final TextView tvGetTitle;

  @NonNull
  public final TextView tvGetValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWatchBtn;

  @NonNull
  public final TextView tvWatchTitle;

  /**
   * The four line views are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View vLineFirst;

  @NonNull
  public final View vLineForth;

  @NonNull
  public final View vLineSecond;

  @NonNull
  public final View vLineThird;

  /**
   * Private, so instances come only from bind, which guarantees that no argument is null.
   */
  private DialogLiveTasksBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivWatchIcon,
      @NonNull RecyclerView rvBox, @NonNull RecyclerView rvTasks, @NonNull TextView tvGetTitle,
      @NonNull TextView tvGetValue, @NonNull TextView tvTitle, @NonNull TextView tvWatchBtn,
      @NonNull TextView tvWatchTitle, @NonNull View vLineFirst, @NonNull View vLineForth,
      @NonNull View vLineSecond, @NonNull View vLineThird) {
    this.rootView = rootView;
    this.ivWatchIcon = ivWatchIcon;
    this.rvBox = rvBox;
    this.rvTasks = rvTasks;
    this.tvGetTitle = tvGetTitle;
    this.tvGetValue = tvGetValue;
    this.tvTitle = tvTitle;
    this.tvWatchBtn = tvWatchBtn;
    this.tvWatchTitle = tvWatchTitle;
    this.vLineFirst = vLineFirst;
    this.vLineForth = vLineForth;
    this.vLineSecond = vLineSecond;
    this.vLineThird = vLineThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root itself; a non-null
    // parent still shapes that root's layout params.
    View root = inflater.inflate(R.layout.dialog_live_tasks, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveTasksBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // Example: if rv_tasks and v_line_third are both absent, the break at rv_tasks fires first, so
    // only rv_tasks is named; after rv_tasks is restored, the next bind reports v_line_third. The
    // checks run in alphabetical id order, so v_line_forth is checked before v_line_second.
    missingId: {
      id = R.id.iv_watch_icon;
      // findViewById searches rootView and its descendants; if a different view type carries this
      // id, the assignment throws ClassCastException rather than taking the missing-view path.
      ImageView ivWatchIcon = rootView.findViewById(id);
      if (ivWatchIcon == null) {
        break missingId;
      }

      id = R.id.rv_box;
      RecyclerView rvBox = rootView.findViewById(id);
      if (rvBox == null) {
        break missingId;
      }

      id = R.id.rv_tasks;
      RecyclerView rvTasks = rootView.findViewById(id);
      if (rvTasks == null) {
        break missingId;
      }

      id = R.id.tv_get_title;
      TextView tvGetTitle = rootView.findViewById(id);
      if (tvGetTitle == null) {
        break missingId;
      }

      id = R.id.tv_get_value;
      TextView tvGetValue = rootView.findViewById(id);
      if (tvGetValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_watch_btn;
      TextView tvWatchBtn = rootView.findViewById(id);
      if (tvWatchBtn == null) {
        break missingId;
      }

      id = R.id.tv_watch_title;
      TextView tvWatchTitle = rootView.findViewById(id);
      if (tvWatchTitle == null) {
        break missingId;
      }

      id = R.id.v_line_first;
      View vLineFirst = rootView.findViewById(id);
      if (vLineFirst == null) {
        break missingId;
      }

      id = R.id.v_line_forth;
      View vLineForth = rootView.findViewById(id);
      if (vLineForth == null) {
        break missingId;
      }

      id = R.id.v_line_second;
      View vLineSecond = rootView.findViewById(id);
      if (vLineSecond == null) {
        break missingId;
      }

      id = R.id.v_line_third;
      View vLineThird = rootView.findViewById(id);
      if (vLineThird == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; the two RecyclerViews and the five
      // TextViews share types, so swapping two of them would still compile but would wire the
      // wrong views.
      return new DialogLiveTasksBinding((ConstraintLayout) rootView, ivWatchIcon, rvBox, rvTasks,
          tvGetTitle, tvGetValue, tvTitle, tvWatchBtn, tvWatchTitle, vLineFirst, vLineForth,
          vLineSecond, vLineThird);
    }
    // id still holds the last id assigned, the one whose lookup returned null; getResourceName
    // renders it in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
