/*
 * Binds the fragment_my_collect_img layout. Its FrameLayout root holds eleven views found by ID: a
 * recycler, a refresh layout and its header, two image views, three LinearLayouts, a Fresco drawee
 * view and two text views. Callers either use inflate, which builds the tree and forwards it to
 * bind, or call bind on a tree they already have. Both paths end in the private constructor, which
 * stores the views in final fields. bind checks the IDs in a fixed order and throws a
 * NullPointerException naming the first absent one, so a partly filled binding is never returned.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.animators.CommonRefreshHeader;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public final class FragmentMyCollectImgBinding implements ViewBinding {

    /**
     * The root FrameLayout handed to bind, reachable only through getRoot. No lookup finds it,
     * since findChildViewById skips the root.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout collectImage;

    @NonNull
    public final AppCompatImageView collectImageAdd;

    @NonNull
    public final LinearLayout collectImageEmpty;

    @NonNull
    public final RecyclerView collectImageRecyclerview;

    @NonNull
    public final SmartRefreshLayout collectImageRefresh;

    @NonNull
    public final AppCompatImageView deleteImageComplete;

    @NonNull
    public final SimpleDraweeView loadingAnim;

    @NonNull
    public final LinearLayout loadingCollectImage;

    /**
     * Declared as plain TextView while netErrorText is an AppCompatTextView. Each field's type is
     * the type its lookup casts to, so the view in the layout must be that class or a subclass.
     */
    @NonNull
    public final TextView loadingText;

    @NonNull
    public final AppCompatTextView netErrorText;

    @NonNull
    public final CommonRefreshHeader refreshHeader;

    /**
     * Private, so bind is the only way to get an instance. Every argument is stored as given,
     * without checks.
     */
    private FragmentMyCollectImgBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout collectImage, @NonNull AppCompatImageView collectImageAdd,
            @NonNull LinearLayout collectImageEmpty,
            @NonNull RecyclerView collectImageRecyclerview,
            @NonNull SmartRefreshLayout collectImageRefresh,
            @NonNull AppCompatImageView deleteImageComplete, @NonNull SimpleDraweeView loadingAnim,
            @NonNull LinearLayout loadingCollectImage, @NonNull TextView loadingText,
            @NonNull AppCompatTextView netErrorText, @NonNull CommonRefreshHeader refreshHeader) {
        this.rootView = rootView;
        this.collectImage = collectImage;
        this.collectImageAdd = collectImageAdd;
        this.collectImageEmpty = collectImageEmpty;
        this.collectImageRecyclerview = collectImageRecyclerview;
        this.collectImageRefresh = collectImageRefresh;
        this.deleteImageComplete = deleteImageComplete;
        this.loadingAnim = loadingAnim;
        this.loadingCollectImage = loadingCollectImage;
        this.loadingText = loadingText;
        this.netErrorText = netErrorText;
        this.refreshHeader = refreshHeader;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyCollectImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent makes parent.addView throw NullPointerException. With
     * a non-null parent, the root is attached before bind runs, so it stays attached even if bind
     * then throws.
     */
    @NonNull
    public static FragmentMyCollectImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the inflated root instead of parent, while still
        // letting parent shape the root's layout params.
        View root = inflater.inflate(R.layout.fragment_my_collect_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyCollectImgBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so the error path below always knows which ID failed.
        int id;
        // Any break leaves this block for the exception below. Normal completion happens only
        // through the return at its end.
        missingId: {
            // collect_image is checked first. If it is absent, it is the one reported, even when
            // every other view is absent too.
            id = R.id.collect_image;
            LinearLayout collectImage = ViewBindings.findChildViewById(rootView, id);
            if (collectImage == null) {
                break missingId;
            }

            id = R.id.collect_image_add;
            AppCompatImageView collectImageAdd = ViewBindings.findChildViewById(rootView, id);
            if (collectImageAdd == null) {
                break missingId;
            }

            id = R.id.collect_image_empty;
            LinearLayout collectImageEmpty = ViewBindings.findChildViewById(rootView, id);
            if (collectImageEmpty == null) {
                break missingId;
            }

            id = R.id.collect_image_recyclerview;
            RecyclerView collectImageRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (collectImageRecyclerview == null) {
                break missingId;
            }

            id = R.id.collect_image_refresh;
            SmartRefreshLayout collectImageRefresh = ViewBindings.findChildViewById(rootView, id);
            if (collectImageRefresh == null) {
                break missingId;
            }

            id = R.id.delete_image_complete;
            AppCompatImageView deleteImageComplete = ViewBindings.findChildViewById(rootView, id);
            if (deleteImageComplete == null) {
                break missingId;
            }

            id = R.id.loading_anim;
            SimpleDraweeView loadingAnim = ViewBindings.findChildViewById(rootView, id);
            if (loadingAnim == null) {
                break missingId;
            }

            id = R.id.loading_collect_image;
            LinearLayout loadingCollectImage = ViewBindings.findChildViewById(rootView, id);
            if (loadingCollectImage == null) {
                break missingId;
            }

            id = R.id.loading_text;
            // A view under loading_text that is not a TextView throws ClassCastException at this
            // assignment instead of reaching the null check.
            TextView loadingText = ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.id.net_error_text;
            AppCompatTextView netErrorText = ViewBindings.findChildViewById(rootView, id);
            if (netErrorText == null) {
                break missingId;
            }

            // R.id.refresh_header is shared across layouts; fragment_msg_notify binds it as a
            // SelsavikRefreshHeader. The lookup searches only this root's subtree, so the type here
            // can differ.
            id = R.id.refresh_header;
            CommonRefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (refreshHeader == null) {
                break missingId;
            }

            // The FrameLayout cast runs last, so a wrong root type shows up only after all eleven
            // IDs were found.
            return new FragmentMyCollectImgBinding((FrameLayout) rootView, collectImage,
                    collectImageAdd, collectImageEmpty, collectImageRecyclerview,
                    collectImageRefresh, deleteImageComplete, loadingAnim, loadingCollectImage,
                    loadingText, netErrorText, refreshHeader);
        }
        // Example: if collect_image and collect_image_add are found but collect_image_empty is
        // not, the third check breaks with id equal to R.id.collect_image_empty, and that name
        // goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
