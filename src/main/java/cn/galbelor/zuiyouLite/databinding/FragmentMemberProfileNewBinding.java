/*
 * Holds typed, final references to the fragment_member_profile_new layout: the root FrameLayout
 * plus eighteen child views found by ID. Callers either use inflate, which builds the tree and
 * forwards it to bind, or call bind directly on a tree they already have. bind looks up every
 * child in a fixed order and hands the results to the private constructor, which is the only way
 * to create an instance. Each field is assigned once, so a binding never changes after creation. A
 * lookup that finds nothing stops the whole bind with a NullPointerException naming that ID, so a
 * caller never gets a partly filled binding.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.user.member.MemberHeaderView;
import cn.galbelor.zuiyouLite.ui.user.member.widget.ProfileFloatFollowGuide;
import cn.galbelor.zuiyouLite.widget.CustomLoadingView;
import cn.galbelor.zuiyouLite.widget.headscroll.HeaderScrollView;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

import androidx.viewpager2.widget.ViewPager2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public final class FragmentMemberProfileNewBinding implements ViewBinding {

    /**
     * Root of the inflated tree, kept private and exposed through getRoot. bind receives it as its
     * argument and casts it, so it is never searched for by ID.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView memberDetailBack;

    @NonNull
    public final AppCompatImageView memberDetailBackAlpha;

    /**
     * Typed as plain View, so any View subclass in the layout under this ID is accepted, but only
     * View methods are reachable without a cast.
     */
    @NonNull
    public final View memberDetailBgClick;

    @NonNull
    public final SimpleDraweeView memberDetailBgImage;

    @NonNull
    public final FrameLayout memberDetailContainer;

    @NonNull
    public final View memberDetailDivide;

    @NonNull
    public final ProfileFloatFollowGuide memberDetailGuide;

    @NonNull
    public final MemberHeaderView memberDetailHeader;

    @NonNull
    public final HeaderScrollView memberDetailHeaderScroll;

    @NonNull
    public final MagicIndicator memberDetailIndicator;

    @NonNull
    public final CustomLoadingView memberDetailLoading;

    @NonNull
    public final AppCompatImageView memberDetailMore;

    @NonNull
    public final AppCompatImageView memberDetailMoreAlpha;

    @NonNull
    public final ViewPager2 memberDetailPager;

    @NonNull
    public final SmartRefreshLayout memberDetailRefresh;

    @NonNull
    public final AppCompatTextView memberDetailTitle;

    @NonNull
    public final FrameLayout memberDetailToolbar;

    @NonNull
    public final FrameLayout memberDetailToolbarAlpha;

    /**
     * Private, so bind is the only producer of instances. It stores each argument unchanged and
     * checks nothing, relying on bind to pass only non-null views.
     */
    private FragmentMemberProfileNewBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView memberDetailBack,
            @NonNull AppCompatImageView memberDetailBackAlpha, @NonNull View memberDetailBgClick,
            @NonNull SimpleDraweeView memberDetailBgImage,
            @NonNull FrameLayout memberDetailContainer, @NonNull View memberDetailDivide,
            @NonNull ProfileFloatFollowGuide memberDetailGuide,
            @NonNull MemberHeaderView memberDetailHeader,
            @NonNull HeaderScrollView memberDetailHeaderScroll,
            @NonNull MagicIndicator memberDetailIndicator,
            @NonNull CustomLoadingView memberDetailLoading,
            @NonNull AppCompatImageView memberDetailMore,
            @NonNull AppCompatImageView memberDetailMoreAlpha, @NonNull ViewPager2 memberDetailPager,
            @NonNull SmartRefreshLayout memberDetailRefresh,
            @NonNull AppCompatTextView memberDetailTitle, @NonNull FrameLayout memberDetailToolbar,
            @NonNull FrameLayout memberDetailToolbarAlpha) {
        this.rootView = rootView;
        this.memberDetailBack = memberDetailBack;
        this.memberDetailBackAlpha = memberDetailBackAlpha;
        this.memberDetailBgClick = memberDetailBgClick;
        this.memberDetailBgImage = memberDetailBgImage;
        this.memberDetailContainer = memberDetailContainer;
        this.memberDetailDivide = memberDetailDivide;
        this.memberDetailGuide = memberDetailGuide;
        this.memberDetailHeader = memberDetailHeader;
        this.memberDetailHeaderScroll = memberDetailHeaderScroll;
        this.memberDetailIndicator = memberDetailIndicator;
        this.memberDetailLoading = memberDetailLoading;
        this.memberDetailMore = memberDetailMore;
        this.memberDetailMoreAlpha = memberDetailMoreAlpha;
        this.memberDetailPager = memberDetailPager;
        this.memberDetailRefresh = memberDetailRefresh;
        this.memberDetailTitle = memberDetailTitle;
        this.memberDetailToolbar = memberDetailToolbar;
        this.memberDetailToolbarAlpha = memberDetailToolbarAlpha;
    }

    /**
     * Returns the same FrameLayout that bind received, narrowed from the View return type declared
     * by the ViewBinding interface.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout parameters are not resolved against any
     * container and the result is left detached. The caller must add getRoot() to a hierarchy
     * itself.
     */
    @NonNull
    public static FragmentMemberProfileNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must not be null, or parent.addView throws
     * NullPointerException.
     */
    @NonNull
    public static FragmentMemberProfileNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the inflated root rather than parent.
        // Parent is used only to generate layout params, and attaching is left to the explicit
        // addView below.
        View root = inflater.inflate(R.layout.fragment_member_profile_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if an ID is absent the exception is thrown while the
        // root is already inside parent.
        return bind(root);
    }

    /**
     * Works on any view tree with this layout's shape, not just one built by inflate. The root
     * must be a FrameLayout, but that cast runs only after all eighteen lookups succeed, so a
     * wrong root type shows up as ClassCastException, not as a missing ID.
     */
    @NonNull
    public static FragmentMemberProfileNewBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up. Each step assigns it before its lookup, so after
        // a break it names exactly the view that was absent.
        int id;
        // Labeled block used as a structured jump: any failed lookup breaks out to the error path
        // below, and the success path leaves only through the return.
        missingId: {
            id = R.id.member_detail_back;
            // findChildViewById searches the root's descendants but not the root itself. The
            // result is cast to the declared type by generic inference, so a view of the wrong
            // class under this ID throws ClassCastException at the assignment instead of giving
            // null.
            AppCompatImageView memberDetailBack = ViewBindings.findChildViewById(rootView, id);
            if (memberDetailBack == null) {
                break missingId;
            }

            id = R.id.member_detail_back_alpha;
            AppCompatImageView memberDetailBackAlpha = ViewBindings.findChildViewById(rootView, id);
            if (memberDetailBackAlpha == null) {
                break missingId;
            }

            id = R.id.member_detail_bg_click;
            View memberDetailBgClick = ViewBindings.findChildViewById(rootView, id);
            if (memberDetailBgClick == null) {
                break missingId;
            }

            id = R.id.member_detail_bg_image;
            SimpleDraweeView memberDetailBgImage = ViewBindings.findChildViewById(rootView, id);
            if (memberDetailBgImage == null) {
                break missingId;
            }

            id = R.id.member_detail_container;
            FrameLayout memberDetailContainer = ViewBindings.findChildViewById(rootView, id);
            if (memberDetailContainer == null) {
                break missingId;
            }

            id = R.id.member_detail_divide;
            View memberDetailDivide = ViewBindings.findChildViewById(rootView, id);
            if (memberDetailDivide == null) {
                break missingId;
            }

            id = R.id.member_detail_guide;
            ProfileFloatFollowGuide memberDetailGuide = ViewBindings.findChildViewById(rootView, id);
            if (memberDetailGuide == null) {
                break missingId;
            }

            // Lookups run in declaration order. If both member_detail_divide and
            // member_detail_header are absent, the break happens at the divide check, id still
            // holds R.id.member_detail_divide, and only that name reaches the message.
            id = R.id.member_detail_header;
            MemberHeaderView memberDetailHeader = ViewBindings.findChildViewById(rootView, id);
            if (memberDetailHeader == null) {
                break missingId;
            }

            id = R.id.member_detail_header_scroll;
            HeaderScrollView memberDetailHeaderScroll = ViewBindings.findChildViewById(rootView, id);
            if (memberDetailHeaderScroll == null) {
                break missingId;
            }

            id = R.id.member_detail_indicator;
            MagicIndicator memberDetailIndicator = ViewBindings.findChildViewById(rootView, id);
            if (memberDetailIndicator == null) {
                break missingId;
            }

            id = R.id.member_detail_loading;
            CustomLoadingView memberDetailLoading = ViewBindings.findChildViewById(rootView, id);
            if (memberDetailLoading == null) {
                break missingId;
            }

            id = R.id.member_detail_more;
            AppCompatImageView memberDetailMore = ViewBindings.findChildViewById(rootView, id);
            if (memberDetailMore == null) {
                break missingId;
            }

            id = R.id.member_detail_more_alpha;
            AppCompatImageView memberDetailMoreAlpha = ViewBindings.findChildViewById(rootView, id);
            if (memberDetailMoreAlpha == null) {
                break missingId;
            }

            id = R.id.member_detail_pager;
            ViewPager2 memberDetailPager = ViewBindings.findChildViewById(rootView, id);
            if (memberDetailPager == null) {
                break missingId;
            }

            id = R.id.member_detail_refresh;
            SmartRefreshLayout memberDetailRefresh = ViewBindings.findChildViewById(rootView, id);
            if (memberDetailRefresh == null) {
                break missingId;
            }

            id = R.id.member_detail_title;
            AppCompatTextView memberDetailTitle = ViewBindings.findChildViewById(rootView, id);
            if (memberDetailTitle == null) {
                break missingId;
            }

            id = R.id.member_detail_toolbar;
            FrameLayout memberDetailToolbar = ViewBindings.findChildViewById(rootView, id);
            if (memberDetailToolbar == null) {
                break missingId;
            }

            id = R.id.member_detail_toolbar_alpha;
            FrameLayout memberDetailToolbarAlpha = ViewBindings.findChildViewById(rootView, id);
            if (memberDetailToolbarAlpha == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null, which is what makes the @NonNull
            // promise on each public field hold.
            return new FragmentMemberProfileNewBinding((FrameLayout) rootView, memberDetailBack,
                    memberDetailBackAlpha, memberDetailBgClick, memberDetailBgImage,
                    memberDetailContainer, memberDetailDivide, memberDetailGuide, memberDetailHeader,
                    memberDetailHeaderScroll, memberDetailIndicator, memberDetailLoading,
                    memberDetailMore, memberDetailMoreAlpha, memberDetailPager, memberDetailRefresh,
                    memberDetailTitle, memberDetailToolbar, memberDetailToolbarAlpha);
        }
        // getResourceName gives the full package:type/entry name, so the message shows a readable
        // ID name instead of its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers of bind and inflate never need a
        // null check on the result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
