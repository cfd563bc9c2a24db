/*
 * Gives typed access to the ten views of one square-list item, whose root must be a
 * ConstraintLayout. inflate creates the item, optionally adds it to a parent, and passes the root
 * to bind. bind looks each view up by ID in a fixed order. It builds the binding only when every
 * lookup succeeds; otherwise it throws a NullPointerException naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.widgets.MediumBoldTextView;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A view binding class for the layout {@code view_live_square_item.xml}.
 */
public final class ViewLiveSquareItemBinding implements ViewBinding {
    /**
     * The item's top view, kept private and returned by getRoot; bind casts it to ConstraintLayout
     * when building the binding.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MediumBoldTextView extraRoomInfo;

    /**
     * A ConstraintLayout Group draws nothing itself; setting its visibility applies to the views
     * it references, so they show or hide together.
     */
    @NonNull
    public final Group groupLiveHeat;

    @NonNull
    public final RoundedImageView imageLiveRoomCover;

    @NonNull
    public final ImageView ivLiveHeat;

    @NonNull
    public final MediumBoldTextView labelLiveHeat;

    @NonNull
    public final TextView labelTitle;

    @NonNull
    public final TextView roomLabelText;

    @NonNull
    public final ImageView sdvGameIcon;

    @NonNull
    public final ImageView sdvLeftCorner;

    @NonNull
    public final ImageView sdvRightCorner;

    private ViewLiveSquareItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull MediumBoldTextView extraRoomInfo, @NonNull Group groupLiveHeat,
            @NonNull RoundedImageView imageLiveRoomCover, @NonNull ImageView ivLiveHeat,
            @NonNull MediumBoldTextView labelLiveHeat, @NonNull TextView labelTitle,
            @NonNull TextView roomLabelText, @NonNull ImageView sdvGameIcon,
            @NonNull ImageView sdvLeftCorner, @NonNull ImageView sdvRightCorner) {
        this.rootView = rootView;
        this.extraRoomInfo = extraRoomInfo;
        this.groupLiveHeat = groupLiveHeat;
        this.imageLiveRoomCover = imageLiveRoomCover;
        this.ivLiveHeat = ivLiveHeat;
        this.labelLiveHeat = labelLiveHeat;
        this.labelTitle = labelTitle;
        this.roomLabelText = roomLabelText;
        this.sdvGameIcon = sdvGameIcon;
        this.sdvLeftCorner = sdvLeftCorner;
        this.sdvRightCorner = sdvRightCorner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no parent-derived LayoutParams and the caller
     * must attach it to a container.
     */
    @NonNull
    public static ViewLiveSquareItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLiveSquareItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so root is the item's own top view. The parent, when
        // given, only supplies LayoutParams, and attaching is done separately below.
        View root = inflater.inflate(R.layout.view_live_square_item, parent, false);
        // attachToParent true with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLiveSquareItemBinding bind(@NonNull View rootView) {
        // Records the ID currently being looked up, so a failed lookup leaves it naming the
        // missing view.
        int id;
        // A null result breaks out of this labeled block; only a completed set of lookups reaches
        // the return inside it.
        missingId: {
            id = R.id.extra_room_info;
            MediumBoldTextView extraRoomInfo = rootView.findViewById(id);
            if (extraRoomInfo == null) {
                break missingId;
            }

            id = R.id.group_live_heat;
            Group groupLiveHeat = rootView.findViewById(id);
            if (groupLiveHeat == null) {
                break missingId;
            }

            id = R.id.image_live_room_cover;
            RoundedImageView imageLiveRoomCover = rootView.findViewById(id);
            if (imageLiveRoomCover == null) {
                break missingId;
            }

            id = R.id.iv_live_heat;
            ImageView ivLiveHeat = rootView.findViewById(id);
            if (ivLiveHeat == null) {
                break missingId;
            }

            id = R.id.label_live_heat;
            MediumBoldTextView labelLiveHeat = rootView.findViewById(id);
            if (labelLiveHeat == null) {
                break missingId;
            }

            // This ID is also looked up by the gift-show binding, where it is typed as
            // MediumBoldTextView. Each binding searches only its own root, so the lookups do not
            // interfere.
            id = R.id.label_title;
            TextView labelTitle = rootView.findViewById(id);
            if (labelTitle == null) {
                break missingId;
            }

            id = R.id.room_label_text;
            TextView roomLabelText = rootView.findViewById(id);
            if (roomLabelText == null) {
                break missingId;
            }

            id = R.id.sdv_game_icon;
            // Declared as ImageView, so the view found here must be an ImageView or a subclass, or
            // the assignment throws ClassCastException.
            ImageView sdvGameIcon = rootView.findViewById(id);
            if (sdvGameIcon == null) {
                break missingId;
            }

            id = R.id.sdv_left_corner;
            ImageView sdvLeftCorner = rootView.findViewById(id);
            if (sdvLeftCorner == null) {
                break missingId;
            }

            id = R.id.sdv_right_corner;
            ImageView sdvRightCorner = rootView.findViewById(id);
            if (sdvRightCorner == null) {
                break missingId;
            }

            // A root of any type other than ConstraintLayout throws ClassCastException here, after
            // all ten lookups have passed.
            return new ViewLiveSquareItemBinding((ConstraintLayout) rootView, extraRoomInfo,
                    groupLiveHeat, imageLiveRoomCover, ivLiveHeat, labelLiveHeat, labelTitle,
                    roomLabelText, sdvGameIcon, sdvLeftCorner, sdvRightCorner);
        }
        // Resolves the ID to its full resource name so the exception message identifies which view
        // the layout lacked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
