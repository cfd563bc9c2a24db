/*
 * Shows one media item as an animated image through Fresco. newInstance puts the item in the
 * fragment arguments, and onCreateView reads it back and points the drawee view at the item's
 * local file path.
 */
package com.zhihu.matisse.internal.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.Item;

import com.facebook.drawee.backends.pipeline.Fresco;

public class PreviewGifItemFragment extends Fragment {

    private static final String ARGS_ITEM = "args_item";

    public static PreviewGifItemFragment newInstance(Item item) {
        PreviewGifItemFragment fragment = new PreviewGifItemFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGS_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_gif_preview, container, false);
        SimpleDraweeView gifImage = view.findViewById(R.id.gif_image);
        Item item = getArguments().getParcelable(ARGS_ITEM);
        // With no item, the inflated layout is returned with no image controller set.
        if (item == null) {
            return view;
        }
        String path = "file://" + item.path;
        gifImage.setController(Fresco.newDraweeControllerBuilder()
                .setUri(path)
                .setAutoPlayAnimations(true)
                .build());
        return view;
    }
}
