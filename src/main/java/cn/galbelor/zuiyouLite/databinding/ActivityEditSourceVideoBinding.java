/*
 * Binds the activity_edit_source_video layout to seven typed view fields. A binding comes from
 * inflate, which inflates the layout and forwards its root, or from bind on an existing root. bind
 * looks up each child by id in declaration order and builds the binding only when none is null.
 * Otherwise it throws, naming the first id it could not find. getRoot returns the LinearLayout
 * root that bind received.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

import sg.selsavik.R;

public final class ActivityEditSourceVideoBinding implements ViewBinding {
  /**
   * The root given to bind, narrowed to LinearLayout by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View editSourceVideoAlbumHolder;

  @NonNull
  public final LinearLayout editSourceVideoAlbumLayout;

  @NonNull
  public final RecyclerView editSourceVideoAlbumList;

  @NonNull
  public final ImageView editSourceVideoBack;

  @NonNull
  public final TextView editSourceVideoGanti;

  @NonNull
  public final MagicIndicator editSourceVideoIndicator;

  @NonNull
  public final ViewPager editSourceVideoPager;

  /**
   * Private, and reached only from bind once all seven views are known to exist.
   */
  private ActivityEditSourceVideoBinding(@NonNull LinearLayout rootView,
      @NonNull View editSourceVideoAlbumHolder, @NonNull LinearLayout editSourceVideoAlbumLayout,
      @NonNull RecyclerView editSourceVideoAlbumList, @NonNull ImageView editSourceVideoBack,
      @NonNull TextView editSourceVideoGanti, @NonNull MagicIndicator editSourceVideoIndicator,
      @NonNull ViewPager editSourceVideoPager) {
    this.rootView = rootView;
    this.editSourceVideoAlbumHolder = editSourceVideoAlbumHolder;
    this.editSourceVideoAlbumLayout = editSourceVideoAlbumLayout;
    this.editSourceVideoAlbumList = editSourceVideoAlbumList;
    this.editSourceVideoBack = editSourceVideoBack;
    this.editSourceVideoGanti = editSourceVideoGanti;
    this.editSourceVideoIndicator = editSourceVideoIndicator;
    this.editSourceVideoPager = editSourceVideoPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditSourceVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditSourceVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false, so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_edit_source_video, parent, false);
    // Attaching manually means a true attachToParent with a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditSourceVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // Any null lookup breaks out here and skips the return. For example, a missing
    // edit_source_video_indicator stops the search after five views were found, with id holding
    // the indicator's id.
    missingId: {
      id = R.id.edit_source_video_album_holder;
      View editSourceVideoAlbumHolder = ViewBindings.findChildViewById(rootView, R.id.edit_source_video_album_holder);
      if (editSourceVideoAlbumHolder == null) {
        break missingId;
      }

      id = R.id.edit_source_video_album_layout;
      LinearLayout editSourceVideoAlbumLayout = ViewBindings.findChildViewById(rootView, R.id.edit_source_video_album_layout);
      if (editSourceVideoAlbumLayout == null) {
        break missingId;
      }

      id = R.id.edit_source_video_album_list;
      RecyclerView editSourceVideoAlbumList = ViewBindings.findChildViewById(rootView, R.id.edit_source_video_album_list);
      if (editSourceVideoAlbumList == null) {
        break missingId;
      }

      id = R.id.edit_source_video_back;
      ImageView editSourceVideoBack = ViewBindings.findChildViewById(rootView, R.id.edit_source_video_back);
      if (editSourceVideoBack == null) {
        break missingId;
      }

      id = R.id.edit_source_video_ganti;
      TextView editSourceVideoGanti = ViewBindings.findChildViewById(rootView, R.id.edit_source_video_ganti);
      if (editSourceVideoGanti == null) {
        break missingId;
      }

      id = R.id.edit_source_video_indicator;
      MagicIndicator editSourceVideoIndicator = ViewBindings.findChildViewById(rootView, R.id.edit_source_video_indicator);
      if (editSourceVideoIndicator == null) {
        break missingId;
      }

      id = R.id.edit_source_video_pager;
      ViewPager editSourceVideoPager = ViewBindings.findChildViewById(rootView, R.id.edit_source_video_pager);
      if (editSourceVideoPager == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout's root has another type.
      return new ActivityEditSourceVideoBinding((LinearLayout) rootView,
          editSourceVideoAlbumHolder, editSourceVideoAlbumLayout, editSourceVideoAlbumList,
          editSourceVideoBack, editSourceVideoGanti, editSourceVideoIndicator, editSourceVideoPager);
    }
    // id is the failing lookup's id, turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
