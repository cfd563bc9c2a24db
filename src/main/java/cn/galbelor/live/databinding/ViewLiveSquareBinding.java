/*
 * Binds a layout that is inflated straight into a required parent, so the parent itself serves as
 * the binding's root, typed as plain View. inflate attaches the layout's views to that parent,
 * then bind looks up the RecyclerView and the image view beneath it. bind fails with a
 * NullPointerException naming the first ID it cannot find.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A view binding class for the layout {@code view_live_square.xml}.
 */
public final class ViewLiveSquareBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView rvLive;

    @NonNull
    public final SimpleDraweeView sdvPost;

    private ViewLiveSquareBinding(@NonNull View rootView, @NonNull RecyclerView rvLive,
            @NonNull SimpleDraweeView sdvPost) {
        this.rootView = rootView;
        this.rvLive = rvLive;
        this.sdvPost = sdvPost;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLiveSquareBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at runtime, so this check fails early with the
        // message "parent" before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the result to parent and returns parent, which is why
        // bind is given parent rather than the inflated view.
        inflater.inflate(R.layout.view_live_square, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewLiveSquareBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rv_live;
            RecyclerView rvLive = rootView.findViewById(id);
            if (rvLive == null) {
                break missingId;
            }

            id = R.id.sdv_post;
            SimpleDraweeView sdvPost = rootView.findViewById(id);
            if (sdvPost == null) {
                break missingId;
            }

            return new ViewLiveSquareBinding(rootView, rvLive, sdvPost);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
