/*
 * Binds the live_layout_feed_live_card_item layout to typed fields: inflate builds the view tree
 * and passes its root to bind(), which resolves every child ID in one pass and either returns a
 * fully filled instance or throws. The constructor is private and called only from bind(), so
 * every public field of a returned instance refers to a view found under the root at bind time.
 * The fields are plain references taken once; views later added, removed or replaced in the tree,
 * for example by inflating the stub, are not reflected in them.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.ui.widgets.MediumBoldTextView;
import cn.galbelor.live.ui.widgets.ViewLivingAvatarRipple;
import cn.galbelor.zuiyouLite.ui.postlist.widget.PostContentView;
import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.ViewLivingFlagAni;
import cn.galbelor.zuiyouLite.widget.lottie.LottieAnimationExView;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LiveLayoutFeedLiveCardItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SimpleDraweeView avatar;

    @NonNull
    public final ViewLivingAvatarRipple avatarLivingRipple;

    @NonNull
    public final AspectRatioFrameLayout contentContainer;

    @NonNull
    public final SimpleDraweeView coverBg;

    @NonNull
    public final TextView finishLiveHint;

    @NonNull
    public final ViewLivingFlagAni flagLiving;

    /**
     * Holds the ViewStub itself, not the view it inflates; after ViewStub.inflate() the stub
     * removes itself from its parent, and this field keeps pointing at the detached stub.
     */
    @NonNull
    public final ViewStub intoClickStub;

    @NonNull
    public final TextView labelEnterLive;

    @NonNull
    public final TextView labelHowManyPyInLive;

    @NonNull
    public final LinearLayout liveBottomEnterLivingRoom;

    @NonNull
    public final LinearLayout liveCardContainer;

    @NonNull
    public final FrameLayout liveContainer;

    @NonNull
    public final ProgressBar liveLoading;

    @NonNull
    public final ImageView livePlayerMask;

    @NonNull
    public final FrameLayout livePostFrame;

    @NonNull
    public final LinearLayout liveRetryLayout;

    @NonNull
    public final LottieAnimationExView liveStart;

    /**
     * Typed as plain View, so only base View methods are available on it without a cast.
     */
    @NonNull
    public final View liveStartShadow;

    @NonNull
    public final PostContentView liveTitleText;

    @NonNull
    public final LinearLayout livingBottom;

    @NonNull
    public final ImageView more;

    @NonNull
    public final FrameLayout moreContainer;

    @NonNull
    public final MediumBoldTextView nameText;

    @NonNull
    public final TextView retryBtn;

    /**
     * Takes the root and then each child in the same order as the fields; bind() passes them by
     * position, so adding or removing a view means changing the fields, this parameter list and
     * the call in bind() together, keeping the order aligned.
     */
    private LiveLayoutFeedLiveCardItemBinding(@NonNull LinearLayout rootView,
            @NonNull SimpleDraweeView avatar, @NonNull ViewLivingAvatarRipple avatarLivingRipple,
            @NonNull AspectRatioFrameLayout contentContainer, @NonNull SimpleDraweeView coverBg,
            @NonNull TextView finishLiveHint, @NonNull ViewLivingFlagAni flagLiving,
            @NonNull ViewStub intoClickStub, @NonNull TextView labelEnterLive,
            @NonNull TextView labelHowManyPyInLive,
            @NonNull LinearLayout liveBottomEnterLivingRoom,
            @NonNull LinearLayout liveCardContainer, @NonNull FrameLayout liveContainer,
            @NonNull ProgressBar liveLoading, @NonNull ImageView livePlayerMask,
            @NonNull FrameLayout livePostFrame, @NonNull LinearLayout liveRetryLayout,
            @NonNull LottieAnimationExView liveStart, @NonNull View liveStartShadow,
            @NonNull PostContentView liveTitleText, @NonNull LinearLayout livingBottom,
            @NonNull ImageView more, @NonNull FrameLayout moreContainer,
            @NonNull MediumBoldTextView nameText, @NonNull TextView retryBtn) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarLivingRipple = avatarLivingRipple;
        this.contentContainer = contentContainer;
        this.coverBg = coverBg;
        this.finishLiveHint = finishLiveHint;
        this.flagLiving = flagLiving;
        this.intoClickStub = intoClickStub;
        this.labelEnterLive = labelEnterLive;
        this.labelHowManyPyInLive = labelHowManyPyInLive;
        this.liveBottomEnterLivingRoom = liveBottomEnterLivingRoom;
        this.liveCardContainer = liveCardContainer;
        this.liveContainer = liveContainer;
        this.liveLoading = liveLoading;
        this.livePlayerMask = livePlayerMask;
        this.livePostFrame = livePostFrame;
        this.liveRetryLayout = liveRetryLayout;
        this.liveStart = liveStart;
        this.liveStartShadow = liveStartShadow;
        this.liveTitleText = liveTitleText;
        this.livingBottom = livingBottom;
        this.more = more;
        this.moreContainer = moreContainer;
        this.nameText = nameText;
        this.retryBtn = retryBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveLayoutFeedLiveCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the returned root has no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveLayoutFeedLiveCardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so inflate returns the layout's own root, not the
        // parent; a non-null parent still lets the inflater build matching layout params, and
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.live_layout_feed_live_card_item, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind() runs after attaching, so if a child is missing the exception is thrown after the
        // root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static LiveLayoutFeedLiveCardItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID in id before searching, so a break out of this labeled block
        // leaves id holding the first ID that was not found. The checks run in a fixed order: if
        // avatar is found but avatar_living_ripple and retry_btn are both absent, the block exits
        // at avatar_living_ripple and that is the only one reported.
        missingId: {
            id = R.id.avatar;
            SimpleDraweeView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.avatar_living_ripple;
            ViewLivingAvatarRipple avatarLivingRipple = rootView.findViewById(id);
            if (avatarLivingRipple == null) {
                break missingId;
            }

            id = R.id.content_container;
            AspectRatioFrameLayout contentContainer = rootView.findViewById(id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.cover_bg;
            SimpleDraweeView coverBg = rootView.findViewById(id);
            if (coverBg == null) {
                break missingId;
            }

            id = R.id.finish_live_hint;
            TextView finishLiveHint = rootView.findViewById(id);
            if (finishLiveHint == null) {
                break missingId;
            }

            id = R.id.flag_living;
            ViewLivingFlagAni flagLiving = rootView.findViewById(id);
            if (flagLiving == null) {
                break missingId;
            }

            // The stub can be found only while it is still in the tree; calling bind() on a root
            // whose stub has already been inflated stops here with into_click_stub reported
            // missing, unless another view now carries that ID.
            id = R.id.into_click_stub;
            ViewStub intoClickStub = rootView.findViewById(id);
            if (intoClickStub == null) {
                break missingId;
            }

            id = R.id.label_enter_live;
            TextView labelEnterLive = rootView.findViewById(id);
            if (labelEnterLive == null) {
                break missingId;
            }

            id = R.id.label_how_many_py_in_live;
            TextView labelHowManyPyInLive = rootView.findViewById(id);
            if (labelHowManyPyInLive == null) {
                break missingId;
            }

            id = R.id.live_bottom_enter_living_room;
            LinearLayout liveBottomEnterLivingRoom = rootView.findViewById(id);
            if (liveBottomEnterLivingRoom == null) {
                break missingId;
            }

            id = R.id.live_card_container;
            LinearLayout liveCardContainer = rootView.findViewById(id);
            if (liveCardContainer == null) {
                break missingId;
            }

            id = R.id.live_container;
            FrameLayout liveContainer = rootView.findViewById(id);
            if (liveContainer == null) {
                break missingId;
            }

            id = R.id.live_loading;
            ProgressBar liveLoading = rootView.findViewById(id);
            if (liveLoading == null) {
                break missingId;
            }

            id = R.id.live_player_mask;
            ImageView livePlayerMask = rootView.findViewById(id);
            if (livePlayerMask == null) {
                break missingId;
            }

            id = R.id.live_post_frame;
            FrameLayout livePostFrame = rootView.findViewById(id);
            if (livePostFrame == null) {
                break missingId;
            }

            id = R.id.live_retry_layout;
            LinearLayout liveRetryLayout = rootView.findViewById(id);
            if (liveRetryLayout == null) {
                break missingId;
            }

            id = R.id.live_start;
            LottieAnimationExView liveStart = rootView.findViewById(id);
            if (liveStart == null) {
                break missingId;
            }

            // Looked up as a plain View, so this check passes for a view of any type with this ID.
            id = R.id.live_start_shadow;
            View liveStartShadow = rootView.findViewById(id);
            if (liveStartShadow == null) {
                break missingId;
            }

            id = R.id.live_title_text;
            PostContentView liveTitleText = rootView.findViewById(id);
            if (liveTitleText == null) {
                break missingId;
            }

            id = R.id.living_bottom;
            LinearLayout livingBottom = rootView.findViewById(id);
            if (livingBottom == null) {
                break missingId;
            }

            id = R.id.more;
            ImageView more = rootView.findViewById(id);
            if (more == null) {
                break missingId;
            }

            id = R.id.more_container;
            FrameLayout moreContainer = rootView.findViewById(id);
            if (moreContainer == null) {
                break missingId;
            }

            id = R.id.name_text;
            MediumBoldTextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            // Last lookup; passing it means every child was found.
            id = R.id.retry_btn;
            TextView retryBtn = rootView.findViewById(id);
            if (retryBtn == null) {
                break missingId;
            }

            // Reached only when no lookup broke out of the block. The cast to LinearLayout happens
            // after all child searches, so a root of another type still goes through every
            // findViewById before the ClassCastException is thrown.
            return new LiveLayoutFeedLiveCardItemBinding((LinearLayout) rootView, avatar,
                    avatarLivingRipple, contentContainer, coverBg, finishLiveHint, flagLiving,
                    intoClickStub, labelEnterLive, labelHowManyPyInLive, liveBottomEnterLivingRoom,
                    liveCardContainer, liveContainer, liveLoading, livePlayerMask, livePostFrame,
                    liveRetryLayout, liveStart, liveStartShadow, liveTitleText, livingBottom, more,
                    moreContainer, nameText, retryBtn);
        }
        // getResourceName turns the numeric ID left in id into a package:id/entry string, so a
        // missing retry button produces a message ending in id/retry_btn rather than a raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
