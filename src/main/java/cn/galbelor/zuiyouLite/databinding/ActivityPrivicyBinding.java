/*
 * Binds the privacy screen's layout: inflate builds R.layout.activity_privicy and passes the root
 * to bind, which looks up three children by id and stores them with the root through the private
 * constructor.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.setting.SettingItem;

import sg.selsavik.R;
public final class ActivityPrivicyBinding implements ViewBinding {
  /**
   * Holds the same object as the public rootView field, since bind passes the cast root for both.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final SettingItem blockList;

  @NonNull
  public final RelativeLayout navBar;

  @NonNull
  public final LinearLayout rootView;

  private ActivityPrivicyBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView back,
      @NonNull SettingItem blockList, @NonNull RelativeLayout navBar,
      @NonNull LinearLayout rootView) {
    this.rootLayout = rootLayout;
    this.back = back;
    this.blockList = blockList;
    this.navBar = navBar;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPrivicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the layout root, not parent, is returned; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_privicy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivicyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Stops at the first of back, block_list and nav_bar that is absent and reports only that one.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.block_list;
      SettingItem blockList = ViewBindings.findChildViewById(rootView, id);
      if (blockList == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      RelativeLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // The root gets no lookup of its own; it is the view whose children were searched, and it
      // must be a LinearLayout or the cast throws ClassCastException.
      LinearLayout rootView2 = (LinearLayout) rootView;

      return new ActivityPrivicyBinding((LinearLayout) rootView, back, blockList, navBar, rootView2
      );
    }
    // Builds the message from the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
