/*
 * Renders the first configured status banner as one row of a RecyclerView. It spans every column
 * when the list uses a staggered grid. The banner is read once in the constructor. A click
 * dispatches the banner's scheme from the hosting Activity, and bindItem either collapses the row
 * or shows the rounded banner image.
 */
package cn.galbelor.zuiyouLite.status.creator.list;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.image.ImageLoadBuilder;

import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.json.config.AppConfigJson;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import util.DensityUtils;

import scheme.SchemeUtil;

import sg.selsavik.R;

import ui.widget.SingleClick;

import imagescale.ImageScaleType;

public class BannerItemHolder extends RecyclerView.ViewHolder {
	public final static int LAYOUT = R.layout.layout_banner_item_holder;
	private final View rootView;
	private final SimpleDraweeView imageView;
	private final AppConfigJson.StatusBanner banner;
	/**
	 * Fixed row height of dp(122), applied whenever a banner is shown.
	 */
	private final static int MAX_HEIGHT = DensityUtils.dp(124f - 2f);

	public BannerItemHolder(@NonNull View itemView) {
		super(itemView);
		ViewGroup.LayoutParams params = itemView.getLayoutParams();
		// Makes the row span every column of the staggered grid, not just one cell.
		if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
			((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
		}
		imageView = itemView.findViewById(R.id.board_banner_image);
		rootView = itemView.findViewById(R.id.board_banner_root);
		List<AppConfigJson.StatusBanner> banners = ConfigDataManager.getInstance().getStatusBannerList();
		// The banner is chosen once per holder, so later binds keep showing the banner that was
		// current when the holder was created.
		banner = (banners == null || banners.isEmpty()) ? null : banners.get(0);
		rootView.setOnClickListener(v -> {
			if (SingleClick.isSingleClick()) {
				return;
			}
			if (banner == null || banner.emptyBanner()) {
				return;
			}
			Context context = rootView.getContext();
			// The scheme is dispatched only when the view's context is an Activity; otherwise the
			// click does nothing.
			if (context instanceof Activity) {
				SchemeUtil.dispatchFrom((Activity) context, banner.scheme, "status_template_list");
			}
		});
	}

	public void bindItem() {
		if (banner == null || banner.emptyBanner()) {
			// Zero height together with GONE collapses the row, so no blank gap is left in the
			// grid.
			rootView.getLayoutParams().height = 0;
			rootView.setVisibility(View.GONE);
			return;
		}
		rootView.getLayoutParams().height = MAX_HEIGHT;
		rootView.setVisibility(View.VISIBLE);
		ImageLoadBuilder.with(imageView.getContext())
				.setActualScaleType(ImageScaleType.BANNER)
				.setCornerRadius(DensityUtils.dp(6f))
				.setImageUri(Uri.parse(banner.imgUrl))
				.into(imageView);
	}
}
