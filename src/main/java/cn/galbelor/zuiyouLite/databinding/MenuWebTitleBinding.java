/*
 * Gives typed access to a web page title bar: back and close buttons, a title text, an option
 * icon, a second option container with an image and a text, and a Space. inflate creates the bar,
 * and bind resolves all eight children by ID in the order the fields are declared. bind throws if
 * any of them is absent, so a constructed binding never holds a null field. The class keeps no
 * state beyond these references; showing, hiding and filling the views is left to callers.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;
public final class MenuWebTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView iconTitle;

  @NonNull
  public final AppCompatImageView option;

  /**
   * A Space draws nothing, but bind still requires its ID, so removing it from the layout makes
   * every bind throw.
   */
  @NonNull
  public final Space rightAnchor;

  /**
   * Typed as the app's own WebImageView, so the layout must declare that exact class at
   * second_icon.
   */
  @NonNull
  public final WebImageView secondIcon;

  @NonNull
  public final FrameLayout secondOption;

  @NonNull
  public final AppCompatTextView secondTxt;

  private MenuWebTitleBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView back,
      @NonNull AppCompatImageView close, @NonNull AppCompatTextView iconTitle,
      @NonNull AppCompatImageView option, @NonNull Space rightAnchor,
      @NonNull WebImageView secondIcon, @NonNull FrameLayout secondOption,
      @NonNull AppCompatTextView secondTxt) {
    this.rootView = rootView;
    this.back = back;
    this.close = close;
    this.iconTitle = iconTitle;
    this.option = option;
    this.rightAnchor = rightAnchor;
    this.secondIcon = secondIcon;
    this.secondOption = secondOption;
    this.secondTxt = secondTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuWebTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuWebTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens after inflation, so bind
    // receives the bar's RelativeLayout, not the parent.
    View root = inflater.inflate(R.layout.menu_web_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuWebTitleBinding bind(@NonNull View rootView) {
    int id;
    // There are eight sequential lookups. For example, if second_icon is missing, the first five
    // succeed, id becomes R.id.second_icon, and the break skips second_option and second_txt, so
    // only second_icon is reported even if those two are also absent.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.icon_title;
      AppCompatTextView iconTitle = ViewBindings.findChildViewById(rootView, id);
      if (iconTitle == null) {
        break missingId;
      }

      id = R.id.option;
      AppCompatImageView option = ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      id = R.id.right_anchor;
      Space rightAnchor = ViewBindings.findChildViewById(rootView, id);
      if (rightAnchor == null) {
        break missingId;
      }

      id = R.id.second_icon;
      WebImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.second_option;
      FrameLayout secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      id = R.id.second_txt;
      AppCompatTextView secondTxt = ViewBindings.findChildViewById(rootView, id);
      if (secondTxt == null) {
        break missingId;
      }

      // Casting requires a RelativeLayout root; any other root class throws ClassCastException.
      return new MenuWebTitleBinding((RelativeLayout) rootView, back, close, iconTitle, option,
          rightAnchor, secondIcon, secondOption, secondTxt);
    }
    // id is left at the failed lookup's value, and getResourceName expands it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
