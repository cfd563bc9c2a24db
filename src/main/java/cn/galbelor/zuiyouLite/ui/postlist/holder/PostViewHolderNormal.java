/*
 * Shows a post's images in a list row and picks one of two image views by where the row appears.
 * initImageView hides both views when there are no images and attaches each image's video entry.
 * On the post detail screen it shows multiDrawView at full width, where a tap opens a full-screen
 * preview starting from each image's on-screen bounds. Elsewhere it shows smartDrawView inset by
 * 15dp, and a click opens the post detail. getMediaContainer reports the visible view, the attach,
 * detach and on-screen events are passed to a proxy, and detaching also stops the like animation.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.feature.history.HistoryManager;
import cn.galbelor.zuiyouLite.ui.postlist.widget.ResizeMultiDrawView;
import cn.galbelor.zuiyouLite.ui.postlist.widget.ResizeMultiDrawViewSmart;
import cn.galbelor.zuiyouLite.ui.preview.GPreviewBuilder;
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo;

import screen.ScreenHelper;

import java.util.ArrayList;
import java.util.List;

import util.DensityUtils;

import sg.selsavik.R;

import app.postimage.PostImageLayout;

public class PostViewHolderNormal extends BasePostViewHolder implements PostViewHolderListener {

    /**
     * Used only when from is "postdetail"; its taps open the image preview.
     */
    @BindView(R.id.post_holder_image_content)
    ResizeMultiDrawView multiDrawView;
    /**
     * Used in every other case, with 15dp side margins.
     */
    @BindView(R.id.post_holder_image_smart)
    ResizeMultiDrawViewSmart smartDrawView;
    /**
     * Its margins are rewritten on each bind that has images.
     */
    @BindView(R.id.fl_multi_img)
    FrameLayout flMultImg;

    static final int LAYOUT_POST_VIEW_HOLDER_NORMAL = R.layout.layout_post_item_normal;

    /**
     * Images need no player, so preload and the play hooks are empty.
     */
    @Override
    public void preload() {

    }

    @Override
    public void autoPlay(PostDataBean data, boolean b) {

    }

    @Override
    public void stopPlay(PostDataBean data) {

    }

    @Override
    public View getMediaContainer() {
        // smartDrawView is returned only when it is visible and multiDrawView is not. Every other
        // case returns multiDrawView, including the one where a post without images has hidden
        // both.
        if (smartDrawView.getVisibility() == View.VISIBLE && multiDrawView.getVisibility() != View.VISIBLE)
            return smartDrawView;
        return multiDrawView;
    }

    public PostViewHolderNormal(View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void initContentView(PostDataBean postDataBean) {
        super.initContentView(postDataBean);
    }

    @Override
    public void initImageView(PostDataBean post, String from, String appendKey) {
        // This early return skips the margin and postMemberView updates, so a recycled row keeps
        // the ones from its previous bind.
        if (post.images == null || post.images.isEmpty()) {
            multiDrawView.setVisibility(View.GONE);
            smartDrawView.setVisibility(View.GONE);
            return;
        }

        // Each image's videoBean is replaced by the entry stored under its id as text (id 123
        // looks up "123"). When videoJsons is null or empty, images keep their earlier videoBean.
        if (post.videoJsons != null && post.videoJsons.size() > 0) {
            for (ServerImageBean im : post.images) {
                im.videoBean = post.videoJsons.get(String.valueOf(im.id));
            }
        }
        // The cast needs flMultImg's parent to be a LinearLayout. Margins are reset to 0 first so
        // a recycled row that last had the inset list layout does not carry 15dp into the detail
        // layout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flMultImg.getLayoutParams();
        params.leftMargin = 0;
        params.rightMargin = 0;
        postMemberView.setVisibility(View.VISIBLE);

        // The constant comes first, so a null from simply takes the list branch.
        if ("postdetail".equals(from)) {
            multiDrawView.setVisibility(View.VISIBLE);
            smartDrawView.setVisibility(View.GONE);
            multiDrawView.setImages(post.images, false);
            multiDrawView.setOnItemClickListener(new ResizeMultiDrawView.ItemClickListener() {
                @Override
                public void onItemLongClick() {
                    onPostLongPress(post);
                }

                @Override
                public void onItemClick(int position, Rect rect) {

                    // Rectangles are measured at tap time because the row may have scrolled since
                    // it was bound.
                    Rect headerview = new Rect();
                    multiDrawView.getGlobalVisibleRect(headerview);
                    Rect itemview = new Rect();
                    itemView.getGlobalVisibleRect(itemview);

                    List<ImageViewInfo> infoList = new ArrayList<>();
                    // Bounds are built for every image, not only the tapped one, so each entry
                    // handed to the preview carries its own starting rectangle.
                    for (int i = 0; i < post.images.size(); i++) {
                        Rect drawableBounds = multiDrawView.getDrawableBounds(i);
                        Rect imgbounds = new Rect(drawableBounds);


                        int headerTop = headerview.top;
                        // The visible rectangle is clipped to what is on screen, so when its top
                        // equals the item's top the view's real top is read from
                        // getLocationOnScreen instead.
                        if (headerTop == itemview.top) {
                            int[] headerLocation = new int[2];
                            multiDrawView.getLocationOnScreen(headerLocation);
                            headerTop = headerLocation[1];
                        }
                        // The context is cast to Activity here and to AppCompatActivity below, so
                        // the holder must be created from an AppCompatActivity.
                        Activity activity = (Activity) itemView.getContext();
                        Window window = activity.getWindow();
                        // The top inset height, or 0 when the window has none, is subtracted so
                        // the bounds are measured from below that inset.
                        int statusbarHeight = ScreenHelper.getInstance().hasTopInset(window) ? ScreenHelper.getInstance().getTopInset(window).height() : 0;
                        // For example, drawable top 0 and bottom 300 with headerTop 500 and a 60px
                        // top inset give top 440 and bottom 740.
                        imgbounds.top += (headerTop - statusbarHeight);// bounds原始坐标点为view左上角, 需要加上到屏幕顶部的距离
                        imgbounds.bottom += (headerTop - statusbarHeight);
                        // The horizontal shift uses the visible rectangle's left edge with no
                        // inset correction.
                        imgbounds.left += headerview.left;
                        imgbounds.right += headerview.left;

                        ImageViewInfo imageViewInfo = new ImageViewInfo(post.images.get(i), imgbounds, "post");
                        imageViewInfo.setPostId(post.getId());
                        imageViewInfo.setTopicId(post.getTopicId());
                        imageViewInfo.setOwnerType(1);
                        infoList.add(imageViewInfo);
                    }
                    // Only the tapped image decides isGif, and either gif form counts.
                    boolean isGif = post.images.get(position).imageIsGif() || post.images.get(position).imageIsGifMp4();

                    // The preview starts at the tapped position. The tracking call gets the tapped
                    // image id, the post id, the topic id (0 when the post has no topic), the
                    // image count and a list tag built from from and navigatorTag.
                    GPreviewBuilder.create((AppCompatActivity) itemView.getContext())
                            .setImagePaths(infoList)
                            .setPost(post)
                            .setPosition(position)
                            .setSingleFling(true)
                            .setDrag(true)
                            .setIndicatorType(GPreviewBuilder.IndicatorType.Number)
                            .startAndTrack(post.images.get(position).id,
                                    post.getId(),
                                    0,
                                    post.topic == null ? 0 : post.topic.topicID,
                                    post.images.size(),
                                    PostViewHolderFactory.getPostListTag(from, navigatorTag),
                                    "post",
                                    isGif);
                    //历史记录
                    HistoryManager.INSTANCE.saveHistory(post, from);
                }
            });
        } else {
            // 15dp margins on each side; a click on the image list opens the post's detail screen.
            params.leftMargin = DensityUtils.dp2px(15.0F);
            params.rightMargin = DensityUtils.dp2px(15.0F);
            smartDrawView.setVisibility(View.VISIBLE);
            multiDrawView.setVisibility(View.GONE);
            PostImageLayout.bindPostImageList(smartDrawView, post, PostViewHolderFactory.getPostListTag(from, navigatorTag), view -> openPostDetailActivity(post));
        }
    }


    @Override
    public void onShowingInScreen(int index) {
        // Each proxy call is skipped while no proxy is set.
        if (mViewAttchDetachProxy != null) {
            mViewAttchDetachProxy.onShowingInScreen(index);
        }
    }

    @Override
    public void onViewAttachedToWindow(IPostViewHolder holder) {
        if (mViewAttchDetachProxy != null) {
            mViewAttchDetachProxy.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(IPostViewHolder holder) {
        if (mViewAttchDetachProxy != null) {
            mViewAttchDetachProxy.onViewDetachedFromWindow(holder);
        }
        // A running like animation is cancelled and its view hidden on detach, so a recycled row
        // does not reappear mid-animation.
        if (mLikeAnimationView != null) {
            if (mLikeAnimationView.isAnimating()) {
                mLikeAnimationView.cancelAnimation();
            }
            mLikeAnimationView.setVisibility(View.GONE);
        }
    }

    /**
     * The layout used to inflate this holder's item view.
     */
    public static int getLayout() {
        return LAYOUT_POST_VIEW_HOLDER_NORMAL;
    }
}
