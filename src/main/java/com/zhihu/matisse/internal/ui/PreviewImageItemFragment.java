/*
 * Shows one still image in a SubsamplingScaleImageView, which supports zooming large images.
 * newInstance puts the item in the fragment arguments. onCreateView reads the item back and hands
 * the view a file URI built from the item's path.
 */
package com.zhihu.matisse.internal.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.Item;

import com.davemorrissey.labs.subscaleview.ImageSource;

import java.io.File;

public class PreviewImageItemFragment extends Fragment {

    private static final String ARGS_ITEM = "args_item";

    public static PreviewImageItemFragment newInstance(Item item) {
        PreviewImageItemFragment fragment = new PreviewImageItemFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGS_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_preview_image_item, container, false);
        SubsamplingScaleImageView largeImageView = itemView.findViewById(R.id.image_view_big);
        Bundle bundle = getArguments();
        // A null arguments bundle and a missing item both lead to the same early return.
        Item item = bundle == null ? null : (Item) bundle.getParcelable(ARGS_ITEM);
        if (item == null) {
            return itemView;
        }
        // The view is made visible only when there is an item to display.
        largeImageView.setVisibility(View.VISIBLE);
        largeImageView.setImage(ImageSource.uri(Uri.fromFile(new File(item.path))));
        return itemView;
    }
}
