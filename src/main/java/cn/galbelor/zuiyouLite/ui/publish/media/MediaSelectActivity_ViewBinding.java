/*
 * Connects MediaSelectActivity's views from an inflated layout in ButterKnife style. The
 * constructor looks up each view by id, assigns it to the activity's fields, and attaches click
 * listeners to five controls that all forward to target.onClick. unbind reverses this by nulling
 * the fields and removing the listeners; it is meant to be called once after construction, and a
 * second call throws. The clickable views are also kept here so that their listeners can be
 * cleared later.
 */
package cn.galbelor.zuiyouLite.ui.publish.media;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.ui.publish.selectvideo.JZVideoPlayerLite;
import cn.galbelor.zuiyouLite.ui.publish.widget.CutSingleImageView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.ui.ThrottledClickListener;
import pl.droidsonroids.gif.GifImageView;

import sg.selsavik.R;

public class MediaSelectActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    public MediaSelectActivity target;

    /**
     * Kept only so that unbind can detach the click listeners set in the constructor.
     */
    public View nextView;
    public View closeView;
    public View albumTopView;
    public View albumFunView;
    public View captureRatioView;

    @UiThread
    public MediaSelectActivity_ViewBinding(final MediaSelectActivity target, View source) {
        this.target = target;

        // These lookups are optional, so an id missing from the layout leaves the field null
        // instead of failing.
        target.mVideoPreview = Utils.findOptionalViewAsType(source, R.id.media_select_preview_video, "field 'mVideoPreview'", JZVideoPlayerLite.class);
        target.mImagePreview = Utils.findOptionalViewAsType(source, R.id.media_select_preview_image, "field 'mImagePreview'", WebImageView.class);
        target.gifImageView = Utils.findOptionalViewAsType(source, R.id.media_select_preview_gif, "field 'gifImageView'", GifImageView.class);
        target.mMediaRecycler = Utils.findOptionalViewAsType(source, R.id.video_select_list, "field 'mMediaRecycler'", RecyclerView.class);

        View preview = Utils.findOptionalViewAsType(source, R.id.empty_preview, "field 'mEmptyPreview'", View.class);
        target.mEmptyPreview = preview;
        View media = Utils.findOptionalViewAsType(source, R.id.empty_media, "field 'mEmptyMedia'", View.class);
        target.mEmptyMedia = media;
        // The listener is set directly on the result, so the layout must contain this id.
        View next = Utils.findOptionalViewAsType(source, R.id.next, "field 'mNext' and method 'onClick'", View.class);
        target.mNext = next;
        nextView = next;
        // Each control passes its view to the activity's single onClick, which can tell the
        // controls apart by id.
        next.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {target.onClick(view);}
        });

        target.albumList = Utils.findOptionalViewAsType(source, R.id.video_select_album_list, "field 'albumList'", RecyclerView.class);
        target.albumLayout = Utils.findOptionalViewAsType(source, R.id.video_select_album_layout, "field 'albumLayout'", View.class);
        target.albumInfo = Utils.findOptionalViewAsType(source, R.id.video_select_album_info, "field 'albumInfo'", TextView.class);
        target.albumIcon = Utils.findOptionalViewAsType(source, R.id.video_select_album_icon, "field 'albumIcon'", View.class);
        target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.video_select_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.scalePreview = Utils.findOptionalViewAsType(source, R.id.media_scale_preview_image, "field 'scalePreview'", ImageView.class);
        target.selectScaleLayout = Utils.findOptionalViewAsType(source, R.id.select_scale_container, "field 'selectScaleLayout'", CutSingleImageView.class);

        // The close, album top, album function and capture ratio views only carry listeners; the
        // activity gets no field for them.
        View close = Utils.findOptionalViewAsType(source, R.id.close, "method 'onClick'", View.class);
        closeView = close;
        close.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {target.onClick(view);}
        });

        View top = Utils.findOptionalViewAsType(source, R.id.video_select_album_top, "method 'onClick'", View.class);
        albumTopView = top;
        top.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {target.onClick(view);}
        });

        View album = Utils.findOptionalViewAsType(source, R.id.video_select_album_fun, "method 'onClick'", View.class);
        albumFunView = album;
        album.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {target.onClick(view);}
        });

        View ratio = Utils.findOptionalViewAsType(source, R.id.video_select_capture_ratio, "method 'onClick'", View.class);
        captureRatioView = ratio;
        ratio.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {target.onClick(view);}
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // target is read and cleared first, so a second call reaches the IllegalStateException
        // before touching anything.
        MediaSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references to the views of this layout.
        target.mVideoPreview = null;
        target.mImagePreview = null;
        target.gifImageView = null;
        target.mMediaRecycler = null;
        target.mEmptyPreview = null;
        target.mEmptyMedia = null;
        target.mNext = null;
        target.albumList = null;
        target.albumLayout = null;
        target.albumInfo = null;
        target.albumIcon = null;
        target.refreshLayout = null;
        target.scalePreview = null;
        target.selectScaleLayout = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // callbacks into the activity.
        nextView.setOnClickListener(null);
        this.nextView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        albumTopView.setOnClickListener(null);
        albumTopView = null;
        albumFunView.setOnClickListener(null);
        albumFunView = null;
        captureRatioView.setOnClickListener(null);
        captureRatioView = null;
    }
}
