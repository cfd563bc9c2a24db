/*
 * Holds the icon and title views of one vote item row, resolved by bind after inflate creates the
 * row from its layout. bind checks the icon before the title and fails with the resource name of
 * the first missing child, so a constructed binding always has both.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class ItemFunnyVoterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView voteItemIcon;

  @NonNull
  public final TextView voteItemTitle;

  private ItemFunnyVoterBinding(@NonNull LinearLayout rootView, @NonNull ImageView voteItemIcon,
      @NonNull TextView voteItemTitle) {
    this.rootView = rootView;
    this.voteItemIcon = voteItemIcon;
    this.voteItemTitle = voteItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFunnyVoterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFunnyVoterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params here; attachment, when requested, happens through addView so
    // the row itself is returned to bind.
    View root = inflater.inflate(R.layout.item_funny_voter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFunnyVoterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id holds the current lookup's id so the error after the block can name it.
      id = R.id.vote_item_icon;
      ImageView voteItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (voteItemIcon == null) {
        break missingId;
      }

      id = R.id.vote_item_title;
      TextView voteItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (voteItemTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ItemFunnyVoterBinding((LinearLayout) rootView, voteItemIcon, voteItemTitle);
    }
    // For example, if only the title is missing, id still equals R.id.vote_item_title here and the
    // message ends with its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
