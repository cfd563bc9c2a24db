/*
 * Binds a header layout with two seats. Each seat has a nested control binding, a nested
 * living-flag binding and a ListProfileOperationView, and the header also holds two title
 * TextViews. inflate adds the layout's views straight into a caller-supplied parent and then
 * passes that parent to bind. bind resolves each child by ID, builds the nested bindings through
 * their own bind methods and stores everything in final fields. Because the root is the parent
 * itself, getRoot returns the very view the caller passed in, and any missing child ends binding
 * with a NullPointerException naming its resource.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.room.widget.ListProfileOperationView;

public final class LayoutFansCallHeaderBinding implements ViewBinding {
  /**
   * Typed as a plain View because bind accepts any container; after inflate it is the caller's
   * parent rather than a freshly inflated view.
   */
  @NonNull
  private final View rootView;

  /**
   * Built by delegating to LayoutFansCallHeaderControlBinding.bind on the found child, so the
   * second seat gets its own separate instance of the same type.
   */
  @NonNull
  public final LayoutFansCallHeaderControlBinding lySeatOneControl;

  @NonNull
  public final LayoutFansCallHeaderLivingFlagBinding lySeatOneLivingFlag;

  @NonNull
  public final LayoutFansCallHeaderControlBinding lySeatTwoControl;

  @NonNull
  public final LayoutFansCallHeaderLivingFlagBinding lySeatTwoLivingFlag;

  @NonNull
  public final TextView tvFansApplyCallHeaderTitle;

  @NonNull
  public final TextView tvFansCallSeatHeaderTitle;

  @NonNull
  public final ListProfileOperationView vFansCallSeatOne;

  @NonNull
  public final ListProfileOperationView vFansCallSeatTwo;

  /**
   * Private so that instances come only from bind, which returns only after every argument has
   * been found.
   */
  private LayoutFansCallHeaderBinding(@NonNull View rootView,
      @NonNull LayoutFansCallHeaderControlBinding lySeatOneControl,
      @NonNull LayoutFansCallHeaderLivingFlagBinding lySeatOneLivingFlag,
      @NonNull LayoutFansCallHeaderControlBinding lySeatTwoControl,
      @NonNull LayoutFansCallHeaderLivingFlagBinding lySeatTwoLivingFlag,
      @NonNull TextView tvFansApplyCallHeaderTitle, @NonNull TextView tvFansCallSeatHeaderTitle,
      @NonNull ListProfileOperationView vFansCallSeatOne,
      @NonNull ListProfileOperationView vFansCallSeatTwo) {
    this.rootView = rootView;
    this.lySeatOneControl = lySeatOneControl;
    this.lySeatOneLivingFlag = lySeatOneLivingFlag;
    this.lySeatTwoControl = lySeatTwoControl;
    this.lySeatTwoLivingFlag = lySeatTwoLivingFlag;
    this.tvFansApplyCallHeaderTitle = tvFansApplyCallHeaderTitle;
    this.tvFansCallSeatHeaderTitle = tvFansCallSeatHeaderTitle;
    this.vFansCallSeatOne = vFansCallSeatOne;
    this.vFansCallSeatTwo = vFansCallSeatTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated directly into parent, so a parent is mandatory and the binding is built
   * over it instead of over a separate root.
   */
  @NonNull
  public static LayoutFansCallHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here with a message
    // naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_fans_call_header, parent);
    // The two-argument inflate with a non-null root attaches the views and returns that root, so
    // binding parent reaches them; findViewById also searches any other children parent already
    // had.
    return bind(parent);
  }

  @NonNull
  public static LayoutFansCallHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID that failed, so
    // the code after the block knows which one to report.
    missingId: {
      id = R.id.ly_seat_one_control;
      View lySeatOneControl = rootView.findViewById(id);
      if (lySeatOneControl == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if the sub-layout lacks one of its
      // children, before any later IDs here are checked.
      LayoutFansCallHeaderControlBinding binding_lySeatOneControl = LayoutFansCallHeaderControlBinding.bind(lySeatOneControl);

      id = R.id.ly_seat_one_living_flag;
      View lySeatOneLivingFlag = rootView.findViewById(id);
      if (lySeatOneLivingFlag == null) {
        break missingId;
      }
      LayoutFansCallHeaderLivingFlagBinding binding_lySeatOneLivingFlag = LayoutFansCallHeaderLivingFlagBinding.bind(lySeatOneLivingFlag);

      id = R.id.ly_seat_two_control;
      View lySeatTwoControl = rootView.findViewById(id);
      if (lySeatTwoControl == null) {
        break missingId;
      }
      LayoutFansCallHeaderControlBinding binding_lySeatTwoControl = LayoutFansCallHeaderControlBinding.bind(lySeatTwoControl);

      id = R.id.ly_seat_two_living_flag;
      View lySeatTwoLivingFlag = rootView.findViewById(id);
      if (lySeatTwoLivingFlag == null) {
        break missingId;
      }
      LayoutFansCallHeaderLivingFlagBinding binding_lySeatTwoLivingFlag = LayoutFansCallHeaderLivingFlagBinding.bind(lySeatTwoLivingFlag);

      id = R.id.tv_fans_apply_call_header_title;
      TextView tvFansApplyCallHeaderTitle = rootView.findViewById(id);
      if (tvFansApplyCallHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_fans_call_seat_header_title;
      TextView tvFansCallSeatHeaderTitle = rootView.findViewById(id);
      if (tvFansCallSeatHeaderTitle == null) {
        break missingId;
      }

      id = R.id.v_fans_call_seat_one;
      ListProfileOperationView vFansCallSeatOne = rootView.findViewById(id);
      if (vFansCallSeatOne == null) {
        break missingId;
      }

      id = R.id.v_fans_call_seat_two;
      ListProfileOperationView vFansCallSeatTwo = rootView.findViewById(id);
      if (vFansCallSeatTwo == null) {
        break missingId;
      }

      return new LayoutFansCallHeaderBinding(rootView, binding_lySeatOneControl,
          binding_lySeatOneLivingFlag, binding_lySeatTwoControl, binding_lySeatTwoLivingFlag,
          tvFansApplyCallHeaderTitle, tvFansCallSeatHeaderTitle, vFansCallSeatOne, vFansCallSeatTwo);
    }
    // For example, if every view through tv_fans_apply_call_header_title is found but
    // tv_fans_call_seat_header_title is absent, id holds that ID at the break and getResourceName
    // turns it into its full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
