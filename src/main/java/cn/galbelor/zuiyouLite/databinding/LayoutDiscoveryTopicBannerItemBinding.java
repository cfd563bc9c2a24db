/*
 * Binds a topic banner item layout whose LinearLayout root holds an avatar frame with an image, a
 * follow icon, name and info texts, a multi-image view and an inner container. Inflation creates
 * the tree and passes its root to bind. bind fetches the seven children in order and stops at the
 * first missing one. It then either builds the binding or throws with that child's resource name.
 * Callers read the public fields directly and use getRoot to add the item to a list or container.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.postlist.widget.MultiDraweeInTopicView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;
public final class LayoutDiscoveryTopicBannerItemBinding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout rather than a plain View, so callers can use
     * LinearLayout methods without casting.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up by id like the other children, so this frame and the avatar image inside it are
     * held as separate references.
     */
    @NonNull
    public final FrameLayout avatarContainer;

    @NonNull
    public final WebImageView hotTopicItemAvatar;

    @NonNull
    public final ImageView hotTopicItemFollow;

    @NonNull
    public final TextView hotTopicItemInfo;

    @NonNull
    public final TextView hotTopicItemName;

    /**
     * Typed as the project's MultiDraweeInTopicView; the layout must declare that class for this
     * id or the typed lookup fails.
     */
    @NonNull
    public final MultiDraweeInTopicView postItemImages;

    @NonNull
    public final LinearLayout topicContainer;

    private LayoutDiscoveryTopicBannerItemBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout avatarContainer, @NonNull WebImageView hotTopicItemAvatar,
            @NonNull ImageView hotTopicItemFollow, @NonNull TextView hotTopicItemInfo,
            @NonNull TextView hotTopicItemName, @NonNull MultiDraweeInTopicView postItemImages,
            @NonNull LinearLayout topicContainer) {
        this.rootView = rootView;
        this.avatarContainer = avatarContainer;
        this.hotTopicItemAvatar = hotTopicItemAvatar;
        this.hotTopicItemFollow = hotTopicItemFollow;
        this.hotTopicItemInfo = hotTopicItemInfo;
        this.hotTopicItemName = hotTopicItemName;
        this.postItemImages = postItemImages;
        this.topicContainer = topicContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDiscoveryTopicBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for callers that attach the root themselves later; the item gets no
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDiscoveryTopicBannerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to compute layout params; attaching is left to the flag below so
        // bind receives the item root itself.
        View root = inflater.inflate(R.layout.layout_discovery_topic_banner_item, parent, false);
        // With attachToParent true, parent must be non-null since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDiscoveryTopicBannerItemBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the error below can name the missing view.
        int id;
        missingId: {
            // Lookups follow field order, avatar_container through topic_container; the first one
            // returning null sends control past the block with id still set to it.
            id = R.id.avatar_container;
            FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer == null) {
                break missingId;
            }

            id = R.id.hot_topic_item_avatar;
            // The result is cast to the declared type on assignment, so a view with this id but
            // another class throws ClassCastException rather than producing a null.
            WebImageView hotTopicItemAvatar = ViewBindings.findChildViewById(rootView, id);
            if (hotTopicItemAvatar == null) {
                break missingId;
            }

            id = R.id.hot_topic_item_follow;
            ImageView hotTopicItemFollow = ViewBindings.findChildViewById(rootView, id);
            if (hotTopicItemFollow == null) {
                break missingId;
            }

            id = R.id.hot_topic_item_info;
            TextView hotTopicItemInfo = ViewBindings.findChildViewById(rootView, id);
            if (hotTopicItemInfo == null) {
                break missingId;
            }

            id = R.id.hot_topic_item_name;
            TextView hotTopicItemName = ViewBindings.findChildViewById(rootView, id);
            if (hotTopicItemName == null) {
                break missingId;
            }

            id = R.id.post_item_images;
            MultiDraweeInTopicView postItemImages = ViewBindings.findChildViewById(rootView, id);
            if (postItemImages == null) {
                break missingId;
            }

            id = R.id.topic_container;
            LinearLayout topicContainer = ViewBindings.findChildViewById(rootView, id);
            if (topicContainer == null) {
                break missingId;
            }

            // All seven children are non-null at this point; the cast assumes the item root is a
            // LinearLayout.
            return new LayoutDiscoveryTopicBannerItemBinding((LinearLayout) rootView,
                    avatarContainer, hotTopicItemAvatar, hotTopicItemFollow, hotTopicItemInfo,
                    hotTopicItemName, postItemImages, topicContainer);
        }
        // Example: if avatar_container and hot_topic_item_avatar resolve but hot_topic_item_follow
        // does not, id still holds hot_topic_item_follow and its full resource name ends the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
