package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.internal.entity.Item;

/**
 * A rule the picker checks a media against before it may be selected.
 */
public abstract class Filter {
    /** Whether the item breaks the rule (null when it passes). */
    public abstract String filter(Context context, Item item);
}
