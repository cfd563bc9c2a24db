/*
 * Wraps the item_comment_collect_image_album layout in a typed binding: a FrameLayout root with a
 * single image view. inflate builds the view tree, attaches it to the parent only on request, and
 * passes the root to bind. bind finds album_image below the root and constructs the binding. If
 * album_image is absent, it throws a NullPointerException naming that id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

/**
 *              **** ItemCommentCollectImageAlbumBinding ****
 *          Binding View for @R.layout.item_comment_collect_image_album
 *
 */
public final class ItemCommentCollectImageAlbumBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Set once from bind and never null, since bind throws before construction if the lookup
     * fails.
     */
    @NonNull
    public final AppCompatImageView albumImage;

    private ItemCommentCollectImageAlbumBinding(@NonNull FrameLayout rootView,
                                                @NonNull AppCompatImageView albumImage) {
        this.rootView = rootView;
        this.albumImage = albumImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommentCollectImageAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout's root attributes get no params from a container; the caller
        // attaches the returned root later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentCollectImageAlbumBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_comment_collect_image_album, parent, false);
        // A true attachToParent needs a non-null parent, as addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommentCollectImageAlbumBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // The single lookup either returns from inside this block or breaks out to the throw, with
        // id still set to R.id.album_image.
        missingId:
        {
            id = R.id.album_image;
            AppCompatImageView albumImage = ViewBindings.findChildViewById(rootView, id);
            if (albumImage == null) {
                break missingId;
            }

            // The cast succeeds only when the inflated root is a FrameLayout.
            return new ItemCommentCollectImageAlbumBinding((FrameLayout) rootView, albumImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
