/*
 * Supplies one PanelLibraryPage per tag to the ViewPager and performs that page's loads.
 * instantiateItem builds the page and wires its PageCallback to loadFirstList and appendPageList,
 * both of which call EditSourceLoader.loadSource on the io scheduler and deliver the result to the
 * same page on AppScheduler's scheduler. Loading is lazy: setPrimaryItem asks a page to load only
 * when it becomes the primary item.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.input;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import analytics.log.ErrorLogger;

import java.util.List;

import app.statusconfig.StatusTabGroups;
import app.statusedit.EditSourceLoader;

import rx.schedulers.Schedulers;

import app.task.scheduler.AppScheduler;

public class PanelLibraryPagerAdapter extends PagerAdapter {

    /**
     * One loader shared by every page of this adapter.
     */
    private EditSourceLoader api;

    private List<StatusTabGroups.StatusTabItem> tagList;

    public PanelLibraryPagerAdapter(List<StatusTabGroups.StatusTabItem> tagList) {
        this.api = new EditSourceLoader();
        this.tagList = tagList;
    }

    @Override
    public int getCount() {
        return tagList == null ? 0 : tagList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each page is both the view and the key returned by instantiateItem, so an identity
        // comparison is enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PanelLibraryPage content = new PanelLibraryPage(container.getContext());
        StatusTabGroups.StatusTabItem tag = tagList.get(position);
        // The callback captures this position's tag and page; the id check drops requests for any
        // other tag.
        content.setup(tag.id, new PanelLibraryPage.PageCallback() {
            @Override
            public void requestFirstPage(long tagId) {
                if (tagId == tag.id) {
                    loadFirstList(content, tagId);
                }
            }

            @Override
            public void requestNextPage(long tagId, String cursor) {
                if (tagId == tag.id) {
                    appendPageList(content, tagId, cursor);
                }
            }
        });
        container.addView(content);
        return content;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (object instanceof PanelLibraryPage) {
            PanelLibraryPage content = (PanelLibraryPage) object;
            content.loadIfEmpty();
        }
    }

    /**
     * A null response or an error is reported as no items with hasMore false, which turns
     * load-more off, and the old cursor is passed back unchanged. more equal to 1 means another
     * page exists.
     */
    private void appendPageList(PanelLibraryPage content, long tagId, String cursor) {
        this.api.loadSource(tagId, cursor).subscribeOn(Schedulers.io()).observeOn(AppScheduler.getScheduler())
                .subscribe(pageItems -> {
                    if (pageItems == null) {
                        content.appendItems(tagId, null, cursor, false);
                    } else {
                        content.appendItems(tagId, pageItems.list, pageItems.nextCursor, pageItems.more == 1);
                    }
                }, error -> {
                    content.appendItems(tagId, null, cursor, false);
                    ErrorLogger.log(error);
                });
    }

    /**
     * Static entry points that forward to the private loaders.
     */
    public static void appendPageOf(PanelLibraryPagerAdapter adapter, PanelLibraryPage content, long tagId, String cursor) {
        adapter.appendPageList(content, tagId, cursor);
    }

    /**
     * Same mapping as appendPageList, but a failure resets the cursor to empty, so loadIfEmpty
     * retries when the page is next made primary.
     */
    private void loadFirstList(PanelLibraryPage content, long tagId) {
        this.api.loadSource(tagId, "").subscribeOn(Schedulers.io()).observeOn(AppScheduler.getScheduler())
                .subscribe(pageItems -> {
                    if (pageItems == null) {
                        content.showItems(tagId, null, "", false);
                    } else {
                        content.showItems(tagId, pageItems.list, pageItems.nextCursor, pageItems.more == 1);
                    }
                }, error -> {
                    content.showItems(tagId, null, "", false);
                    ErrorLogger.log(error);
                });
    }

    public static void loadFirstListOf(PanelLibraryPagerAdapter adapter, PanelLibraryPage content, long tagId) {
        adapter.loadFirstList(content, tagId);
    }
}
