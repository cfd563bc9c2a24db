/*
 * Hooks for a BigImageView: supply its indicator view and hear load start, progress and finish.
 */
package app.image2;

import android.view.View;

import cn.galbelor.zuiyouLite.widget.bigImage.BigImageView;

public interface BigImageCallback {

    View getIndicatorView(BigImageView bigImageView);

    void onProgress(int progress);

    void onStart();

    void onFinish();
}
