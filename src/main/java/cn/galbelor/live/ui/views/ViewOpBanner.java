/*
 * Shows operation banners as a paged, clickable image strip. setData hides the view for null or
 * empty data; otherwise it inflates the layout the first time and installs a new adapter over the
 * given list. Only with more than one item does it build the page indicator and turn on infinite
 * looping and 5-second auto scroll. Tapping a page opens that item's h5Url through ApiClient, the
 * close button hides the whole view, and reset() restores visibility from the current adapter
 * data. The constructors inflate nothing, so the view stays empty until setData is first called.
 */
package cn.galbelor.live.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.galbelor.live.R;
import cn.galbelor.live.net.data.OpBannerInfo;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tmall.ultraviewpager.UltraViewPager;

import util.DensityUtils;
import common.live.core.bridge.ApiClient;

import java.util.List;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;

public class ViewOpBanner extends FrameLayout {
    public ViewOpBanner(@NonNull Context context) {
        this(context, null);
    }

    public ViewOpBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewOpBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void onCloseClicked(View view) {
        setVisibility(View.GONE);
    }

    private void initIndicator() {
        // The pager's background is replaced with a fully transparent color drawable.
        ultraViewPager.setBackground(new ColorDrawable(0));
        ultraViewPager.initIndicator();
        // Indicator dots are white for the current page and translucent white for the others, with
        // a 3dp radius converted to pixels for this display.
        ultraViewPager.getIndicator().setMargin(0, 0, 0, 0)
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(Color.WHITE)
                .setNormalColor(0x66FFFFFF)
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));

        ultraViewPager.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        ultraViewPager.getIndicator().build();

        // Auto scroll fires every 5000 ms and wraps around thanks to infinite looping.
        ultraViewPager.setInfiniteLoop(true);
        ultraViewPager.setAutoScroll(5000);
    }

    private UltraViewPager ultraViewPager;

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_op_banner, this);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClicked(v));
        ultraViewPager = view.findViewById(R.id.ultra_viewpager);
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
    }

    private UltraPagerAdapter adapter;

    public void reset() {
        if (adapter == null) {
            return;
        }
        // Makes the banner visible again after a close as long as the last data set had items;
        // before any data has been set, reset does nothing.
        setVisibility(adapter.mData.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setData(List<OpBannerInfo.OpBannerItem> data) {
        if (data == null || data.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        // The pager is null only before the first inflate, so the layout is inflated once even
        // though setData can be called many times.
        if (ultraViewPager == null) {
            initView(getContext());
        }
        adapter = new UltraPagerAdapter(data);
        ultraViewPager.setAdapter(adapter);
        // A single banner gets no indicator, no looping and no auto scroll.
        if (data.size() > 1) {
            initIndicator();
        }
    }

    public class UltraPagerAdapter extends PagerAdapter {

        private List<OpBannerInfo.OpBannerItem> mData;

        public UltraPagerAdapter(List<OpBannerInfo.OpBannerItem> data) {
            this.mData = data;
        }

        private void openItemUrl(OpBannerInfo.OpBannerItem item, View v) {
            // A null or empty h5Url makes the tap do nothing.
            if (!TextUtils.isEmpty(item.h5Url)) {
                ApiClient.getInstance().openWebPage(getContext(), item.h5Url);
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((SimpleDraweeView) object);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a new 82dp square SimpleDraweeView, center-cropped and added to the
            // container. The view itself is returned as the page key, so isViewFromObject matches
            // by identity and destroyItem removes that same view.
            final OpBannerInfo.OpBannerItem item = mData.get(position);
            SimpleDraweeView imageView = new SimpleDraweeView(getContext());
            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            params.width = DensityUtils.dpToPx(82);
            params.height = DensityUtils.dpToPx(82);
            imageView.setLayoutParams(params);
            imageView.setImageURI(item.imageUrl);
            GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            imageView.setHierarchy(hierarchy);
            imageView.setOnClickListener(v -> openItemUrl(item, v));
            container.addView(imageView);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    }
}
