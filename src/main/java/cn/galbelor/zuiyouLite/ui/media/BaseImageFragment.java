/*
 * Base for preview pages of images and videos that times how long each page is shown. When the
 * page shows, pageObserver starts a ResourceTimer from the subclass's imageOwner, imageId and
 * imageFmt. When it hides, the timer is finished and handed to PageViewTracker.
 */
package cn.galbelor.zuiyouLite.ui.media;

import android.os.Bundle;
import android.view.View;

import cn.galbelor.zuiyouLite.ui.preview.view.BasePreviewFragment;

import app.analytics.PageViewTracker;
import app.analytics.ResourceTimer;

/**
 * 视频，照片父类
 */
public abstract class BaseImageFragment extends BasePreviewFragment {

    protected ResourceTimer imageStat;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public abstract String imageFmt();

    public abstract long imageId();

    public abstract String imageOwner();

    @Override
    public void pageObserver(boolean bShow) {
        super.pageObserver(bShow);
        if (bShow) {
            // Subclasses call super first, so this timer already exists when they fill in its
            // extra fields.
            imageStat = new ResourceTimer(imageOwner(), imageId(), imageFmt());
        } else if (imageStat != null) {
            imageStat.markFinished();
            PageViewTracker.getInstance().addImageRecord(imageStat);
            // Cleared so that a second hide without a show in between records nothing.
            imageStat = null;
        }
    }
}
