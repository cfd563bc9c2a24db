/*
 * Binds ActivityBoardPreview's nine view fields from the source view by id, and unbind() nulls
 * them again. After that, the activity's onDestroy no longer reaches these views.
 */
package cn.galbelor.zuiyouLite.status.creator.list;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;
import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import sg.selsavik.R;

public class ActivityBoardPreview_ViewBinding implements Unbinder {
	public ActivityBoardPreview target;

	@UiThread
	public ActivityBoardPreview_ViewBinding(ActivityBoardPreview target, View source) {
		this.target = target;

		// The holder, close, edit and progress-layout views are bound as plain View, because the
		// activity only sets listeners and visibility on them.
		target.holderView = Utils.findRequiredView(source, R.id.board_preview_holder, "field 'holderView'");
		target.closeView = Utils.findRequiredView(source, R.id.board_preview_close, "field 'closeView'");
		// Typed lookups throw when the view found for the id is not of the requested class. Plain
		// lookups throw only when the id is missing.
		target.avatarView = Utils.findRequiredViewAsType(source, R.id.board_preview_avatar, "field 'avatarView'", WebImageView.class);
		target.titleView = Utils.findRequiredViewAsType(source, R.id.board_preview_title, "field 'titleView'", TextView.class);
		target.textureContainer = Utils.findRequiredViewAsType(source, R.id.board_preview_container, "field 'textureContainer'", FrameLayout.class);
		target.editView = Utils.findRequiredView(source, R.id.board_preview_edit, "field 'editView'");
		target.progressLayout = Utils.findRequiredView(source, R.id.board_preview_progress_layout, "field 'progressLayout'");
		target.progressView = Utils.findRequiredViewAsType(source, R.id.board_preview_progress, "field 'progressView'", CirclePercentProgress.class);
		target.progressInfo = Utils.findRequiredViewAsType(source, R.id.board_preview_progress_info, "field 'progressInfo'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ActivityBoardPreview target = this.target;
		// Calling unbind a second time throws, because target was nulled on the first call.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// target is cleared before the fields, so a repeated call fails fast instead of nulling
		// the fields again.
		this.target = null;

		target.holderView = null;
		target.closeView = null;
		target.avatarView = null;
		target.titleView = null;
		target.textureContainer = null;
		target.editView = null;
		target.progressLayout = null;
		target.progressView = null;
		target.progressInfo = null;
	}
}
