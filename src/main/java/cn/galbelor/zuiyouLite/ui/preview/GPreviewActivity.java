/*
 * Shows a list of images in a pager, with one PhotoFragment per image, all created up front from
 * the launching intent. onCreate reads the extras through initData and closes at once when there
 * is no image. Otherwise initView wires up the adapter, the page indicator and the download
 * button. currentIndex is the shared state: the page listener updates it, and showIndicator,
 * bindDownload and transformOut read it. Back goes through transformOut, so the current page can
 * animate before the activity finishes.
 */
package cn.galbelor.zuiyouLite.ui.preview;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.databinding.ActivityImagePreviewPhotoBinding;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo;
import cn.galbelor.zuiyouLite.ui.preview.view.BasePreviewFragment;
import cn.galbelor.zuiyouLite.ui.preview.view.PhotoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The image preview GPreviewBuilder opens: the images of a post or comment in a pager, starting at
 * "position", each zooming in from its thumbnail and closed by a tap, a drag down or back. The page
 * indicator is "n/N" (IndicatorType.Number) or dots (Dot); a post's images get its download button.
 */
public class GPreviewActivity extends BaseActivity {
    private ActivityImagePreviewPhotoBinding binding;
    private final List<BasePreviewFragment> fragments = new ArrayList<>();
    private List<ImageViewInfo> imageInfos;
    private GPreviewBuilder.IndicatorType indicatorType;
    private PostDataBean post;
    /**
     * Index of the shown page. After initData it always points into fragments when the list is
     * non-empty.
     */
    private int currentIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Together with the override in finish, this turns off window animations and leaves the
        // opening and closing look to the page's zoom.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        binding = ActivityImagePreviewPhotoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initData();
        // A missing or empty list finishes the activity before initView would build an empty
        // pager.
        if (imageInfos == null || imageInfos.isEmpty()) {
            finish();
            return;
        }
        initView();
    }

    private void initData() {
        imageInfos = getIntent().getParcelableArrayListExtra("imagePaths");
        currentIndex = getIntent().getIntExtra("position", 0);
        indicatorType = (GPreviewBuilder.IndicatorType) getIntent().getSerializableExtra("type");
        post = (PostDataBean) getIntent().getSerializableExtra("post");
        boolean isDrag = getIntent().getBooleanExtra("isDrag", false);
        boolean isSingleFling = getIntent().getBooleanExtra("isSingleFling", false);
        // Without a list no fragments are made, and onCreate then finishes.
        if (imageInfos == null) {
            return;
        }
        // Example: with 5 images, a position of 7 or -1 opens page 0.
        if (currentIndex < 0 || currentIndex >= imageInfos.size()) {
            currentIndex = 0;
        }
        for (int i = 0; i < imageInfos.size(); i++) {
            // Only the opened page zooms in from its thumbnail.
            fragments.add(PhotoFragment.getInstance(PhotoFragment.class, imageInfos.get(i),
                    i == currentIndex, isSingleFling, isDrag));
        }
    }

    private void initView() {
        // The adapter hands out the same fragment instances held in the list.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the shown page reach the resumed state.
        binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Set before the listener is added, so opening on a later page does not run
        // onPageSelected. The initial indicator and download state come from the calls further
        // down instead.
        binding.viewPager.setCurrentItem(currentIndex);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // Tells the newly shown fragment that it became the current page.
                fragments.get(position).onPageChange();
                showIndicator();
                bindDownload();
            }
        });

        if (indicatorType == GPreviewBuilder.IndicatorType.Dot) {
            binding.ltAddDot.setVisibility(View.GONE);
            // With a single image the dot bar stays hidden.
            binding.bezierBannerView.setVisibility(fragments.size() > 1 ? View.VISIBLE : View.GONE);
            binding.bezierBannerView.attachToViewpager(binding.viewPager);
        } else {
            binding.bezierBannerView.setVisibility(View.GONE);
        }
        showIndicator();

        // Share and collect are hidden in every case.
        binding.share.setVisibility(View.GONE);
        binding.collect.setVisibility(View.GONE);
        bindDownload();
    }

    private void showIndicator() {
        if (indicatorType == GPreviewBuilder.IndicatorType.Dot) {
            // In dot mode the bezier banner follows the pager on its own, so the text indicator is
            // left hidden.
            return;
        }
        binding.ltAddDot.setVisibility(fragments.size() > 1 ? View.VISIBLE : View.GONE);
        // Example: the third of five images shows "3/5".
        binding.ltAddDot.setText((currentIndex + 1) + "/" + fragments.size());
    }

    private void bindDownload() {
        if (post == null) {
            binding.download.setVisibility(View.GONE);
            return;
        }
        binding.download.setVisibility(View.VISIBLE);
        // Rebound on every page change with the "preview" tag and the index of the shown image.
        binding.download.bind(post, "preview", currentIndex);
    }

    /** Zooms the current page back to its thumbnail; the page finishes the activity when done. */
    public void transformOut() {
        // With no page at that index, the activity finishes straight away without an animation.
        if (currentIndex < fragments.size()) {
            fragments.get(currentIndex).transformOut();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly; the current page runs its zoom out first.
        transformOut();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
