/*
 * ButterKnife binding for GifFragment. The constructor looks up each bound id in the inflated root
 * and writes the view into the matching field. unbind sets those fields and its own target to
 * null. The lookups are optional, so an id missing from the layout leaves its field null instead
 * of throwing.
 */
package cn.galbelor.zuiyouLite.ui.media;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.ui.preview.dragzoom.DragZoomLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import pl.droidsonroids.gif.GifImageView;

import sg.selsavik.R;

public class GifFragment_ViewBinding implements Unbinder {
  public GifFragment target;

  @UiThread
  public GifFragment_ViewBinding(GifFragment target, View source) {
    this.target = target;

    target.dragZoomLayout = Utils.findOptionalViewAsType(source, R.id.dragZoomLayout, "field 'dragZoomLayout'", DragZoomLayout.class);
    target.ivThumb = Utils.findOptionalViewAsType(source, R.id.ivThumb, "field 'ivThumb'", SimpleDraweeView.class);
    target.gitDrawee = Utils.findOptionalViewAsType(source, R.id.ivGif, "field 'gitDrawee'", GifImageView.class);
    target.rootView = Utils.findOptionalViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
    target.ivLoading = Utils.findOptionalViewAsType(source, R.id.ivLoading, "field 'ivLoading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GifFragment target = this.target;
    // A second unbind throws, so each binding may be unbound at most once; GifFragment calls it
    // only from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, which is what the check above detects on a repeat
    // call.
    this.target = null;

    target.dragZoomLayout = null;
    target.ivThumb = null;
    target.gitDrawee = null;
    target.rootView = null;
    target.ivLoading = null;
  }
}
