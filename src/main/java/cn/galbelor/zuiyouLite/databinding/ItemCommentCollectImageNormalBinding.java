/*
 * Binds item_comment_collect_image_normal to final fields: a FrameLayout cell made of a
 * WebImageView and four AppCompatImageViews. inflate produces the tree and delegates to bind. bind
 * resolves collect_image, delete_image, icon_img_gif, item_center_image and upload_state_cover, in
 * that order. The binding is built only after all five resolve. The first absent view ends binding
 * with a NullPointerException naming its resource, and later ids are not looked up.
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

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

/**
 *              **** ItemCommentCollectImageNormalBinding ****
 *          Binding View for @R.layout.item_comment_collect_image_normal
 *
 */
public final class ItemCommentCollectImageNormalBinding implements ViewBinding {
    /**
     * This is the same object passed to bind, cast to FrameLayout; getRoot returns it unchanged.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final WebImageView collectImage;

    @NonNull
    public final AppCompatImageView deleteImage;

    @NonNull
    public final AppCompatImageView iconImgGif;

    @NonNull
    public final AppCompatImageView itemCenterImage;

    @NonNull
    public final AppCompatImageView uploadStateCover;

    /**
     * Private, so bind is the only path that sets these fields, and every one is non-null on
     * creation.
     */
    private ItemCommentCollectImageNormalBinding(@NonNull FrameLayout rootView,
                                                 @NonNull WebImageView collectImage,
                                                 @NonNull AppCompatImageView deleteImage,
                                                 @NonNull AppCompatImageView iconImgGif,
                                                 @NonNull AppCompatImageView itemCenterImage,
                                                 @NonNull AppCompatImageView uploadStateCover) {
        this.rootView = rootView;
        this.collectImage = collectImage;
        this.deleteImage = deleteImage;
        this.iconImgGif = iconImgGif;
        this.itemCenterImage = itemCenterImage;
        this.uploadStateCover = uploadStateCover;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommentCollectImageNormalBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is created without a parent and
        // without attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentCollectImageNormalBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // Inflating with attachToRoot false keeps the result the cell root. The parent, when
        // non-null, only supplies layout params, and the addView below does the attaching.
        View root = inflater.inflate(R.layout.item_comment_collect_image_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommentCollectImageNormalBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Lookups run top to bottom. For example, if collect_image and delete_image are present
        // but icon_img_gif is missing, the break leaves id at R.id.icon_img_gif. The last two ids
        // are never searched, and the thrown message names icon_img_gif.
        missingId:
        {
            id = R.id.collect_image;
            // The local's declared type fixes the generic result of findChildViewById. A view of
            // another class under this id throws ClassCastException at this assignment.
            WebImageView collectImage = ViewBindings.findChildViewById(rootView, id);
            if (collectImage == null) {
                break missingId;
            }

            id = R.id.delete_image;
            AppCompatImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
            if (deleteImage == null) {
                break missingId;
            }

            id = R.id.icon_img_gif;
            AppCompatImageView iconImgGif = ViewBindings.findChildViewById(rootView, id);
            if (iconImgGif == null) {
                break missingId;
            }

            id = R.id.item_center_image;
            AppCompatImageView itemCenterImage = ViewBindings.findChildViewById(rootView, id);
            if (itemCenterImage == null) {
                break missingId;
            }

            id = R.id.upload_state_cover;
            AppCompatImageView uploadStateCover = ViewBindings.findChildViewById(rootView, id);
            if (uploadStateCover == null) {
                break missingId;
            }

            return new ItemCommentCollectImageNormalBinding((FrameLayout) rootView, collectImage,
                    deleteImage, iconImgGif, itemCenterImage, uploadStateCover);
        }
        // Reached only through a break; id then identifies the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
