/*
 * Callbacks for RegionIndexAdapter: taps with their section index, and the rows that setData
 * builds.
 */
package cn.melsania.location.widget;

import android.view.View;

import java.util.List;

import section.SectionItem;

/**
 * Callbacks of an index list.
 */
public interface HeaderFooterCallback {

    interface AdapterClickListener<T> {
        void onItemClick(View view, int position, int sectionIndex, T data);
    }

    interface DataCallback<T> {
        void onDataLoaded(List<SectionItem<T>> data);
    }
}
