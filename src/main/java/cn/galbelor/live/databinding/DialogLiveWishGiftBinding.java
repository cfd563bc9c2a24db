/*
 * Inflates or binds the dialog_live_wish_gift layout and exposes twelve typed child views under a
 * ConstraintLayout root. These include a custom save button, two ConstraintLayout Groups, a
 * RecyclerView, several text views, an edit icon and three LiveWishGiftRankView instances. bind
 * resolves each child once in a fixed order and throws on the first absent one, and both inflate
 * overloads route through it. Because every field is final and set only there, a caller holding an
 * instance can use every view without null checks.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.widgets.MediumBoldTextView;
import cn.galbelor.live.wish.views.LiveWishGiftPanelSaveButton;
import cn.galbelor.live.wish.views.LiveWishGiftRankView;

public final class DialogLiveWishGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LiveWishGiftPanelSaveButton btnLiveWishGiftSave;

  /**
   * A ConstraintLayout Group; setting its visibility applies to each view it references in the
   * layout, so toggling this field can show or hide several views at once.
   */
  @NonNull
  public final Group groupLiveWishGiftEditable;

  @NonNull
  public final Group groupLiveWishGiftNormal;

  @NonNull
  public final RecyclerView rvLiveWishGift;

  @NonNull
  public final TextView tvLiveWishGiftRankDesc;

  /**
   * Typed as MediumBoldTextView, so the layout must declare that class under this id; a plain
   * TextView would make bind throw ClassCastException at the assignment.
   */
  @NonNull
  public final MediumBoldTextView tvLiveWishGiftRankTitle;

  @NonNull
  public final TextView tvLiveWishGiftTitle;

  @NonNull
  public final TextView tvLiveWishGiftTitleDescription;

  @NonNull
  public final ImageView viewLiveWishGiftEdit;

  /**
   * The three rank views are separate fields rather than a list, and bind checks them in the order
   * first, second, third.
   */
  @NonNull
  public final LiveWishGiftRankView viewLiveWishGiftRankFirst;

  @NonNull
  public final LiveWishGiftRankView viewLiveWishGiftRankSecond;

  @NonNull
  public final LiveWishGiftRankView viewLiveWishGiftRankThird;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private DialogLiveWishGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveWishGiftPanelSaveButton btnLiveWishGiftSave,
      @NonNull Group groupLiveWishGiftEditable, @NonNull Group groupLiveWishGiftNormal,
      @NonNull RecyclerView rvLiveWishGift, @NonNull TextView tvLiveWishGiftRankDesc,
      @NonNull MediumBoldTextView tvLiveWishGiftRankTitle, @NonNull TextView tvLiveWishGiftTitle,
      @NonNull TextView tvLiveWishGiftTitleDescription, @NonNull ImageView viewLiveWishGiftEdit,
      @NonNull LiveWishGiftRankView viewLiveWishGiftRankFirst,
      @NonNull LiveWishGiftRankView viewLiveWishGiftRankSecond,
      @NonNull LiveWishGiftRankView viewLiveWishGiftRankThird) {
    this.rootView = rootView;
    this.btnLiveWishGiftSave = btnLiveWishGiftSave;
    this.groupLiveWishGiftEditable = groupLiveWishGiftEditable;
    this.groupLiveWishGiftNormal = groupLiveWishGiftNormal;
    this.rvLiveWishGift = rvLiveWishGift;
    this.tvLiveWishGiftRankDesc = tvLiveWishGiftRankDesc;
    this.tvLiveWishGiftRankTitle = tvLiveWishGiftRankTitle;
    this.tvLiveWishGiftTitle = tvLiveWishGiftTitle;
    this.tvLiveWishGiftTitleDescription = tvLiveWishGiftTitleDescription;
    this.viewLiveWishGiftEdit = viewLiveWishGiftEdit;
    this.viewLiveWishGiftRankFirst = viewLiveWishGiftRankFirst;
    this.viewLiveWishGiftRankSecond = viewLiveWishGiftRankSecond;
    this.viewLiveWishGiftRankThird = viewLiveWishGiftRankThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveWishGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveWishGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to the parent itself, so the result is always the layout root that
    // bind casts.
    View root = inflater.inflate(R.layout.dialog_live_wish_gift, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveWishGiftBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // Example: if group_live_wish_gift_normal is absent, id equals that group's id when the break
    // fires, so the message names the group and the remaining nine lookups are skipped. Children
    // that the layout does provide but that come after the first gap are never checked in that
    // call.
    missingId: {
      id = R.id.btn_live_wish_gift_save;
      LiveWishGiftPanelSaveButton btnLiveWishGiftSave = rootView.findViewById(id);
      if (btnLiveWishGiftSave == null) {
        break missingId;
      }

      id = R.id.group_live_wish_gift_editable;
      Group groupLiveWishGiftEditable = rootView.findViewById(id);
      if (groupLiveWishGiftEditable == null) {
        break missingId;
      }

      id = R.id.group_live_wish_gift_normal;
      Group groupLiveWishGiftNormal = rootView.findViewById(id);
      if (groupLiveWishGiftNormal == null) {
        break missingId;
      }

      id = R.id.rv_live_wish_gift;
      RecyclerView rvLiveWishGift = rootView.findViewById(id);
      if (rvLiveWishGift == null) {
        break missingId;
      }

      id = R.id.tv_live_wish_gift_rank_desc;
      TextView tvLiveWishGiftRankDesc = rootView.findViewById(id);
      if (tvLiveWishGiftRankDesc == null) {
        break missingId;
      }

      id = R.id.tv_live_wish_gift_rank_title;
      // findViewById's generic result is cast on assignment, so a type mismatch surfaces here as
      // ClassCastException, not as a null.
      MediumBoldTextView tvLiveWishGiftRankTitle = rootView.findViewById(id);
      if (tvLiveWishGiftRankTitle == null) {
        break missingId;
      }

      id = R.id.tv_live_wish_gift_title;
      TextView tvLiveWishGiftTitle = rootView.findViewById(id);
      if (tvLiveWishGiftTitle == null) {
        break missingId;
      }

      id = R.id.tv_live_wish_gift_title_description;
      TextView tvLiveWishGiftTitleDescription = rootView.findViewById(id);
      if (tvLiveWishGiftTitleDescription == null) {
        break missingId;
      }

      id = R.id.view_live_wish_gift_edit;
      ImageView viewLiveWishGiftEdit = rootView.findViewById(id);
      if (viewLiveWishGiftEdit == null) {
        break missingId;
      }

      id = R.id.view_live_wish_gift_rank_first;
      LiveWishGiftRankView viewLiveWishGiftRankFirst = rootView.findViewById(id);
      if (viewLiveWishGiftRankFirst == null) {
        break missingId;
      }

      id = R.id.view_live_wish_gift_rank_second;
      LiveWishGiftRankView viewLiveWishGiftRankSecond = rootView.findViewById(id);
      if (viewLiveWishGiftRankSecond == null) {
        break missingId;
      }

      id = R.id.view_live_wish_gift_rank_third;
      LiveWishGiftRankView viewLiveWishGiftRankThird = rootView.findViewById(id);
      if (viewLiveWishGiftRankThird == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly; the three rank views
      // share a type, so swapping two of them would compile but would bind the wrong positions.
      return new DialogLiveWishGiftBinding((ConstraintLayout) rootView, btnLiveWishGiftSave,
          groupLiveWishGiftEditable, groupLiveWishGiftNormal, rvLiveWishGift, tvLiveWishGiftRankDesc,
          tvLiveWishGiftRankTitle, tvLiveWishGiftTitle, tvLiveWishGiftTitleDescription,
          viewLiveWishGiftEdit, viewLiveWishGiftRankFirst, viewLiveWishGiftRankSecond,
          viewLiveWishGiftRankThird);
    }
    // The label and this local are both named missingId; Java keeps labels and variables in
    // separate namespaces, so the names do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
