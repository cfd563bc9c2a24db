/*
 * Supplies the member profile's tab fragments. Viewing another member with showReview off gives
 * two tabs (posts, liked). One's own profile, or showReview on, gives three (posts, comments,
 * liked). getItemCount and createFragment test the same condition, so the count always matches the
 * positions built. The flags are read only when a fragment is created, so they should be set
 * before the pager asks for pages.
 */
package cn.galbelor.zuiyouLite.ui.user.member;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.ui.me.likereview.MyLikedFragment;
import cn.galbelor.zuiyouLite.ui.me.review.MyCommentFragmentNew;
import cn.galbelor.zuiyouLite.ui.user.post.PostListFragment;
import cn.galbelor.zuiyouLite.widget.headscroll.BaseScrollableFragment;

import cn.galbelor.zuiyouLite.widget.headscroll.FragmentLookupStateAdapter;

public class MemberPagerAdapter extends FragmentLookupStateAdapter {
    private long memberId;
    private boolean showHotPost;
    private boolean showReview;

    public MemberPagerAdapter(@NonNull Fragment fragment, long memberId) {
        super(fragment);
        this.memberId = memberId;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // For example, member 7 viewed by user 9 with showReview false takes this two-tab branch,
        // where position 1 is liked and any other position is posts.
        if (memberId != Account.INSTANCE.getUserId() && !showReview) {
            if (position == 1) {
                return MyLikedFragment.getInstance(memberId, false);
            } else {
                PostListFragment fragment = PostListFragment.newInstance(memberId, 2, showHotPost);
                fragment.setFragmentState(0);
                return fragment;
            }
        } else {
            // In the three-tab branch, position 1 is comments, position 2 is liked, and 0 or any
            // other value falls through to posts.
            if (position == 1) {
                return MyCommentFragmentNew.getInstance(memberId);
            } else if (position == 2) {
                return MyLikedFragment.getInstance(memberId, true);
            } else {
                PostListFragment fragment = PostListFragment.newInstance(memberId, 2, showHotPost);
                fragment.setFragmentState(0);
                return fragment;
            }
        }
    }

    @Override
    public int getItemCount() {

        return (memberId != Account.INSTANCE.getUserId() && !showReview) ? 2 : 3;
    }

    public void setShowHotPost(boolean showHotPost) {
        this.showHotPost = showHotPost;
    }

    public void setShowReview(boolean showReview) {
        this.showReview = showReview;
    }

    @Nullable
    @Override
    public BaseScrollableFragment getFragment(int position) {
        // Returns null when no fragment is found at that position or when it is not a
        // BaseScrollableFragment, since instanceof is false for null.
        Fragment fragment = super.getFragment(position);
        if (fragment instanceof BaseScrollableFragment) {
            return (BaseScrollableFragment) fragment;
        }

        return null;
    }
}
