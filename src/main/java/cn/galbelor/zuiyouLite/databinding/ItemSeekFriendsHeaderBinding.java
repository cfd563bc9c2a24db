/*
 * Binds the item_seek_friends_header layout to typed fields: a LinearLayout root with two
 * LinearLayout children, contacts and whatsapp. inflate builds the view tree and passes its root
 * to bind. bind requires both children and fails on the first one that is missing.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class ItemSeekFriendsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contacts;

  @NonNull
  public final LinearLayout whatsapp;

  private ItemSeekFriendsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contacts, @NonNull LinearLayout whatsapp) {
    this.rootView = rootView;
    this.contacts = contacts;
    this.whatsapp = whatsapp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeekFriendsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeekFriendsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the returned root stays the inflated LinearLayout
    // that bind casts.
    View root = inflater.inflate(R.layout.item_seek_friends_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeekFriendsHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // contacts is checked before whatsapp, so when both are missing the error names contacts.
    missingId: {
      id = R.id.contacts;
      // The generic lookup takes its type from the variable it is assigned to, so a child with
      // this id that is not a LinearLayout fails here with ClassCastException.
      LinearLayout contacts = ViewBindings.findChildViewById(rootView, id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      LinearLayout whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout shows up as ClassCastException
      // only after both children are found.
      return new ItemSeekFriendsHeaderBinding((LinearLayout) rootView, contacts, whatsapp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
