/*
 * Reads the selection list from EXTRA_DEFAULT_BUNDLE and the item to open from EXTRA_ITEM, then
 * passes both to setItems, so every item starts checked.
 */
package com.zhihu.matisse.internal.ui;

import android.os.Bundle;

import com.zhihu.matisse.internal.entity.Item;

import java.util.List;

/**
 * Previews the current selection (extra_default_bundle / state_selection), opened on extra_item.
 */
public class SelectedPreviewActivity extends BasePreviewActivity {
    public static final String EXTRA_ITEM = "extra_item";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(EXTRA_DEFAULT_BUNDLE);
        List<Item> selected = bundle == null ? null : bundle.getParcelableArrayList(STATE_SELECTION);
        Item current = getIntent().getParcelableExtra(EXTRA_ITEM);
        // Runs after super.onCreate, because setItems needs the pager set up there.
        setItems(selected, current);
    }
}
