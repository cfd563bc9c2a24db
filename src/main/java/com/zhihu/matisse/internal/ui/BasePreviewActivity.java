/*
 * Shows a list of media in a ViewPager, one fragment per item chosen by its kind, with a check
 * toggle for the current page and an apply button that shows the checked count. Subclasses call
 * setItems after onCreate, and every item given starts out checked. Apply makes sendBackResult put
 * the checked items, in page order, under STATE_SELECTION inside EXTRA_RESULT_BUNDLE along with
 * the apply flag, and then the activity finishes. The static helpers read that same layout back
 * out of a result Intent.
 */
package com.zhihu.matisse.internal.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhihu.matisse.R;
import com.zhihu.matisse.ResultItem;
import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through media one at a time; each page can be checked or unchecked, and "apply" hands
 * the checked ones back to the caller (extra_result_bundle / state_selection).
 */
public class BasePreviewActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    public static final String EXTRA_DEFAULT_BUNDLE = "extra_default_bundle";
    public static final String EXTRA_RESULT_BUNDLE = "extra_result_bundle";
    public static final String EXTRA_RESULT_APPLY = "extra_result_apply";
    public static final String STATE_SELECTION = "state_selection";

    /**
     * Pages in display order, replaced as a whole by setItems.
     */
    protected final List<Item> mItems = new ArrayList<>();
    /**
     * Checked items in the order they were toggled, which can differ from mItems; sendBackResult
     * restores page order.
     */
    protected final ArrayList<Item> mSelected = new ArrayList<>();
    protected ViewPager mPager;
    protected TextView mCheckView;
    protected TextView mApplyView;
    /**
     * Stays -1 until setItems, then follows the page shown.
     */
    protected int mPreviousPos = -1;

    /** The selection a preview screen handed back, or null when it gave none. */
    public static ArrayList<Item> dispatchDataToItems(Intent data) {
        if (data == null) {
            return null;
        }
        Bundle bundle = data.getBundleExtra(EXTRA_RESULT_BUNDLE);
        if (bundle == null) {
            return null;
        }
        return bundle.getParcelableArrayList(STATE_SELECTION);
    }

    /** The same selection as dispatchDataToItems, as the picker's result items. */
    public static List<ResultItem> dispatchDataToItemList(Intent data) {
        ArrayList<Item> items = dispatchDataToItems(data);
        if (items == null) {
            return null;
        }
        // Sized to the selection and filled in its order.
        List<ResultItem> result = new ArrayList<>(items.size());
        for (Item item : items) {
            result.add(new ResultItem(item));
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_selected_preview);
        mPager = findViewById(R.id.preview_pager);
        mCheckView = findViewById(R.id.preview_check);
        mApplyView = findViewById(R.id.preview_apply);
        findViewById(R.id.preview_back).setOnClickListener(this);
        mCheckView.setOnClickListener(this);
        mApplyView.setOnClickListener(this);
        mPager.addOnPageChangeListener(this);
    }

    /** Shows the items, all checked, starting at the page of current. */
    protected void setItems(List<Item> items, Item current) {
        mItems.clear();
        mSelected.clear();
        if (items != null) {
            mItems.addAll(items);
            // Both lists get the same items, so every page starts checked.
            mSelected.addAll(items);
        }
        // A new adapter makes the pager build its pages from the new list.
        mPager.setAdapter(new PreviewPagerAdapter(getSupportFragmentManager()));
        // indexOf gives -1 when current is not in the list, and max turns that into page 0.
        int index = current == null ? 0 : Math.max(0, mItems.indexOf(current));
        // false jumps straight to the page with no scroll animation.
        mPager.setCurrentItem(index, false);
        mPreviousPos = index;
        updateViews();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.preview_back) {
            onBackPressed();
        } else if (id == R.id.preview_check) {
            // With no items there is no current page, and get would throw.
            if (mItems.isEmpty()) {
                return;
            }
            Item item = mItems.get(mPager.getCurrentItem());
            // contains and remove match by Item.equals, so an equal item toggles even if it is a
            // different instance.
            if (mSelected.contains(item)) {
                mSelected.remove(item);
            } else {
                mSelected.add(item);
            }
            updateViews();
        } else if (id == R.id.preview_apply) {
            sendBackResult(true);
            finish();
        }
    }

    protected void sendBackResult(boolean apply) {
        ArrayList<Item> selected = new ArrayList<>();
        // Walking mItems instead of mSelected keeps page order. For example, with pages A, B, C,
        // unchecking and then rechecking A leaves mSelected as [B, C, A], but the result is [A, B,
        // C].
        for (Item item : mItems) {
            if (mSelected.contains(item)) {
                selected.add(item);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(STATE_SELECTION, selected);
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_BUNDLE, bundle);
        intent.putExtra(EXTRA_RESULT_APPLY, apply);
        // The result is RESULT_OK for either value of apply; EXTRA_RESULT_APPLY carries the
        // difference.
        setResult(Activity.RESULT_OK, intent);
    }

    protected void updateViews() {
        // An empty list counts as unchecked.
        boolean checked = !mItems.isEmpty() && mSelected.contains(mItems.get(mPager.getCurrentItem()));
        mCheckView.setSelected(checked);
        mCheckView.setText(checked ? R.string.preview_checked : R.string.preview_unchecked);
        // The label takes the checked count, and apply is disabled at zero.
        mApplyView.setText(getString(R.string.preview_apply, mSelected.size()));
        mApplyView.setEnabled(!mSelected.isEmpty());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Refreshes the check view for the new page.
        mPreviousPos = position;
        updateViews();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class PreviewPagerAdapter extends FragmentStatePagerAdapter {
        PreviewPagerAdapter(FragmentManager manager) {
            // Only the visible page's fragment is resumed; the others stop at started.
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            Item item = mItems.get(position);
            // Video is tested before gif, and anything else is shown as an image.
            if (item.isVideo()) {
                return PreviewVideoItemFragment.newInstance(item);
            }
            if (item.isGif()) {
                return PreviewGifItemFragment.newInstance(item);
            }
            return PreviewImageItemFragment.newInstance(item);
        }

        @Override
        public int getCount() {
            return mItems.size();
        }
    }
}
