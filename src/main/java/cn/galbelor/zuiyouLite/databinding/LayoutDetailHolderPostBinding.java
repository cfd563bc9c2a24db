/*
 * Binds the post detail layout: a LinearLayout root holding containers, text, animation, video,
 * poll and multi-image views, a ViewStub, two plain views, and two nested layouts wrapped by their
 * own bindings. inflate builds the tree and passes it to bind. bind looks up sixteen required
 * children one after another in a fixed order and stops at the first missing one, throwing a
 * NullPointerException that names it. The header and image children are not stored as views. They
 * are wrapped through LayoutDetailHolderPostHeadBinding.bind and
 * LayoutDetailHolderPostImageBinding.bind, whose own checks run in the middle of this lookup.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JZVideoPlayerStandard;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.widget.CommentListSwitch;
import cn.galbelor.zuiyouLite.ui.postlist.view.PostPollView;
import cn.galbelor.zuiyouLite.ui.postlist.widget.ResizeMultiDrawViewSmart;
import cn.galbelor.zuiyouLite.widget.lottie.LottieAnimationExView;

import sg.selsavik.R;

public final class LayoutDetailHolderPostBinding implements ViewBinding {
    @NonNull
    public final FrameLayout detailHolderGoodTopicContainer;
    @NonNull
    public final CommentListSwitch detailHolderListHeadSwitch;
    @NonNull
    public final TextView detailHolderListHeadTitle;
    @NonNull
    public final LottieAnimationExView detailHolderPostAnim;
    /**
     * Holds the binding of the nested header layout rather than its root view; its content, link
     * and topic views are reached through it, e.g.
     * detailHolderPostHead.detailHolderPostHeadContent.
     */
    @NonNull
    public final LayoutDetailHolderPostHeadBinding detailHolderPostHead;
    /**
     * Nested binding for the image part; its cover and tag views are reached through it, and its
     * root is the view found under detail_holder_post_image.
     */
    @NonNull
    public final LayoutDetailHolderPostImageBinding detailHolderPostImage;
    @NonNull
    public final FrameLayout detailHolderPostListHead;
    @NonNull
    public final ResizeMultiDrawViewSmart detailHolderPostMulti;
    @NonNull
    public final FrameLayout detailHolderPostOperateContainer;
    @NonNull
    public final JZVideoPlayerStandard detailHolderPostVideo;
    @NonNull
    public final FrameLayout detailHolderPostVideoLayout;
    @NonNull
    public final LinearLayout detailPostEvaluate;
    /**
     * Refers to the ViewStub object itself; by standard ViewStub behaviour, inflating it replaces
     * the stub in the hierarchy, so this field keeps pointing at the stub and not at the inflated
     * content.
     */
    @NonNull
    public final ViewStub layoutPostDetailAdvertise;
    /**
     * rootView is private and exposed only through getRoot(), typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View topLineWithGoodTopic;
    @NonNull
    public final View topLineWithPostOperateActivity;
    @NonNull
    public final PostPollView voteView;

    /**
     * Private, so instances come only from bind; it stores references without checks, relying on
     * bind having verified that every argument was found.
     */
    private LayoutDetailHolderPostBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout detailHolderGoodTopicContainer, @NonNull CommentListSwitch detailHolderListHeadSwitch, @NonNull TextView detailHolderListHeadTitle, @NonNull LottieAnimationExView detailHolderPostAnim, @NonNull LayoutDetailHolderPostHeadBinding detailHolderPostHead, @NonNull LayoutDetailHolderPostImageBinding detailHolderPostImage, @NonNull FrameLayout detailHolderPostListHead, @NonNull ResizeMultiDrawViewSmart detailHolderPostMulti, @NonNull FrameLayout detailHolderPostOperateContainer, @NonNull JZVideoPlayerStandard detailHolderPostVideo, @NonNull FrameLayout detailHolderPostVideoLayout, @NonNull LinearLayout detailPostEvaluate, @NonNull ViewStub layoutPostDetailAdvertise, @NonNull View topLineWithGoodTopic, @NonNull View topLineWithPostOperateActivity, @NonNull PostPollView voteView) {
        this.rootView = rootView;
        this.detailHolderGoodTopicContainer = detailHolderGoodTopicContainer;
        this.detailHolderListHeadSwitch = detailHolderListHeadSwitch;
        this.detailHolderListHeadTitle = detailHolderListHeadTitle;
        this.detailHolderPostAnim = detailHolderPostAnim;
        this.detailHolderPostHead = detailHolderPostHead;
        this.detailHolderPostImage = detailHolderPostImage;
        this.detailHolderPostListHead = detailHolderPostListHead;
        this.detailHolderPostMulti = detailHolderPostMulti;
        this.detailHolderPostOperateContainer = detailHolderPostOperateContainer;
        this.detailHolderPostVideo = detailHolderPostVideo;
        this.detailHolderPostVideoLayout = detailHolderPostVideoLayout;
        this.detailPostEvaluate = detailPostEvaluate;
        this.layoutPostDetailAdvertise = layoutPostDetailAdvertise;
        this.topLineWithGoodTopic = topLineWithGoodTopic;
        this.topLineWithPostOperateActivity = topLineWithPostOperateActivity;
        this.voteView = voteView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        // Narrows the ViewBinding return type to LinearLayout so callers need no cast.
        return this.rootView;
    }

    @NonNull
    public static LayoutDetailHolderPostBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's
        // layout_ attributes are not applied until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDetailHolderPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater derive the root's layout params from
        // parent; when attachToParent is true the root is added below, which needs a non-null
        // parent, and the binding is built after that step either way.
        View root = inflater.inflate(R.layout.layout_detail_holder_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDetailHolderPostBinding bind(@NonNull View rootView) {
        String missingId;
        // Each lookup follows the same pattern: find the child under rootView by id and cast it to
        // its declared type. On null, the id's full resource name is recorded in missingId and
        // control falls through to the throw at the end. The nesting order fixes which id gets
        // reported: if both detail_holder_post_list_head and vote_view are absent, only list_head
        // is named, since it is checked first.
        FrameLayout detailHolderGoodTopicContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.detail_holder_good_topic_container);
        if (detailHolderGoodTopicContainer == null) {
            missingId = rootView.getResources().getResourceName(R.id.detail_holder_good_topic_container);
        } else {
            // Each cast assumes the id resolves to the declared type; a view of another type with
            // this id gives ClassCastException rather than the missing-id error, and the same
            // holds for every cast in this chain.
            CommentListSwitch detailHolderListHeadSwitch = (CommentListSwitch) ViewBindings.findChildViewById(rootView, R.id.detail_holder_list_head_switch);
            if (detailHolderListHeadSwitch == null) {
                missingId = rootView.getResources().getResourceName(R.id.detail_holder_list_head_switch);
            } else {
                TextView detailHolderListHeadTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.detail_holder_list_head_title);
                if (detailHolderListHeadTitle == null) {
                    missingId = rootView.getResources().getResourceName(R.id.detail_holder_list_head_title);
                } else {
                    LottieAnimationExView detailHolderPostAnim = (LottieAnimationExView) ViewBindings.findChildViewById(rootView, R.id.detail_holder_post_anim);
                    if (detailHolderPostAnim == null) {
                        missingId = rootView.getResources().getResourceName(R.id.detail_holder_post_anim);
                    } else {
                        // Looked up as a plain View because it is only passed to the nested
                        // binding, not stored directly.
                        View detailHolderPostHead = ViewBindings.findChildViewById(rootView, R.id.detail_holder_post_head);
                        if (detailHolderPostHead == null) {
                            missingId = rootView.getResources().getResourceName(R.id.detail_holder_post_head);
                        } else {
                            // The nested bind runs at once, before the image lookup; if the header
                            // layout lacks one of its own children, that bind throws its own
                            // NullPointerException and the remaining lookups here never run.
                            LayoutDetailHolderPostHeadBinding detailHolderPostHeadBinding = LayoutDetailHolderPostHeadBinding.bind(detailHolderPostHead);
                            View detailHolderPostImage = ViewBindings.findChildViewById(rootView, R.id.detail_holder_post_image);
                            if (detailHolderPostImage == null) {
                                missingId = rootView.getResources().getResourceName(R.id.detail_holder_post_image);
                            } else {
                                // As with the header, the image binding checks its cover and tag
                                // children now, so a missing child there surfaces before
                                // detail_holder_post_list_head is even looked up.
                                LayoutDetailHolderPostImageBinding detailHolderPostImageBinding = LayoutDetailHolderPostImageBinding.bind(detailHolderPostImage);
                                FrameLayout detailHolderPostListHead = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.detail_holder_post_list_head);
                                if (detailHolderPostListHead == null) {
                                    missingId = rootView.getResources().getResourceName(R.id.detail_holder_post_list_head);
                                } else {
                                    ResizeMultiDrawViewSmart detailHolderPostMulti = (ResizeMultiDrawViewSmart) ViewBindings.findChildViewById(rootView, R.id.detail_holder_post_multi);
                                    if (detailHolderPostMulti == null) {
                                        missingId = rootView.getResources().getResourceName(R.id.detail_holder_post_multi);
                                    } else {
                                        FrameLayout detailHolderPostOperateContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.detail_holder_post_operate_container);
                                        if (detailHolderPostOperateContainer == null) {
                                            missingId = rootView.getResources().getResourceName(R.id.detail_holder_post_operate_container);
                                        } else {
                                            JZVideoPlayerStandard detailHolderPostVideo = (JZVideoPlayerStandard) ViewBindings.findChildViewById(rootView, R.id.detail_holder_post_video);
                                            if (detailHolderPostVideo == null) {
                                                missingId = rootView.getResources().getResourceName(R.id.detail_holder_post_video);
                                            } else {
                                                FrameLayout detailHolderPostVideoLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.detail_holder_post_video_layout);
                                                if (detailHolderPostVideoLayout == null) {
                                                    missingId = rootView.getResources().getResourceName(R.id.detail_holder_post_video_layout);
                                                } else {
                                                    LinearLayout detailPostEvaluate = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.detail_post_evaluate);
                                                    if (detailPostEvaluate == null) {
                                                        missingId = rootView.getResources().getResourceName(R.id.detail_post_evaluate);
                                                    } else {
                                                        // Only the stub itself is required here; whatever
                                                        // layout it would inflate is not checked by bind.
                                                        ViewStub layoutPostDetailAdvertise = (ViewStub) ViewBindings.findChildViewById(rootView, R.id.layout_post_detail_advertise);
                                                        if (layoutPostDetailAdvertise == null) {
                                                            missingId = rootView.getResources().getResourceName(R.id.layout_post_detail_advertise);
                                                        } else {
                                                            // The two top line views are kept as plain View, so
                                                            // any view type satisfies these lookups.
                                                            View topLineWithGoodTopic = ViewBindings.findChildViewById(rootView, R.id.top_line_with_good_topic);
                                                            if (topLineWithGoodTopic == null) {
                                                                missingId = rootView.getResources().getResourceName(R.id.top_line_with_good_topic);
                                                            } else {
                                                                View topLineWithPostOperateActivity = ViewBindings.findChildViewById(rootView, R.id.top_line_with_post_operate_activity);
                                                                if (topLineWithPostOperateActivity == null) {
                                                                    missingId = rootView.getResources().getResourceName(R.id.top_line_with_post_operate_activity);
                                                                } else {
                                                                    PostPollView voteView = (PostPollView) ViewBindings.findChildViewById(rootView, R.id.vote_view);
                                                                    if (voteView == null) {
                                                                        missingId = rootView.getResources().getResourceName(R.id.vote_view);
                                                                    } else {
                                                                        // Reached only when all sixteen lookups succeeded;
                                                                        // the root is cast to LinearLayout here, so a root
                                                                        // of another type fails only after every child was
                                                                        // found.
                                                                        return new LayoutDetailHolderPostBinding((LinearLayout) rootView, detailHolderGoodTopicContainer, detailHolderListHeadSwitch, detailHolderListHeadTitle, detailHolderPostAnim, detailHolderPostHeadBinding, detailHolderPostImageBinding, detailHolderPostListHead, detailHolderPostMulti, detailHolderPostOperateContainer, detailHolderPostVideo, detailHolderPostVideoLayout, detailPostEvaluate, layoutPostDetailAdvertise, topLineWithGoodTopic, topLineWithPostOperateActivity, voteView);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every branch that does not return sets missingId, so it is assigned here;
        // getResourceName throws Resources.NotFoundException rather than returning for an unknown
        // id, so the message always carries a name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
