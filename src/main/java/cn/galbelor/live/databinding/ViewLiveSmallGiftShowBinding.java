/*
 * Holds typed references to the nineteen child views that the gift-show layout must contain, found
 * by ID under one root. Callers either use an inflate overload, which creates the layout and
 * passes the new root to bind, or give an already inflated root straight to bind. bind looks the
 * views up in a fixed order. At the first ID it cannot find, it throws a NullPointerException
 * naming that resource, so a binding object exists only when every view is present. The root must
 * also be a ConstraintLayout, because bind casts it to that type for getRoot.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.widgets.MediumBoldTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A view binding class for the layout {@code view_live_small_gift_show.xml}.
 */
public final class ViewLiveSmallGiftShowBinding implements ViewBinding {
    /**
     * The view that bind searched, not one of the looked-up children; it stays private and is
     * reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageAvatar;

    @NonNull
    public final SimpleDraweeView imageGiftCountIcon0;

    @NonNull
    public final SimpleDraweeView imageGiftCountIcon1;

    @NonNull
    public final SimpleDraweeView imageGiftCountIcon2;

    @NonNull
    public final SimpleDraweeView imageGiftCountIcon3;

    @NonNull
    public final SimpleDraweeView imageGiftCountIcon4;

    @NonNull
    public final SimpleDraweeView imageGiftCountIconX;

    @NonNull
    public final SimpleDraweeView imageIcon;

    @NonNull
    public final MediumBoldTextView labelTitle;

    @NonNull
    public final MediumBoldTextView labelUsername;

    @NonNull
    public final LottieAnimationView liveGiftStarAni;

    @NonNull
    public final LottieAnimationView liveSvgaGiftCountAni;

    @NonNull
    public final SimpleDraweeView sdvCircleFlash;

    @NonNull
    public final SimpleDraweeView sdvFlash;

    @NonNull
    public final SimpleDraweeView sdvFlashFire;

    @NonNull
    public final SimpleDraweeView sdvFlashSmog;

    @NonNull
    public final SimpleDraweeView sdvFlashThunder;

    @NonNull
    public final ConstraintLayout vgSmallGiftCountAni;

    @NonNull
    public final View viewBg;

    /**
     * Private, so instances come only from bind, which has already rejected any null lookup; the
     * references are stored without further checks.
     */
    private ViewLiveSmallGiftShowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageAvatar, @NonNull SimpleDraweeView imageGiftCountIcon0,
            @NonNull SimpleDraweeView imageGiftCountIcon1,
            @NonNull SimpleDraweeView imageGiftCountIcon2,
            @NonNull SimpleDraweeView imageGiftCountIcon3,
            @NonNull SimpleDraweeView imageGiftCountIcon4,
            @NonNull SimpleDraweeView imageGiftCountIconX, @NonNull SimpleDraweeView imageIcon,
            @NonNull MediumBoldTextView labelTitle, @NonNull MediumBoldTextView labelUsername,
            @NonNull LottieAnimationView liveGiftStarAni,
            @NonNull LottieAnimationView liveSvgaGiftCountAni,
            @NonNull SimpleDraweeView sdvCircleFlash, @NonNull SimpleDraweeView sdvFlash,
            @NonNull SimpleDraweeView sdvFlashFire, @NonNull SimpleDraweeView sdvFlashSmog,
            @NonNull SimpleDraweeView sdvFlashThunder,
            @NonNull ConstraintLayout vgSmallGiftCountAni, @NonNull View viewBg) {
        this.rootView = rootView;
        this.imageAvatar = imageAvatar;
        this.imageGiftCountIcon0 = imageGiftCountIcon0;
        this.imageGiftCountIcon1 = imageGiftCountIcon1;
        this.imageGiftCountIcon2 = imageGiftCountIcon2;
        this.imageGiftCountIcon3 = imageGiftCountIcon3;
        this.imageGiftCountIcon4 = imageGiftCountIcon4;
        this.imageGiftCountIconX = imageGiftCountIconX;
        this.imageIcon = imageIcon;
        this.labelTitle = labelTitle;
        this.labelUsername = labelUsername;
        this.liveGiftStarAni = liveGiftStarAni;
        this.liveSvgaGiftCountAni = liveSvgaGiftCountAni;
        this.sdvCircleFlash = sdvCircleFlash;
        this.sdvFlash = sdvFlash;
        this.sdvFlashFire = sdvFlashFire;
        this.sdvFlashSmog = sdvFlashSmog;
        this.sdvFlashThunder = sdvFlashThunder;
        this.vgSmallGiftCountAni = vgSmallGiftCountAni;
        this.viewBg = viewBg;
    }

    /**
     * Returns ConstraintLayout rather than View through a covariant override, so callers can use
     * layout-specific methods without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attach. LayoutInflater then has no parent from which to build
     * LayoutParams for the root's layout attributes, and the caller must add the root to a
     * container itself.
     */
    @NonNull
    public static ViewLiveSmallGiftShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLiveSmallGiftShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own top view rather than
        // the parent. The parent is still passed so that the root gets LayoutParams of the
        // parent's type.
        View root = inflater.inflate(R.layout.view_live_small_gift_show, parent, false);
        // With attachToParent true and a null parent, addView throws a NullPointerException, so a
        // parent is required whenever attaching is requested.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLiveSmallGiftShowBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup being attempted, so after a break it names exactly the view
        // that was missing.
        int id;
        // Each null lookup breaks out of this labeled block to the error path after it. Success
        // returns from inside the block, so the code after it runs only when a lookup failed.
        missingId: {
            id = R.id.image_avatar;
            // findViewById searches rootView and its descendants and casts its generic result to
            // the declared type. A view with this ID but of an unrelated class therefore throws
            // ClassCastException here instead of yielding null.
            ImageView imageAvatar = rootView.findViewById(id);
            if (imageAvatar == null) {
                break missingId;
            }

            // The count icons 0 to 4 and X are checked in sequence; if several are absent, only
            // the first missing one, such as icon 2 before icon 4, is reported.
            id = R.id.image_gift_count_icon_0;
            SimpleDraweeView imageGiftCountIcon0 = rootView.findViewById(id);
            if (imageGiftCountIcon0 == null) {
                break missingId;
            }

            id = R.id.image_gift_count_icon_1;
            SimpleDraweeView imageGiftCountIcon1 = rootView.findViewById(id);
            if (imageGiftCountIcon1 == null) {
                break missingId;
            }

            id = R.id.image_gift_count_icon_2;
            SimpleDraweeView imageGiftCountIcon2 = rootView.findViewById(id);
            if (imageGiftCountIcon2 == null) {
                break missingId;
            }

            id = R.id.image_gift_count_icon_3;
            SimpleDraweeView imageGiftCountIcon3 = rootView.findViewById(id);
            if (imageGiftCountIcon3 == null) {
                break missingId;
            }

            id = R.id.image_gift_count_icon_4;
            SimpleDraweeView imageGiftCountIcon4 = rootView.findViewById(id);
            if (imageGiftCountIcon4 == null) {
                break missingId;
            }

            id = R.id.image_gift_count_icon_x;
            SimpleDraweeView imageGiftCountIconX = rootView.findViewById(id);
            if (imageGiftCountIconX == null) {
                break missingId;
            }

            id = R.id.image_icon;
            SimpleDraweeView imageIcon = rootView.findViewById(id);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.label_title;
            MediumBoldTextView labelTitle = rootView.findViewById(id);
            if (labelTitle == null) {
                break missingId;
            }

            id = R.id.label_username;
            MediumBoldTextView labelUsername = rootView.findViewById(id);
            if (labelUsername == null) {
                break missingId;
            }

            id = R.id.live_gift_star_ani;
            LottieAnimationView liveGiftStarAni = rootView.findViewById(id);
            if (liveGiftStarAni == null) {
                break missingId;
            }

            id = R.id.live_svga_gift_count_ani;
            LottieAnimationView liveSvgaGiftCountAni = rootView.findViewById(id);
            if (liveSvgaGiftCountAni == null) {
                break missingId;
            }

            id = R.id.sdv_circle_flash;
            SimpleDraweeView sdvCircleFlash = rootView.findViewById(id);
            if (sdvCircleFlash == null) {
                break missingId;
            }

            id = R.id.sdv_flash;
            SimpleDraweeView sdvFlash = rootView.findViewById(id);
            if (sdvFlash == null) {
                break missingId;
            }

            id = R.id.sdv_flash_fire;
            SimpleDraweeView sdvFlashFire = rootView.findViewById(id);
            if (sdvFlashFire == null) {
                break missingId;
            }

            id = R.id.sdv_flash_smog;
            SimpleDraweeView sdvFlashSmog = rootView.findViewById(id);
            if (sdvFlashSmog == null) {
                break missingId;
            }

            id = R.id.sdv_flash_thunder;
            SimpleDraweeView sdvFlashThunder = rootView.findViewById(id);
            if (sdvFlashThunder == null) {
                break missingId;
            }

            id = R.id.vg_small_gift_count_ani;
            ConstraintLayout vgSmallGiftCountAni = rootView.findViewById(id);
            if (vgSmallGiftCountAni == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = rootView.findViewById(id);
            if (viewBg == null) {
                break missingId;
            }

            // Even after all children are found, a root that is not a ConstraintLayout throws
            // ClassCastException at this cast.
            return new ViewLiveSmallGiftShowBinding((ConstraintLayout) rootView, imageAvatar,
                    imageGiftCountIcon0, imageGiftCountIcon1, imageGiftCountIcon2,
                    imageGiftCountIcon3, imageGiftCountIcon4, imageGiftCountIconX, imageIcon,
                    labelTitle, labelUsername, liveGiftStarAni, liveSvgaGiftCountAni, sdvCircleFlash,
                    sdvFlash, sdvFlashFire, sdvFlashSmog, sdvFlashThunder, vgSmallGiftCountAni,
                    viewBg);
        }
        // Turns the numeric ID into its full resource name for the message. Resources throws
        // NotFoundException if it does not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns null; a missing required view always ends in this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
