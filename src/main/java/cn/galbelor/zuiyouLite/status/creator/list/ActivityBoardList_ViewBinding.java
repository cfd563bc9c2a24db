/*
 * Binds ActivityBoardList's five view fields: the constructor finds each view by id in the source
 * view and assigns it to the activity, and unbind() nulls the same fields again.
 */
package cn.galbelor.zuiyouLite.status.creator.list;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.headscroll.HeaderScrollView;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

import androidx.viewpager2.widget.ViewPager2;
import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public class ActivityBoardList_ViewBinding implements Unbinder {
	public ActivityBoardList target;

	@UiThread
	public ActivityBoardList_ViewBinding(ActivityBoardList target, View source) {
		this.target = target;

		// findRequiredView throws if the id is absent from the layout. The AsType variants below
		// also throw when the view has a different class.
		target.backView = Utils.findRequiredView(source, R.id.status_board_list_back, "field 'backView'");
		target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager2.class);
		target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
		target.bannerImage = Utils.findRequiredViewAsType(source, R.id.banner_image, "field 'bannerImage'", SimpleDraweeView.class);
		target.headerScrollview = Utils.findRequiredViewAsType(source, R.id.frag_status_header_scroll, "field 'headerScrollview'", HeaderScrollView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ActivityBoardList target = this.target;
		if (target == null) {
			// A second unbind lands here, because the first call nulls target.
			throw new IllegalStateException("Bindings already cleared.");
		}
		// target is cleared before the fields, so any later call fails the check above instead of
		// running twice.
		this.target = null;

		target.backView = null;
		target.mPager = null;
		target.indicator = null;
		target.bannerImage = null;
		target.headerScrollview = null;
	}
}
