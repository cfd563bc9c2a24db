/*
 * A fixed registry that gives each known list holder class the layout resource it uses and the
 * class of data it binds. The constructor fills two HashMaps keyed by holder class in step, and
 * the two getters are plain lookups into them. Eleven holders are registered, six of them against
 * MyCommentDataSource.
 */
package cn.melbezo.android.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import cn.galbelor.zuiyouLite.data.SearchHotInfoNew;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.data.post.ads.Option;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.json.comment.CommentVipData;
import cn.galbelor.zuiyouLite.ui.discovery.holder.SearchHotHolderNew;
import cn.galbelor.zuiyouLite.ui.follow.search.complex.view.SearchComplexTopicView;
import cn.galbelor.zuiyouLite.ui.follow.search.complex.view.SearchComplexUserView;
import cn.galbelor.zuiyouLite.ui.me.likereview.MyLikeCommentViewHolderNew;
import cn.galbelor.zuiyouLite.ui.me.review.MyCommentDataSource;
import cn.galbelor.zuiyouLite.ui.me.review.MyCommentTitleHolderNew;
import cn.galbelor.zuiyouLite.ui.me.review.MyCommentViewHolderNew;
import cn.galbelor.zuiyouLite.ui.me.review.MyCommentVipBannerHolderNew;
import cn.galbelor.zuiyouLite.ui.me.review.MyCommentVipBannerSubHolderNew;
import cn.galbelor.zuiyouLite.ui.me.review.MyLikedTabTitleHolderNew;
import cn.galbelor.zuiyouLite.ui.me.review.NoneMyCommentsHolderNew;
import cn.galbelor.zuiyouLite.ui.postlist.view.AdsReportHolder;

import java.util.HashMap;
import java.util.Map;

import sg.selsavik.R;

public final class ContainerDelegateImpl implements FlowContainerDelegate {

    /**
     * Public and mutable. A later put with an existing holder key replaces its entry, and a holder
     * added to only one of the two maps answers one getter but not the other.
     */
    public Map<Class<? extends FlowHolder<?>>, Integer> layoutIdByHolder = new HashMap<>();
    public Map<Class<? extends FlowHolder<?>>, Class<?>> containerClassByHolder = new HashMap<>();

    /**
     * Each pair of puts registers one holder. A new holder must go into both maps, or getLayoutRes
     * and getContainerClass will disagree about it.
     */
    public ContainerDelegateImpl() {
        layoutIdByHolder.put(MyLikeCommentViewHolderNew.class, R.layout.item_my_like_comment);
        containerClassByHolder.put(MyLikeCommentViewHolderNew.class, MyCommentDataSource.class);

        layoutIdByHolder.put(MyCommentTitleHolderNew.class, R.layout.holder_my_comment_title);
        containerClassByHolder.put(MyCommentTitleHolderNew.class, MyCommentDataSource.class);

        layoutIdByHolder.put(MyCommentVipBannerHolderNew.class, R.layout.layout_comment_vip_banner);
        containerClassByHolder.put(MyCommentVipBannerHolderNew.class, MyCommentDataSource.class);

        layoutIdByHolder.put(MyCommentVipBannerSubHolderNew.class, R.layout.holder_vip_comment_banner);
        // Unlike MyCommentVipBannerHolderNew, this sub-holder is paired with CommentVipData rather
        // than MyCommentDataSource.
        containerClassByHolder.put(MyCommentVipBannerSubHolderNew.class, CommentVipData.class);

        layoutIdByHolder.put(SearchHotHolderNew.class, R.layout.item_search_hot_new);
        containerClassByHolder.put(SearchHotHolderNew.class, SearchHotInfoNew.class);

        layoutIdByHolder.put(AdsReportHolder.class, R.layout.layout_ad_report_item);
        containerClassByHolder.put(AdsReportHolder.class, Option.class);

        layoutIdByHolder.put(SearchComplexTopicView.ItemTopicHolder.class, R.layout.item_search_complex_topic);
        containerClassByHolder.put(SearchComplexTopicView.ItemTopicHolder.class, TopicInfoBean.class);

        layoutIdByHolder.put(SearchComplexUserView.ItemUserHolder.class, R.layout.item_search_complex_user);
        containerClassByHolder.put(SearchComplexUserView.ItemUserHolder.class, MemberInfoBean.class);

        layoutIdByHolder.put(NoneMyCommentsHolderNew.class, R.layout.layout_notify_none_item);
        containerClassByHolder.put(NoneMyCommentsHolderNew.class, MyCommentDataSource.class);

        layoutIdByHolder.put(MyLikedTabTitleHolderNew.class, R.layout.layout_post_item_liked_tab);
        containerClassByHolder.put(MyLikedTabTitleHolderNew.class, MyCommentDataSource.class);

        layoutIdByHolder.put(MyCommentViewHolderNew.class, R.layout.item_my_comment);
        containerClassByHolder.put(MyCommentViewHolderNew.class, MyCommentDataSource.class);
    }

    @LayoutRes
    @Override
    public int getLayoutRes(@NonNull Class<? extends FlowHolder<?>> holderClz) {
        // HashMap.get returns a boxed Integer. For a holder class not registered in the
        // constructor it returns null, and the unboxing to int then throws NullPointerException.
        return layoutIdByHolder.get(holderClz);
    }

    @NonNull
    @Override
    public Class<?> getContainerClass(@NonNull Class<? extends FlowHolder<?>> holderClz) {
        // For a holder class not registered in the constructor this returns null rather than
        // throwing, despite the NonNull marker on the return type.
        return containerClassByHolder.get(holderClz);
    }


}
